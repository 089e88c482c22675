// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.messenger;

import org.telegram.HostHooks;

/** App-wide settings; pendingAppUpdate is the newer version offered to the user, if any. */
public class SharedConfig {
    public static String pendingAppUpdate;

    public static boolean isAppUpdateAvailable() {
        return (Boolean) HostHooks.call(SharedConfig.class, "isAppUpdateAvailable", null, new Object[0], (t, a) -> pendingAppUpdate != null);
    }

    /** Records the offered version; true when it differs from the one already pending. */
    public static boolean setNewAppVersionAvailable(String version) {
        return (Boolean) HostHooks.call(SharedConfig.class, "setNewAppVersionAvailable", null, new Object[]{version}, (t, a) -> {
            boolean changed = !a[0].equals(pendingAppUpdate);
            pendingAppUpdate = (String) a[0];
            return changed;
        });
    }
}
