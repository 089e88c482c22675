// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.telegram.HostHooks;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.Stories.StoryViewer;

/** A screen of the host app, shown inside LaunchActivity. */
public class BaseFragment {
    public View fragmentView;
    public Bundle arguments;
    public int currentAccount;
    public Dialog visibleDialog;
    private Activity parentActivity;
    private StoryViewer storyViewer;

    public BaseFragment() {
    }

    public BaseFragment(Bundle args) {
        arguments = args;
    }

    public View createView(Context context) {
        return null;
    }

    public void onResume() {
    }

    public void setParentActivity(Activity activity) {
        parentActivity = activity;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public Context getContext() {
        return parentActivity;
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public StoryViewer getOrCreateStoryViewer() {
        if (storyViewer == null) storyViewer = new StoryViewer();
        return storyViewer;
    }

    public Dialog showDialog(Dialog dialog) {
        // This stub always shows the dialog and keeps it in visibleDialog; the host's showDialog
        // first checks the fragment's layout state and can return null without showing it.
        return (Dialog) HostHooks.call(BaseFragment.class, "showDialog", this, new Object[]{dialog}, (t, a) -> {
            visibleDialog = (Dialog) a[0];
            visibleDialog.show();
            return visibleDialog;
        });
    }
}
