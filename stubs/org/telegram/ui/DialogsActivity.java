// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.HostHooks;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Stories.DialogStoriesCell;
import org.telegram.ui.Stories.StoriesController;

/** The dialogs list with the stories row above it. */
public class DialogsActivity extends BaseFragment {
    public DialogStoriesCell dialogStoriesCell;
    public ItemOptions itemOptions;

    public DialogsActivity(Bundle args) {
        super(args);
        HostHooks.call(DialogsActivity.class, "<init>", this, new Object[]{args}, (t, a) -> {
            if (arguments == null) arguments = new Bundle();
            // the list leaves room for the main tabs bar unless told otherwise
            arguments.putBoolean("hasMainTabs", arguments.getBoolean("hasMainTabs", true));
            return null;
        });
    }

    @Override
    public View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        fragmentView = layout;
        dialogStoriesCell = new DialogStoriesCell(context, this, currentAccount);
        dialogStoriesCell.setVisibility(View.GONE);
        layout.addView(dialogStoriesCell);
        if (arguments.getBoolean("hasMainTabs")) layout.setPadding(0, 0, 0, 48);
        updateStoriesVisibility(false);
        return layout;
    }

    public StoriesController getStoriesController() {
        return getMessagesController().getStoriesController();
    }

    public boolean isArchive() {
        return arguments.getInt("folderId") == 1;
    }

    /** Shows the stories row while there are stories (archived ones in the archive). */
    public void updateStoriesVisibility(boolean animated) {
        HostHooks.call(DialogsActivity.class, "updateStoriesVisibility", this, new Object[]{animated}, (t, a) -> {
            StoriesController controller = getStoriesController();
            boolean show = isArchive() ? !controller.getHiddenList().isEmpty() : controller.hasStories();
            // The stub's default decides only from the story lists and ignores animated; the app's
            // version can animate the change.
            updateStoriesViewAlpha(show ? 1f : 0f);
            return null;
        });
    }

    public void updateStoriesViewAlpha(float alpha) {
        HostHooks.call(DialogsActivity.class, "updateStoriesViewAlpha", this, new Object[]{alpha}, (t, a) -> {
            dialogStoriesCell.setAlpha((Float) a[0]);
            dialogStoriesCell.setVisibility((Float) a[0] > 0f ? View.VISIBLE : View.GONE);
            return null;
        });
    }

    /** The options menu of the account button. */
    public void showItemOptions() {
        HostHooks.call(DialogsActivity.class, "showItemOptions", this, new Object[0], (t, a) -> {
            Context context = fragmentView.getContext();
            int savedIcon = context.getResources().getIdentifier("outline_saved_24", "drawable", context.getPackageName());
            itemOptions = ItemOptions.makeOptions(this, fragmentView)
                .add(savedIcon, LocaleController.getString("SavedMessages", 0), () -> { });
            return null;
        });
    }
}
