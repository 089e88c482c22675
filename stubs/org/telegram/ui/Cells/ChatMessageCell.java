// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.HostHooks;
import org.telegram.messenger.MessageObject;

/** A message bubble with its reaction buttons. */
public class ChatMessageCell extends View {
    private MessageObject currentMessageObject;

    /** A reaction button under the message; chosen when the user's own reaction. */
    public static class ReactionButton {
        public final String reaction;
        public boolean chosen;

        public ReactionButton(String reaction) {
            this.reaction = reaction;
        }
    }

    public ChatMessageCell(Context context) {
        super(context);
    }

    public void setMessageObject(MessageObject messageObject) {
        // The stub only stores the message; the app's cell also measures and lays itself out for
        // it.
        currentMessageObject = messageObject;
    }

    public MessageObject getMessageObject() {
        return currentMessageObject;
    }

    /** The message whose reactions the cell shows (an album's captioned part; here the cell's only message). */
    public MessageObject getPrimaryMessageObject() {
        return (MessageObject) HostHooks.call(ChatMessageCell.class, "getPrimaryMessageObject", this, new Object[0], (t, a) -> currentMessageObject);
    }
}
