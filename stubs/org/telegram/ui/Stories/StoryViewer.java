// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.Stories;

import android.content.Context;

import java.util.ArrayList;

/** The full-screen story viewer: the dialogs it pages through and the one it starts at. */
public class StoryViewer {
    public boolean isShowing;
    public ArrayList<Long> peerIds;
    public int position;
    private final ArrayList<Runnable> onAnimationReady = new ArrayList<>();

    public void doOnAnimationReady(Runnable runnable) {
        onAnimationReady.add(runnable);
    }

    public void instantClose() {
        // Only clears the flag; no view is removed, unlike the app's viewer, which closes its
        // window.
        isShowing = false;
    }

    public void open(Context context, Object storyItem, ArrayList<Long> peerIds, int position, Object storiesList,
                     Object storiesListPlace, Object placeProvider, boolean reversed) {
        this.peerIds = new ArrayList<>(peerIds);
        this.position = position;
        isShowing = true;
        // no opening animation is played here, so it is ready at once
        for (Runnable r : onAnimationReady) r.run();
        onAnimationReady.clear();
    }
}
