package app.hook;

import common.ClassLookup;

/**
 * Undoes setLoading(id, true) from StoryHookCallback. The constructor takes the dialog id first,
 * the stories controller second.
 */
public final class LoadingResetTask implements Runnable {
    public final Object storiesController;
    public final long dialogId;

    public LoadingResetTask(long dialogId, Object storiesController) {
        this.storiesController = storiesController;
        this.dialogId = dialogId;
    }

    @Override
    public final void run() {
        ClassLookup.invoke(this.storiesController, "setLoading", this.dialogId, false);
    }
}
