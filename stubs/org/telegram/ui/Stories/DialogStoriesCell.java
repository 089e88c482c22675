// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.Stories;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.HostHooks;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.BaseFragment;

/** The stories row above the dialogs list, titled like "2 stories". */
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
            for (StoriesController.PeerStories s : MessagesController.getInstance(currentAccount).getStoriesController().dialogListStories) {
                items.add(new Item(s.dialogId()));
            }
            int n = items.size();
            currentTitle = n == 0 ? null : n + (n == 1 ? " story" : " stories");
            return null;
        });
    }

    /** A tap on a story avatar: the viewer opens there and pages through the whole row. */
    public void openStoryForCell(int index) {
        ArrayList<Long> ids = new ArrayList<>();
        for (Item item : items) ids.add(item.dialogId);
        fragment.getOrCreateStoryViewer().open(getContext(), null, ids, index, null, null, null, false);
    }
}
