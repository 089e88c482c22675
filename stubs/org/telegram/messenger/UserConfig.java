// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.messenger;

/** Per-account user settings; clientUserId is the signed-in user's id. */
public class UserConfig {
    private static final UserConfig[] INSTANCES = new UserConfig[4];
    public long clientUserId;

    private UserConfig() {
    }

    public static synchronized UserConfig getInstance(int account) {
        if (INSTANCES[account] == null) INSTANCES[account] = new UserConfig();
        return INSTANCES[account];
    }
}
