/*
 * A Runnable that simulates a tap on the view it stores.
 */
package ui;

import android.view.View;

/**
 * Action of a profile-menu item added by TabsHook (kind 3): opens its tab by clicking the tab cell.
 */
public final class ActionCallback implements Runnable {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be a View; any other object fails with a ClassCastException when run is called.
     */
    @Override
    public final void run() {
        ((View) target).performClick();
    }
}
