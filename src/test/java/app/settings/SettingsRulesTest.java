/*
 * Checks the enabling rules and stored values of the settings screen, using SettingsScreenTest's
 * helpers, which read the "tt_prefs" file directly. The master switch gates every row in
 * BELOW_MASTER, the long-press row and the click listener of the stories anchor, and the
 * long-press row also needs reactions disabled. An out-of-range stories index is shown and stored
 * as option 0. ModulePreferenceProperty objects built straight over ModulePrefs must each read and
 * write exactly one key.
 */
package app.settings;

import static app.settings.SettingsScreenTest.open;
import static app.settings.SettingsScreenTest.stored;
import static app.settings.SettingsScreenTest.switchOf;
import static app.settings.SettingsScreenTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Z1.ModulePrefs;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.welbelix.telegramtweaks.MainActivity;
import ru.welbelix.telegramtweaks.R;

/** The rules the settings screen keeps. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    /**
     * Rows that follow the master switch alone; the long-press row is left out because it has its
     * own extra condition.
     */
    static final int[] BELOW_MASTER = {R.string.remove_bottom_tabs, R.string.remove_search, R.string.disable_mute_unmute,
            R.string.remove_giga_group_info, R.string.remove_suggest, R.string.remove_gift,
            R.string.disable_message_summarize, R.string.disable_message_sharing, R.string.disable_reactions,
            R.string.block_update};

    @Test
    public void enabledStates() {
        MainActivity activity = open();
        View storiesAnchor = (View) text(activity, activity.getString(R.string.stories_show)).getParent();
        for (int row : BELOW_MASTER) assertTrue(switchOf(activity, row).isEnabled());
        // The stories row is checked through its click listener rather than isEnabled, since it is
        // an anchor and not a switch.
        assertTrue(storiesAnchor.hasOnClickListeners());
        // The long-press row only while reactions are disabled.
        assertFalse(switchOf(activity, R.string.allow_long_press).isEnabled());
        switchOf(activity, R.string.disable_reactions).performClick();
        assertTrue(switchOf(activity, R.string.allow_long_press).isEnabled());

        // Master off: every row below it is disabled; on again, they come back.
        switchOf(activity, R.string.module_enabled).performClick();
        // The master switch starts on, so one click stores false, which reads false even against a
        // true default.
        assertFalse(stored(activity).getBoolean("PREF_MODULE_ENABLE", true));
        for (int row : BELOW_MASTER) assertFalse(switchOf(activity, row).isEnabled());
        assertFalse(switchOf(activity, R.string.allow_long_press).isEnabled());
        assertFalse(storiesAnchor.hasOnClickListeners());
        switchOf(activity, R.string.module_enabled).performClick();
        for (int row : BELOW_MASTER) assertTrue(switchOf(activity, row).isEnabled());
    }

    @Test
    public void outOfRangeStoriesIndexShowsAndStoresTheFirstOption() {
        // 3 and -1 both lie outside the valid option indices, one above and one below.
        for (int bad : new int[] {3, -1}) {
            Context context = RuntimeEnvironment.getApplication();
            // commit writes synchronously, so the bad value is on disk before the activity reads
            // it.
            stored(context).edit().putInt("PREF_STORIES_OPTIONS", bad).commit();
            MainActivity activity = open();
            assertNotNull(text(activity, activity.getString(R.string.stories_show)));
            // The default of -5 shows that 0 was actually written back, since a missing key would
            // return -5.
            assertEquals(0, stored(activity).getInt("PREF_STORIES_OPTIONS", -5));
        }
    }

    @Test
    public void eachPropertyReadsThePreferenceItWrites() {
        Context context = RuntimeEnvironment.getApplication();
        ModulePrefs prefs = new ModulePrefs(context);
        String[] keys = {"PREF_MODULE_ENABLE", "PREF_DISABLE_MESSAGE_SUMMARIZE", "PREF_DISABLE_MESSAGE_SHARING",
                "PREF_DISABLE_REACTIONS", "PREF_REACTIONS_ALLOW_LONG_PRESS", "PREF_REMOVE_BOTTOM_TABS",
                "PREF_BLOCK_UPDATE", "PREF_REMOVE_SEARCH", "PREF_DISABLE_MUTE_UNMUTE", "PREF_REMOVE_GIGA_GROUP_INFO",
                "PREF_REMOVE_SUGGEST", "PREF_REMOVE_GIFT"};
        ModulePreferenceProperty[] properties = new ModulePreferenceProperty[keys.length];
        boolean[] expected = new boolean[keys.length];
        for (int kind = 0; kind < keys.length; kind++) {
            // The second argument is the kind; kinds 0 to 11 follow the order of keys above.
            properties[kind] = new ModulePreferenceProperty(0, kind, ModulePrefs.class, prefs, "p" + kind, "");
        }
        // Each kind in turn is flipped; only its own value and its own key change.
        for (int kind = 0; kind < keys.length; kind++) {
            // Kind 0, the master switch, defaults to true, so it is set to false to make a visible
            // change; every other kind defaults to false and is set to true. expected accumulates,
            // so earlier kinds must keep their values in later rounds.
            expected[kind] = kind != 0;
            properties[kind].setPrefValue(expected[kind]);
            boolean[] read = new boolean[keys.length];
            boolean[] inFile = new boolean[keys.length];
            for (int k = 0; k < keys.length; k++) {
                read[k] = (Boolean) properties[k].get();
                // The default k == 0 matches each key's own default, so an unwritten key reads the
                // same as an untouched property.
                inFile[k] = stored(context).getBoolean(keys[k], k == 0);
            }
            // The key name labels a failure, which shows which kind's write leaked into another
            // key.
            assertArrayEquals(keys[kind], expected, read);
            assertArrayEquals(keys[kind], expected, inFile);
        }
    }
}
