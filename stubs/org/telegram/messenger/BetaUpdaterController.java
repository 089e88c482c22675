// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.messenger;

import org.telegram.HostHooks;

/** Beta build updates: a check stores the build the update server lists. */
public class BetaUpdaterController {
    private static String update;

    /** The build found by the last check, or null. */
    public static String getUpdate() {
        return (String) HostHooks.call(BetaUpdaterController.class, "getUpdate", null, new Object[0], (t, a) -> update);
    }

    /** latestBuild is the server's answer (no network in the stand-in). */
    public static void checkForUpdate(String latestBuild) {
        HostHooks.call(BetaUpdaterController.class, "checkForUpdate", null, new Object[]{latestBuild}, (t, a) -> {
            update = (String) a[0];
            return null;
        });
    }
}
