// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.Stories;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.HostHooks;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.BaseFragment;

/** The stories row above the dialogs list: the user's own entry, then the other dialogs' stories, titled like "2 stories". */
public class DialogStoriesCell extends FrameLayout {
    public final ArrayList<Item> items = new ArrayList<>();
    public int currentAccount;
    public CharSequence currentTitle;
    private final BaseFragment fragment;

    public static class Item {
        public long dialogId;

        Item(long dialogId) {
            this.dialogId = dialogId;
        }
    }

    public DialogStoriesCell(Context context, BaseFragment fragment, int currentAccount) {
        super(context);
        this.fragment = fragment;
        this.currentAccount = currentAccount;
        updateItems(false, false);
    }

    public void updateItems(boolean animated, boolean force) {
        HostHooks.call(DialogStoriesCell.class, "updateItems", this, new Object[]{animated, force}, (t, a) -> {
            items.clear();
            long self = UserConfig.getInstance(currentAccount).clientUserId;
            items.add(new Item(self));
            for (StoriesController.PeerStories s : MessagesController.getInstance(currentAccount).getStoriesController().dialogListStories) {
                if (s.dialogId() != self) items.add(new Item(s.dialogId()));
            }
            int n = items.size() - 1;
            // The stub builds an English title by hand; the app's cell uses localized plural
            // strings.
            currentTitle = n == 0 ? null : n + (n == 1 ? " story" : " stories");
            return null;
        });
    }

    /** A tap on a story avatar: the viewer opens there and pages through the row's entries that have stories. */
    public void openStoryForCell(int index) {
        StoriesController controller = MessagesController.getInstance(currentAccount).getStoriesController();
        ArrayList<Long> ids = new ArrayList<>();
        for (Item item : items) if (controller.hasStories(item.dialogId)) ids.add(item.dialogId);
        fragment.getOrCreateStoryViewer().open(getContext(), null, ids, ids.indexOf(items.get(index).dialogId), null, null, null, false);
    }
}
