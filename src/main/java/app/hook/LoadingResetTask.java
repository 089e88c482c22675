package app.hook;

import common.ClassLookup;

/**
 * Undoes setLoading(id, true) from StoryHookCallback. The constructor takes the id first, the
 * holder second.
 */
public final class LoadingResetTask implements Runnable {
    public final Object stateHolder;
    public final long userId;

    public LoadingResetTask(long userId, Object stateHolder) {
        this.stateHolder = stateHolder;
        this.userId = userId;
    }

    @Override
    public final void run() {
        Object holder = this.stateHolder;
        Object[] args = new Object[]{this.userId, false};
        ClassLookup.invoke(holder, "setLoading", args);
    }
}
