/*
 * Reacts to lifecycle events for a target chosen by kind; any kind other than 2, and any event
 * besides start and stop, leaves the target untouched.
 */
package activity;

import androidx.lifecycle.v_2;

import app.savedstate.SavedStateController;

/**
 * A lifecycle observer whose work is picked by kind. Kind 2 belongs to a SavedStateController: its
 * state may be saved only while the owner is started, so start sets restorable and stop clears it.
 */
public final class RestoreCallback implements v_2.Observer {
    public final int kind;
    public final Object target;

    public RestoreCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStateChanged(v_2.Event event) {
        if (kind == 2) {
            SavedStateController controller = (SavedStateController) target;
            if (event == v_2.Event.ON_START) {
                controller.restorable = true;
            } else if (event == v_2.Event.ON_STOP) {
                controller.restorable = false;
            }
        }
    }
}
