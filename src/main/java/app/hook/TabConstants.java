package app.hook;

import java.util.LinkedHashMap;
import java.util.List;

import collect.ListHelper;
import collect.MapHelper;
import tuple.ValuePair;

public abstract class TabConstants {
    /**
     * These are the tab ids in the order TabsHook appends them. Each id also indexes that hook's
     * tabs array.
     */
    public static final List tabIds = ListHelper.asList(new Integer[]{1, 2, 3, 4});

    public static final Object tabNames;

    static {
        // Each id maps to a drawable name and a config key for its label. LinkedHashMap keeps this
        // insertion order.
        ValuePair[] entries = {
            new ValuePair(1, new ValuePair("tabs_contacts_24", "MainTabsContacts")),
            new ValuePair(2, new ValuePair("outline_profile_settings", "Settings")),
            new ValuePair(3, new ValuePair("tabs_calls_24", "MainTabsCalls")),
            new ValuePair(4, new ValuePair("msg_openprofile", "MainTabsProfile"))};
        LinkedHashMap map = new LinkedHashMap<>(MapHelper.buildCapacity(4));
        MapHelper.putAll(map, entries);
        tabNames = map;
    }
}
