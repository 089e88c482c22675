/*
 * Exercises MainActivity's settings screen end to end under Robolectric and provides the
 * view-search helpers the other settings tests import. open builds a resumed activity, texts walks
 * the content tree collecting TextViews, text finds a non-switch label by exact string, switchOf
 * climbs from a label to its row and picks the Switch inside, and stored opens the "tt_prefs" file
 * the screen writes. Tests cover the initial labels and switch states, a click storing its key and
 * showing a toast, the stories menu handing its choice to every registered PrefsSource, the
 * footer's view intent, and recomposition of a single row after its preference is written.
 */
package app.settings;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Z1.ModulePrefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import c2.ClassLookup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefstore.PrefsFacade;
import prefstore.PrefsSource;

import ru.welbelix.telegramtweaks.MainActivity;
import ru.welbelix.telegramtweaks.R;

import ui.ContentView;

/** The settings app as MainActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    static MainActivity open() {
        // Stops at resume, so the screen is interactive; each call builds a fresh activity over
        // the same preferences file.
        return Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
    }

    static void texts(View view, List<TextView> out) {
        // A TextView is collected as a leaf and its children, if any, are not searched; Switch
        // extends TextView, so switches are collected too.
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The view showing text, or null. */
    static TextView text(Activity activity, String text) {
        List<TextView> all = new ArrayList<>();
        texts(activity.findViewById(android.R.id.content), all);
        // Switches are skipped because they are TextViews and could carry the same text; the first
        // match in depth-first order wins.
        for (TextView view : all) if (!(view instanceof Switch) && text.equals(view.getText().toString())) return view;
        return null;
    }

    /** The switch in the row labelled by the string. */
    static Switch switchOf(Activity activity, int label) {
        // Throws NullPointerException when no label matches, because text returns null.
        ViewGroup row = (ViewGroup) text(activity, activity.getString(label)).getParent();
        // Returns the first Switch child of the row, or null if the row has none.
        for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i) instanceof Switch) return (Switch) row.getChildAt(i);
        return null;
    }

    static SharedPreferences stored(Context context) {
        // Same name and mode as the file the screen writes, so tests seed and read exactly what it
        // stores.
        return context.getSharedPreferences("tt_prefs", Context.MODE_PRIVATE);
    }

    @Test
    public void opensTheScreen() {
        MainActivity activity = open();
        for (int s : new int[] {R.string.title, R.string.subtitle, R.string.chats_title, R.string.messages_title,
                R.string.disable_reactions, R.string.allow_long_press, R.string.stories_label, R.string.stories_show,
                R.string.block_update, R.string.footer_link}) {
            assertNotNull(activity.getString(s), text(activity, activity.getString(s)));
        }
        // On a fresh preferences file the master switch is on and remove_gift is off.
        assertTrue(switchOf(activity, R.string.module_enabled).isChecked());
        assertFalse(switchOf(activity, R.string.remove_gift).isChecked());
    }

    @Test
    public void turningASectionSwitchStoresItAndShowsTheToast() {
        MainActivity activity = open();
        switchOf(activity, R.string.remove_search).performClick();
        assertTrue(stored(activity).getBoolean("PREF_REMOVE_SEARCH", false));
        assertTrue(switchOf(activity, R.string.remove_search).isChecked());
        // The toast joins the row label and the hidden-state text with a newline.
        assertEquals(activity.getString(R.string.remove_search) + "\n" + activity.getString(R.string.button_hidden),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingAStoriesOptionStoresItAndHandsItToEachSource() {
        int[] handed = {-1};
        // A dynamic proxy stands in for a whole PrefsSource, so any of its methods can be
        // answered; only setStoriesOptions is recorded, taking its second argument as the index.
        PrefsSource recorder = (PrefsSource) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {PrefsSource.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setStoriesOptions")) handed[0] = (Integer) args[1];
                    // Boolean methods answer false and every other method null, so the recorder
                    // never reports a stored value.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // The provider list is changed in place, so the recorder must be removed in finally or it
        // would stay registered for later tests.
        List<PrefsSource> sources = PrefsFacade.getProviders();
        sources.add(recorder);
        try {
            MainActivity activity = open();
            ((View) text(activity, activity.getString(R.string.stories_show)).getParent()).performClick();
            ((View) text(activity, activity.getString(R.string.stories_drawer)).getParent()).performClick();
            assertEquals(2, stored(activity).getInt("PREF_STORIES_OPTIONS", 0));
            assertEquals(2, handed[0]);
            // The menu closed and the anchor shows the choice.
            assertNotNull(text(activity, activity.getString(R.string.stories_drawer)));
            // The hide label is gone, showing the menu is no longer listing its options.
            assertNull(text(activity, activity.getString(R.string.stories_hide)));
        } finally {
            sources.remove(recorder);
        }
    }

    @Test
    public void theFooterOpensItsUrl() {
        MainActivity activity = open();
        text(activity, activity.getString(R.string.footer_link)).performClick();
        // getNextStartedActivity returns the intent the click started without launching anything.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.footer_url), intent.getDataString());
    }

    @Test
    public void aStateWriteRunsTheRestartLambdaOfItsReader() {
        Context context = RuntimeEnvironment.getApplication();
        ModulePrefs prefs = new ModulePrefs(context);
        ModulePreferenceProperty blockUpdate =
                new ModulePreferenceProperty(0, 6, ModulePrefs.class, prefs, "blockUpdate", "getBlockUpdate()Z");
        int[] rootRuns = {0};
        ContentView view = new ContentView(context);
        view.setContent((composer, changed) -> {
            rootRuns[0]++;
            // The composer is handed on to switchRow, so the row is composed within the root
            // content lambda.
            ClassLookup.switchRow(R.string.block_update, blockUpdate, true, (F.t_2) composer, 0, 0);
            return Unit.INSTANCE;
        });
        // Path from the view: its first child, that child's first child as the row, then the row's
        // second child as the switch.
        Switch before = (Switch) ((ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(0)).getChildAt(1);
        // Writing the property is the only change between the two lookups.
        blockUpdate.setPrefValue(true);
        Switch after = (Switch) ((ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(0)).getChildAt(1);
        // The row was composed again through IconLambda alone: same view, new value, root not rerun.
        assertSame(before, after);
        assertTrue(after.isChecked());
        // A single root run means the write recomposed only the row, not the content lambda.
        assertEquals(1, rootRuns[0]);
    }
}
