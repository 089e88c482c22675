/*
 * Checks under Robolectric that the PlatformApi wrappers for platform calls added in API 30 return
 * what the framework objects themselves report.
 */
package app.compat;

import static org.junit.Assert.assertEquals;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformApiTest {

    @Test
    public void api30CallsWorkOnApi35() {
        Insets waterfall = Insets.of(1, 2, 3, 4);
        // Only the waterfall insets are checked; the bounding rectangle is just some non-empty
        // value, and the other cutout parts are empty.
        DisplayCutout cutout = new DisplayCutout(Insets.NONE, null, new Rect(0, 0, 10, 5), null, null, waterfall);
        assertEquals(waterfall, PlatformApi.getWaterfallInsets(cutout));

        View view = new View(RuntimeEnvironment.getApplication());
        PlatformApi.setContentCaptureImportant(view);
        assertEquals(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES, view.getImportantForContentCapture());

        // This only checks that the call returns without throwing; nothing is asserted.
        PlatformApi.checkExtensionVersion(Build.VERSION_CODES.R);

        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        PlatformApi.setStateDescription(info, "on");
        // Compared as a String, so any CharSequence type that comes back will pass.
        assertEquals("on", PlatformApi.getStateDescription(info).toString());
    }
}
