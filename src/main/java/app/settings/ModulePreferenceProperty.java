/*
 * Binds one Boolean preference of a ModulePrefs instance to a settings switch: kind picks the
 * delegate that get() reads and setPrefValue() writes, and receiver holds the ModulePrefs passed
 * at construction. SettingsScreen builds one instance per switch, using kinds 0 to 11. Kind 11,
 * like any other value outside 0 to 10, falls to the removeGift branch in both methods. The name
 * and signature strings only reach the Kotlin property-reference superclass, so which preference
 * is touched depends on kind alone.
 */
package app.settings;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty0;

import Z1.ModulePrefs;

/**
 * Property reference to one of the preferences of {@link ModulePrefs}, selected by {@code kind}.
 */
public final class ModulePreferenceProperty extends PropertyReference0Impl implements KProperty0, KProperty {
    /**
     * Fixed at construction; both methods switch on it.
     */
    public final int kind;
    /**
     * Takes flags before kind, but hands the superclass receiver, owner, name, signature and flags
     * in that order; every call in SettingsScreen passes 0 for flags.
     */
    public ModulePreferenceProperty(int flags, int kind, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * No kind reads properties[7]; SettingsScreen uses that index for the stories option number,
     * which is not a Boolean.
     */
    @Override
    public final Object get() {
        // The index into ModulePrefs.properties is not the kind; for example, kind 5 reads
        // properties[8]. For each kind, get() and setPrefValue() must use the same index, or a switch would
        // read one preference and write another.
        switch (this.kind) {
            default: {
                // The cast throws ClassCastException if the delegate holds a non-Boolean. The
                // getClass() call below makes a null value throw NullPointerException instead of
                // being returned, and the other branches repeat this pattern.
                Boolean value = (Boolean)((ModulePrefs)this.receiver).removeGift.get(ModulePrefs.properties[2]);
                value.getClass();
                return value;
            }
            case 10: {
                Boolean value = (Boolean)((ModulePrefs)this.receiver).removeSuggest.get(ModulePrefs.properties[3]);
                value.getClass();
                return value;
            }
            case 9: {
                Boolean value = (Boolean)((ModulePrefs)this.receiver).removeGigaGroupInfo.get(ModulePrefs.properties[5]);
                value.getClass();
                return value;
            }
            case 8: {
                Boolean value = (Boolean)((ModulePrefs)this.receiver).disableMuteUnmute.get(ModulePrefs.properties[1]);
                value.getClass();
                return value;
            }
            case 7: {
                Boolean value = (Boolean)((ModulePrefs)this.receiver).removeSearch.get(ModulePrefs.properties[4]);
                value.getClass();
                return value;
            }
            case 6: {
                Boolean value = (Boolean)((ModulePrefs)this.receiver).blockUpdate.get(ModulePrefs.properties[6]);
                value.getClass();
                return value;
            }
            case 5: {
                Boolean value = (Boolean)((ModulePrefs)this.receiver).removeBottomTabs.get(ModulePrefs.properties[8]);
                value.getClass();
                return value;
            }
            case 4: {
                // Kind 4 reads allowLongPressReactions at properties[10]; SettingsScreen enables
                // that row only when disableReactions (kind 3, at properties[9]) is true.
                Boolean value = (Boolean)((ModulePrefs)this.receiver).allowLongPressReactions.get(ModulePrefs.properties[10]);
                value.getClass();
                return value;
            }
            case 3: {
                final ModulePrefs prefs = (ModulePrefs) receiver;
                prefs.getClass();
                final KProperty property = ModulePrefs.properties[9];
                final Boolean value = (Boolean) prefs.disableReactions.get(property);
                // Here booleanValue() gives the same null check that getClass() gives in the other
                // branches, and prefs.getClass() above does the same for the receiver.
                value.booleanValue();
                return value;
            }
            case 2: {
                Boolean value = (Boolean)((ModulePrefs)this.receiver).disableMessageSharing.get(ModulePrefs.properties[12]);
                value.getClass();
                return value;
            }
            case 1: {
                Boolean value = (Boolean)((ModulePrefs)this.receiver).disableMessageSummarize.get(ModulePrefs.properties[11]);
                value.getClass();
                return value;
            }
            case 0: {
                // Kind 0 reads through getModuleEnabled() rather than through the delegate
                // directly, while setPrefValue() writes moduleEnabled at properties[0].
                return ((ModulePrefs) this.receiver).getModuleEnabled();
            }
        }
    }

    /**
     * Writes o to the preference chosen by kind, using the same index that get() reads; for
     * example, kind 4 writes allowLongPressReactions at properties[10] and kind 3 writes
     * disableReactions at properties[9]. A non-Boolean o throws ClassCastException at the cast.
     */
    public final void setPrefValue(final Object o) {
        switch (this.kind) {
            // Negative kinds and kinds above 10 write removeGift, mirroring the default branch of
            // get().
            default: {
                ((ModulePrefs) receiver).removeGift.set(ModulePrefs.properties[2], (Boolean) o);
                return;
            }
            case 10: {
                ((ModulePrefs) receiver).removeSuggest.set(ModulePrefs.properties[3], (Boolean) o);
                return;
            }
            case 9: {
                ((ModulePrefs) receiver).removeGigaGroupInfo.set(ModulePrefs.properties[5], (Boolean) o);
                return;
            }
            case 8: {
                ((ModulePrefs) receiver).disableMuteUnmute.set(ModulePrefs.properties[1], (Boolean) o);
                return;
            }
            case 7: {
                ((ModulePrefs) receiver).removeSearch.set(ModulePrefs.properties[4], (Boolean) o);
                return;
            }
            case 6: {
                ((ModulePrefs) receiver).blockUpdate.set(ModulePrefs.properties[6], (Boolean) o);
                return;
            }
            case 5: {
                ((ModulePrefs) receiver).removeBottomTabs.set(ModulePrefs.properties[8], (Boolean) o);
                return;
            }
            case 4: {
                ((ModulePrefs) receiver).allowLongPressReactions.set(ModulePrefs.properties[10], (Boolean) o);
                return;
            }
            case 3: {
                ((ModulePrefs) receiver).disableReactions.set(ModulePrefs.properties[9], (Boolean) o);
                return;
            }
            case 2: {
                ((ModulePrefs) receiver).disableMessageSharing.set(ModulePrefs.properties[12], (Boolean) o);
                return;
            }
            case 1: {
                ((ModulePrefs) receiver).disableMessageSummarize.set(ModulePrefs.properties[11], (Boolean) o);
                return;
            }
            case 0: {
                ((ModulePrefs) receiver).moduleEnabled.set(ModulePrefs.properties[0], (Boolean) o);
            }
        }
    }
}
