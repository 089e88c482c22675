// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.HostHooks;
import org.telegram.ui.Stories.StoriesController;

/** Per-account dialogs and the account's stories controller. */
public class MessagesController {
    private static final MessagesController[] INSTANCES = new MessagesController[4];
    public final int currentAccount;
    public final ArrayList<Long> dialogs = new ArrayList<>();
    private StoriesController storiesController;

    private MessagesController(int account) {
        currentAccount = account;
    }

    public static synchronized MessagesController getInstance(int account) {
        if (INSTANCES[account] == null) INSTANCES[account] = new MessagesController(account);
        return INSTANCES[account];
    }

    public StoriesController getStoriesController() {
        if (storiesController == null) storiesController = new StoriesController(currentAccount);
        return storiesController;
    }

    /** Removes the dialog from the list; onlyHistory 1 keeps it and clears only its messages. */
    public void deleteDialog(long did, int onlyHistory) {
        HostHooks.call(MessagesController.class, "deleteDialog", this, new Object[]{did, onlyHistory}, (t, a) -> {
            if ((Integer) a[1] == 0) dialogs.remove((Long) a[0]);
            return null;
        });
    }
}
