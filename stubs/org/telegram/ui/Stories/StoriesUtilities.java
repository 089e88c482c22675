// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.Stories;

import android.os.Handler;
import android.os.Looper;

/** Story helpers. */
public class StoriesUtilities {
    /** A pending story file load; cancel drops its callback. */
    public static class EnsureStoryFileLoadedObject {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable onDone;

        EnsureStoryFileLoadedObject(Runnable onDone) {
            this.onDone = onDone;
        }

        public void cancel() {
            handler.removeCallbacks(onDone);
        }
    }

    /** Loads the peer's first story file; onDone runs on the main thread once it is there. Null when nothing to load. */
    public static EnsureStoryFileLoadedObject ensureStoryFileLoaded(StoriesController.PeerStories stories, Runnable onDone) {
        if (stories == null || stories.stories == 0) return null;
        EnsureStoryFileLoadedObject task = new EnsureStoryFileLoadedObject(onDone);
        // Nothing is loaded here: onDone is just posted, while the app's method waits for the
        // story file.
        task.handler.post(onDone);
        return task;
    }
}
