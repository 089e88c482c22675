// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.HostHooks;
import org.telegram.ui.Adapters.DrawerLayoutAdapter;

/** A list with one row per adapter item; a tap on a row reports its position to the click listener. */
public class RecyclerListView extends LinearLayout {
    private OnItemClickListenerExtended onItemClickListener;
    private DrawerLayoutAdapter adapter;

    public interface OnItemClickListenerExtended {
        void onItemClick(View view, int position, float x, float y);
    }

    public RecyclerListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListenerExtended listener) {
        HostHooks.call(RecyclerListView.class, "setOnItemClickListener", this, new Object[]{listener}, (t, a) -> onItemClickListener = (OnItemClickListenerExtended) a[0]);
    }

    public void setAdapter(DrawerLayoutAdapter adapter) {
        this.adapter = adapter;
        adapter.listView = this;
        bindRows();
    }

    public void bindRows() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            DrawerLayoutAdapter.Item item = adapter.items.get(i);
            TextView row = new TextView(getContext());
            row.setText(item != null ? item.text : null);
            int position = i;
            row.setOnClickListener(v -> {
                // The stub always reports 0f for x and y; the app's list passes the touch
                // coordinates of the tap.
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position, 0f, 0f);
            });
            addView(row);
        }
    }
}
