// Stand-in for the AndroidX emoji loader callback under the name the compiled app uses.
package emoji;

import java.util.concurrent.ThreadPoolExecutor;

import common.ClassLookup;

public final class Callback {
    public final ClassLookup lookup;
    public final ThreadPoolExecutor executor;

    public Callback(ClassLookup lookup, ThreadPoolExecutor executor) {
        this.lookup = lookup;
        this.executor = executor;
    }

    /** The load is over; the executor takes no more tasks. */
    public void onLoaded() {
        executor.shutdown();
    }

    public void onFailed(Throwable th) {
        lookup.onFailure(th);
        executor.shutdown();
    }
}
