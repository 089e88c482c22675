// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.HostHooks;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.ChatActionCell;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Components.UnreadCounterTextView;
import org.telegram.ui.Components.chat.layouts.ChatActivityChannelButtonsLayout;

/** A channel chat: the bottom overlay button mutes and unmutes it; the channel buttons sit above it. */
public class ChatActivity extends BaseFragment {
    public UnreadCounterTextView bottomOverlayChatText;
    public ChatActivityChannelButtonsLayout channelButtonsLayout;
    public ChatMessageCellDelegate chatMessageCellDelegate;
    public boolean muted;
    public boolean giftButtonShown;
    public boolean suggestButtonShown;
    /** The message whose "who reacted" list a long press opened. */
    public MessageObject reactionsListMessage;

    public ChatActivity(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        return (View) HostHooks.call(ChatActivity.class, "createView", this, new Object[]{context}, (t, a) -> {
            Context ctx = (Context) a[0];
            FrameLayout frame = new FrameLayout(ctx);
            fragmentView = frame;
            bottomOverlayChatText = new UnreadCounterTextView(ctx);
            bottomOverlayChatText.setOnClickListener(v -> toggleMute(true));
            frame.addView(bottomOverlayChatText);
            channelButtonsLayout = new ChatActivityChannelButtonsLayout(ctx);
            frame.addView(channelButtonsLayout);
            for (int i = 0; i < 4; i++) channelButtonsLayout.showButton(i, true);
            showGiftButton(true, false);
            showSuggestButton(true, false);
            chatMessageCellDelegate = new ChatMessageCellDelegate();
            updateBottomOverlay();
            return frame;
        });
    }

    @Override
    public void onResume() {
        HostHooks.call(ChatActivity.class, "onResume", this, new Object[0], (t, a) -> {
            updateBottomOverlay();
            return null;
        });
    }

    public void updateBottomOverlay() {
        HostHooks.call(ChatActivity.class, "updateBottomOverlay", this, new Object[0], (t, a) -> {
            bottomOverlayChatText.setText(LocaleController.getString(muted ? "ChannelUnmute" : "ChannelMute", 0));
            return null;
        });
    }

    public void toggleMute(boolean instant) {
        HostHooks.call(ChatActivity.class, "toggleMute", this, new Object[]{instant}, (t, a) -> {
            // The stub flips a local flag and ignores instant; the app's toggleMute changes the
            // dialog's notification settings.
            muted = !muted;
            updateBottomOverlay();
            return null;
        });
    }

    public void showGiftButton(boolean show, boolean animated) {
        HostHooks.call(ChatActivity.class, "showGiftButton", this, new Object[]{show, animated}, (t, a) -> giftButtonShown = (Boolean) a[0]);
    }

    public void showSuggestButton(boolean show, boolean animated) {
        HostHooks.call(ChatActivity.class, "showSuggestButton", this, new Object[]{show, animated}, (t, a) -> suggestButtonShown = (Boolean) a[0]);
    }

    /** A tap toggles the user's reaction on the message; a long press opens who reacted. */
    public void didPressReaction(View cell, ChatMessageCell.ReactionButton reaction, boolean longPress, float x, float y) {
        HostHooks.call(ChatActivity.class, "didPressReaction", this, new Object[]{cell, reaction, longPress, x, y}, (t, a) -> {
            Object c = a[0];
            MessageObject message = c instanceof ChatMessageCell ? ((ChatMessageCell) c).getPrimaryMessageObject()
                : c instanceof ChatActionCell ? ((ChatActionCell) c).getMessageObject() : null;
            if (message == null) return null;
            ChatMessageCell.ReactionButton button = (ChatMessageCell.ReactionButton) a[1];
            if ((Boolean) a[2]) {
                reactionsListMessage = message;
            } else {
                button.chosen = !button.chosen;
                message.chosenReaction = button.chosen ? button.reaction : null;
            }
            return null;
        });
    }

    /** What the message cells report back to the chat. */
    public class ChatMessageCellDelegate {
        /** The share button beside a message opens the share alert. */
        public void didPressSideButton(ChatMessageCell cell) {
            HostHooks.call(ChatMessageCellDelegate.class, "didPressSideButton", this, new Object[]{cell}, (t, a) -> {
                // The app opens its share alert here; the stub's default shows a plain empty
                // Dialog instead.
                showDialog(new Dialog(getParentActivity()));
                return null;
            });
        }

        /** Asks for the message's summary, or goes back to the full text once summarized. */
        public void didPressSummarize(ChatMessageCell cell) {
            HostHooks.call(ChatMessageCellDelegate.class, "didPressSummarize", this, new Object[]{cell}, (t, a) -> {
                MessageObject message = ((ChatMessageCell) a[0]).getMessageObject();
                message.summarized = !message.summarized;
                return null;
            });
        }
    }
}
