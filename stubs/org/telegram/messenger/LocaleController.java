// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.messenger;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.util.HashMap;

/** English strings by key (the name of the host's R.string id). */
public class LocaleController {
    private static final HashMap<String, String> STRINGS = new HashMap<>();

    static {
        String[] pairs = {"ChannelMute", "Mute", "ChannelUnmute", "Unmute", "NotificationsMuted", "Notifications muted",
            "NotificationsUnmuted", "Notifications unmuted", "MyProfile", "My Profile", "NewGroup", "New Group",
            "Contacts", "Contacts", "Calls", "Calls", "SavedMessages", "Saved Messages", "Settings", "Settings",
            "MainTabsChats", "Chats", "MainTabsContacts", "Contacts", "MainTabsCalls", "Calls", "MainTabsProfile", "Profile",
            "AddAccount", "Add Account"};
        for (int i = 0; i < pairs.length; i += 2) STRINGS.put(pairs[i], pairs[i + 1]);
    }

    /** The string for key; res (a host string id) answers only for keys the table lacks. */
    public static String getString(String key, int res) {
        String value = STRINGS.get(key);
        return value != null ? value : getString(res);
    }

    /** The string of a host string id, found by its R.string name. */
    public static String getString(int res) {
        for (Field f : R.string.class.getFields()) {
            try {
                if (f.getInt(null) == res) return STRINGS.get(f.getName());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new Resources.NotFoundException("String resource ID #0x" + Integer.toHexString(res));
    }
}
