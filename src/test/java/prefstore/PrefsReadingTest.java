package prefstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import common.ModuleConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Preferences read in the host process: the shared file is not under /data/misc, so the provider answers. */
@RunWith(RobolectricTestRunner.class)
public class PrefsReadingTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ModuleConfig.modulePackage = "ru.example.telegramtweaks";
        ModuleConfig.prefsName = "tt_prefs";
        PrefsFacade.initialized.set(false);
        PrefsFacade.providers.clear();
        SharedPrefsSource.ready.set(true);
        ProviderPrefsSource.ready.set(true);
    }

    @Test
    public void storedPreferenceReachesTheHostThroughTheProvider() {
        ProviderPrefsSource source = new ProviderPrefsSource();
        source.putBoolean(app, "PREF_DISABLE_REACTIONS", true);
        source.setStoriesOptions(app, 2);
        assertTrue(PrefsFacade.getBoolean(app, "PREF_DISABLE_REACTIONS", false));
        assertFalse(((PrefsSource) PrefsFacade.getProviders().get(0)).isReady());
        assertEquals(2, source.getStoriesOptions(app));
    }

    @Test
    public void noModuleContextGivesDefaults() {
        ProviderPrefsSource source = new ProviderPrefsSource();
        source.putBoolean(app, "PREF_MODULE_ENABLE", false);
        source.putBoolean(app, "PREF_REMOVE_GIFT", true);
        source.setStoriesOptions(app, 1);
        ModuleConfig.modulePackage = "ru.example.absent";
        assertTrue(PrefsFacade.getBoolean(app, "PREF_MODULE_ENABLE", true));
        assertFalse(source.isReady());
        assertFalse(source.getBoolean(app, "PREF_REMOVE_GIFT", false));
        assertEquals(0, source.getStoriesOptions(app));
    }

    @Test
    public void nothingStoredGivesDefaults() {
        ProviderPrefsSource source = new ProviderPrefsSource();
        assertTrue(PrefsFacade.getBoolean(app, "PREF_MODULE_ENABLE", true));
        assertFalse(source.readBoolean(app, "PREF_BLOCK_UPDATE", false));
        assertTrue(source.readBoolean(app, "PREF_BLOCK_UPDATE", true));
        assertEquals(0, source.readStoriesOptions(app));
    }
}
