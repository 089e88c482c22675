// Stand-in for the host messenger app's class: its generated resource ids, by type and name.
package org.telegram.messenger;

public final class R {
    public static final class drawable {
        public static final int msg_menu_stories = 0x7f080001, msg_openprofile = 0x7f080002, outline_profile_settings = 0x7f080003,
            outline_saved_24 = 0x7f080004, tabs_calls_24 = 0x7f080005, tabs_contacts_24 = 0x7f080006;
    }

    public static final class string {
        public static final int ChannelMute = 0x7f130001, ChannelUnmute = 0x7f130002, MainTabsCalls = 0x7f130003,
            MainTabsContacts = 0x7f130004, MainTabsProfile = 0x7f130005, NotificationsMuted = 0x7f130006,
            NotificationsUnmuted = 0x7f130007, Settings = 0x7f130008;
    }
}
