/*
 * Static tables for the tabs TabsHook adds: ids 1 to 4 in iteration order, and for each id a
 * drawable name and a string key resolved at runtime.
 */
package app.hook;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;

public abstract class TabConstants {
    public static final List tabIds = CollectionsKt.listOf(new Integer[]{1, 2, 3, 4});

    public static final Object tabNames;

    static {
        Pair[] entries = {
            new Pair(1, new Pair("tabs_contacts_24", "MainTabsContacts")),
            new Pair(2, new Pair("outline_profile_settings", "Settings")),
            new Pair(3, new Pair("tabs_calls_24", "MainTabsCalls")),
            new Pair(4, new Pair("msg_openprofile", "MainTabsProfile"))};
        // LinkedHashMap keeps insertion order; mapCapacity sizes it for four entries.
        LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(4));
        MapsKt.putAll(map, entries);
        tabNames = map;
    }
}
