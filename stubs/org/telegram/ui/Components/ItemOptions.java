// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.HostHooks;
import org.telegram.ui.ActionBar.BaseFragment;

/** A popup menu of items and gaps, anchored at a scrim view. */
public class ItemOptions {
    public final LinearLayout layout;
    public boolean drawScrim = true;
    public boolean dismissed;
    /** The icon of each item, in order. */
    public final ArrayList<Integer> icons = new ArrayList<>();
    private View last;

    private ItemOptions(Context context) {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
    }

    public static ItemOptions makeOptions(BaseFragment fragment, View scrimView) {
        // The stub ignores fragment and takes only the context from scrimView.
        return (ItemOptions) HostHooks.call(ItemOptions.class, "makeOptions", null, new Object[]{fragment, scrimView},
            (t, a) -> new ItemOptions(((View) a[1]).getContext()));
    }

    /** Adds an item; a tap dismisses the menu and runs onClick. The icon is a host drawable, not drawn here. */
    public ItemOptions add(int iconResId, CharSequence text, Runnable onClick) {
        return (ItemOptions) HostHooks.call(ItemOptions.class, "add", this, new Object[]{iconResId, text, onClick}, (t, a) -> {
            TextView item = new TextView(layout.getContext());
            item.setText((CharSequence) a[1]);
            Runnable action = (Runnable) a[2];
            item.setOnClickListener(v -> {
                dismiss();
                if (action != null) action.run();
            });
            layout.addView(item);
            icons.add((Integer) a[0]);
            last = item;
            return this;
        });
    }

    public ItemOptions addGap() {
        layout.addView(new View(layout.getContext()));
        return this;
    }

    public View getLast() {
        return last;
    }

    public void dismiss() {
        // The stub only sets the flag; the app's menu also animates the popup away and removes it.
        dismissed = true;
    }

    public ItemOptions setDrawScrim(boolean draw) {
        drawScrim = draw;
        return this;
    }
}
