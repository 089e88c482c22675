// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.Components.chat.layouts;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.HostHooks;

/** The channel's bottom buttons: 0 search, 1 gift, 2 suggest, 3 giga group info; hidden until shown. */
public class ChatActivityChannelButtonsLayout extends LinearLayout {

    public ChatActivityChannelButtonsLayout(Context context) {
        super(context);
        for (int i = 0; i < 4; i++) {
            View button = new View(context);
            button.setVisibility(GONE);
            addView(button);
        }
    }

    public void showButton(int index, boolean show) {
        HostHooks.call(ChatActivityChannelButtonsLayout.class, "showButton", this, new Object[]{index, show}, (t, a) -> {
            getChildAt((Integer) a[0]).setVisibility((Boolean) a[1] ? VISIBLE : GONE);
            return null;
        });
    }
}
