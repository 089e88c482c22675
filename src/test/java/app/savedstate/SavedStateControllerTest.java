package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import activity.Owner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SavedStateControllerTest {

    @Test
    public void ownerAttachesAtCreationAndObserverFollowsStartStop() {
        ActivityController<Owner> controller = Robolectric.buildActivity(Owner.class);
        SavedStateController saved = controller.get().savedStateController;
        assertTrue(saved.attached);
        assertTrue(saved.savedStateRegistry.attached);

        controller.setup();
        assertTrue(saved.restorable);
        controller.pause().stop();
        assertFalse(saved.restorable);
        controller.start();
        assertTrue(saved.restorable);

        // Once the lifecycle has left INITIALIZED, attaching again is too late.
        IllegalStateException late = assertThrows(IllegalStateException.class, saved::performAttach);
        assertEquals("Restarter must be created only during owner's initialization stage", late.getMessage());
    }

    @Test
    public void secondAttachWhileInitializedThrows() {
        SavedStateController saved = Robolectric.buildActivity(Owner.class).get().savedStateController;
        IllegalStateException twice = assertThrows(IllegalStateException.class, saved::performAttach);
        assertEquals("SavedStateRegistry was already attached.", twice.getMessage());
        assertTrue(saved.attached);
    }
}
