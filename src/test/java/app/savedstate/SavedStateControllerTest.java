/*
 * Drives MainActivity through its lifecycle with Robolectric and checks the saved-state controller
 * it holds: it is attached as soon as the activity object is built, restorable only between start
 * and stop, and it refuses any further performAttach. The error text depends on the lifecycle:
 * while still INITIALIZED a repeated attach reports that the registry is already attached, and
 * later it reports the restarter stage.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import activity.Owner;

import androidx.lifecycle.G_2;

import common.ClassLookup;

import android.view.View;

import ru.welbelix.telegramtweaks.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SavedStateControllerTest {

    @Test
    public void mainActivityAttachesAtCreationAndObserverFollowsStartStop() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // buildActivity only constructs the activity without calling onCreate, so these asserts
        // show the attach happens at construction.
        SavedStateController saved = controller.get().savedStateController;
        assertTrue(saved.attached);
        assertTrue(saved.savedStateRegistry.attached);

        // setup runs create, start, resume and visible, so the view tree exists for the owner
        // lookups below.
        controller.setup();
        assertTrue(saved.restorable);
        // The activity is the owner found up the view tree.
        View child = ((android.view.ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(controller.get(), G_2.d(child));
        assertEquals(controller.get(), G_2.e(child));
        assertEquals(controller.get(), ClassLookup.getSavedStateOwner(child));
        // The controller expects pause before stop, so both are called; stop is what turns
        // restorable off.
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
        // Owner is only built, never created, so its lifecycle stays INITIALIZED and the
        // already-attached branch is reached instead of the late one.
        SavedStateController saved = Robolectric.buildActivity(Owner.class).get().savedStateController;
        IllegalStateException twice = assertThrows(IllegalStateException.class, saved::performAttach);
        assertEquals("SavedStateRegistry was already attached.", twice.getMessage());
        // The failed second attach leaves the earlier attached flag set.
        assertTrue(saved.attached);
    }
}
