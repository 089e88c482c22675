// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.Components;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import org.telegram.HostHooks;

/** A button text view (the chat's bottom overlay); its text is laid out into textLayout. */
public class UnreadCounterTextView extends View {
    private final TextPaint paint = new TextPaint();
    public Layout textLayout;

    public UnreadCounterTextView(Context context) {
        super(context);
    }

    public void setText(CharSequence text) {
        HostHooks.call(UnreadCounterTextView.class, "setText", this, new Object[]{text}, (t, a) -> textLayout = layout((CharSequence) a[0]));
    }

    // View.setOnClickListener is hookable on a device; here the override routes it through the registry
    @Override
    public void setOnClickListener(OnClickListener listener) {
        HostHooks.call(View.class, "setOnClickListener", this, new Object[]{listener}, (t, a) -> {
            super.setOnClickListener((OnClickListener) a[0]);
            return null;
        });
    }

    private Layout layout(CharSequence text) {
        invalidate();
        return text == null ? null : StaticLayout.Builder.obtain(text, 0, text.length(), paint, 1000).build();
    }
}
