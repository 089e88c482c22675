// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.HostHooks;
import org.telegram.messenger.MessageObject;

/** A service message (join, pin, ...) in the chat. */
public class ChatActionCell extends View {
    public ChatActionCell(Context context) {
        super(context);
    }

    public MessageObject getMessageObject() {
        // The default body always gives null here, unlike the app's cell, which returns the
        // message it was bound to.
        return (MessageObject) HostHooks.call(ChatActionCell.class, "getMessageObject", this, new Object[0], (t, a) -> null);
    }
}
