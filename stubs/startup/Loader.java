// Stand-in for the AndroidX emoji initializer's background loader under the name the compiled app uses.
package startup;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.hook.HookRunnable;

import common.ClassLookup;

public final class Loader {
    public final Context context;
    public ThreadPoolExecutor executor;

    public Loader(Context context) {
        this.context = context;
    }

    /** Starts the emoji font load on a one-thread executor whose thread ends when idle. */
    public void start(ClassLookup callback) {
        // No thread factory is given, so the worker runs at normal priority, unlike AndroidX's
        // background-priority loader thread.
        executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new HookRunnable(this, callback, executor, 1));
    }
}
