/*
 * Groups the thirteen preferences that the settings screen edits, with one PrefDelegate per
 * storage key. Each delegate loads its value from the preference sources when a ModulePrefs is
 * built. The static properties array supplies the KProperty argument that get and set take;
 * PrefDelegate ignores that argument, so an index only has to exist. The stories option is the one
 * Integer and all the others are booleans. Only moduleEnabled defaults to true.
 */
package Z1;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import android.content.Context;

import b2.PrefDelegate;

/** The module's preferences under the keys XposedMod.buildHooks reads. */
public final class ModulePrefs {
    /** One property per preference, at the indices ModulePreferenceProperty uses. */
    public static final KProperty[] properties = {
            property("moduleEnabled", "Z"), property("disableMuteUnmute", "Z"), property("removeGift", "Z"),
            property("removeSuggest", "Z"), property("removeSearch", "Z"), property("removeGigaGroupInfo", "Z"),
            property("blockUpdate", "Z"), property("selectedOption", "I"), property("removeBottomTabs", "Z"),
            property("disableReactions", "Z"), property("allowLongPressReactions", "Z"),
            property("disableMessageSummarize", "Z"), property("disableMessageSharing", "Z")};

    public final PrefDelegate moduleEnabled, disableMuteUnmute, removeGift, removeSuggest, removeSearch,
            removeGigaGroupInfo, blockUpdate, selectedOption, removeBottomTabs, disableReactions,
            allowLongPressReactions, disableMessageSummarize, disableMessageSharing;

    public ModulePrefs(Context context) {
        // Every delegate reads its sources in its constructor, so each new ModulePrefs performs
        // all thirteen reads at once.
        moduleEnabled = new PrefDelegate(context, "PREF_MODULE_ENABLE", true);
        disableMuteUnmute = new PrefDelegate(context, "PREF_DISABLE_MUTE_UNMUTE", false);
        removeGift = new PrefDelegate(context, "PREF_REMOVE_GIFT", false);
        removeSuggest = new PrefDelegate(context, "PREF_REMOVE_SUGGEST", false);
        removeSearch = new PrefDelegate(context, "PREF_REMOVE_SEARCH", false);
        removeGigaGroupInfo = new PrefDelegate(context, "PREF_REMOVE_GIGA_GROUP_INFO", false);
        blockUpdate = new PrefDelegate(context, "PREF_BLOCK_UPDATE", false);
        // The Integer default 0 routes this delegate through the stories-option read and write
        // paths instead of the boolean ones.
        selectedOption = new PrefDelegate(context, "PREF_STORIES_OPTIONS", 0);
        removeBottomTabs = new PrefDelegate(context, "PREF_REMOVE_BOTTOM_TABS", false);
        disableReactions = new PrefDelegate(context, "PREF_DISABLE_REACTIONS", false);
        allowLongPressReactions = new PrefDelegate(context, "PREF_REACTIONS_ALLOW_LONG_PRESS", false);
        disableMessageSummarize = new PrefDelegate(context, "PREF_DISABLE_MESSAGE_SUMMARIZE", false);
        disableMessageSharing = new PrefDelegate(context, "PREF_DISABLE_MESSAGE_SHARING", false);
    }

    static KProperty property(String name, String type) {
        // For "moduleEnabled" with "Z", this builds the getter getModuleEnabled and the signature
        // getModuleEnabled()Z; the "I" type marks the int stories option.
        String getter = "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        return new PropertyReference1Impl(ModulePrefs.class, name, getter + "()" + type, 0);
    }

    public final boolean getModuleEnabled() {
        // Returns the delegate's state as loaded or last set, not a fresh read; the cast throws if
        // that state is not a Boolean.
        return (Boolean) moduleEnabled.get(properties[0]);
    }
}
