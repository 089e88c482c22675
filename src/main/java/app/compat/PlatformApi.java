/*
 * Static pass-through helpers, each forwarding its arguments to one Android platform call: a
 * cutout's waterfall insets, marking a view as important for content capture, querying an SDK
 * extension version, and reading or writing an accessibility node's state description.
 */
package app.compat;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.DisplayCutout;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class PlatformApi {

    public static Insets getWaterfallInsets(final DisplayCutout cutout) {
        return cutout.getWaterfallInsets();
    }

    public static void setContentCaptureImportant(final View view) {
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
    }

    public static void checkExtensionVersion(final int version) {
        // The returned version is discarded.
        SdkExtensions.getExtensionVersion(version);
    }

    public static CharSequence getStateDescription(final AccessibilityNodeInfo info) {
        return info.getStateDescription();
    }

    public static void setStateDescription(final AccessibilityNodeInfo info, final CharSequence description) {
        info.setStateDescription(description);
    }
}
