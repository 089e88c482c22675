// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.Stories;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.UserConfig;

/** An account's stories: the dialogs row and the hidden (archived) row, as the server sent them. */
public class StoriesController {
    public final int currentAccount;
    public ArrayList<PeerStories> dialogListStories = new ArrayList<>();
    public ArrayList<PeerStories> hiddenListStories = new ArrayList<>();
    public final HashSet<Long> uploading = new HashSet<>();
    public final HashSet<Long> loading = new HashSet<>();

    public static class Peer {
        public long user_id;
        public long chat_id;
        public long channel_id;
    }

    /** One peer's stories: how many there are and how many are unread. */
    public static class PeerStories {
        public final Peer peer = new Peer();
        public int stories;
        public int unread;

        /** Users by their id, groups and channels by the negated id. */
        public long dialogId() {
            return peer.user_id != 0 ? peer.user_id : -(peer.chat_id != 0 ? peer.chat_id : peer.channel_id);
        }
    }

    public StoriesController(int account) {
        currentAccount = account;
    }

    private long selfId() {
        return UserConfig.getInstance(currentAccount).clientUserId;
    }

    public PeerStories getStories(long dialogId) {
        for (ArrayList<PeerStories> list : java.util.List.of(dialogListStories, hiddenListStories)) {
            for (PeerStories s : list) if (s.dialogId() == dialogId) return s;
        }
        return null;
    }

    public boolean hasStories() {
        return !dialogListStories.isEmpty();
    }

    public boolean hasStories(long dialogId) {
        PeerStories s = getStories(dialogId);
        return s != null && s.stories > 0;
    }

    public boolean hasUnreadStories(long dialogId) {
        PeerStories s = getStories(dialogId);
        return s != null && s.unread > 0;
    }

    public boolean hasSelfStories() {
        return hasStories(selfId()) || uploading.contains(selfId());
    }

    public boolean hasOnlySelfStories() {
        return dialogListStories.size() == 1 && dialogListStories.get(0).dialogId() == selfId();
    }

    public boolean hasUploadingStories(long dialogId) {
        return uploading.contains(dialogId);
    }

    public ArrayList<PeerStories> getHiddenList() {
        return hiddenListStories;
    }

    public void setLoading(long dialogId, boolean isLoading) {
        if (isLoading) loading.add(dialogId);
        else loading.remove(dialogId);
    }

    /** Drops entries left with no stories. */
    public void fixDeletedAndNonContactsStories(ArrayList<PeerStories> list) {
        // The stub drops only entries with no stories; the app's version also removes deleted
        // users and non-contacts.
        list.removeIf(s -> s.stories == 0);
    }
}
