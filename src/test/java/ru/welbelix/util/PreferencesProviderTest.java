package ru.welbelix.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings app's provider answering other processes. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private String read(String key, String type) {
        Uri uri = MultiprocessPreferences.preferenceUri(RuntimeEnvironment.getApplication(), key, type);
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            return c.getColumnCount() + ":" + (c.moveToFirst() ? String.valueOf(c.getInt(0)) : "none");
        }
    }

    @Test
    public void insertThenQuery() {
        ContentValues values = new ContentValues();
        values.put("PREF_REMOVE_GIFT", true);
        values.put("PREF_BLOCK_UPDATE", false);
        values.put("PREF_STORIES_OPTIONS", 2);
        resolver.insert(MultiprocessPreferences.preferenceUri(RuntimeEnvironment.getApplication(), "key", "type"), values);
        assertEquals("1:1", read("PREF_REMOVE_GIFT", "boolean"));
        assertEquals("1:0", read("PREF_BLOCK_UPDATE", "boolean"));
        assertEquals("1:2", read("PREF_STORIES_OPTIONS", "integer"));
        assertEquals("1:none", read("PREF_REMOVE_SEARCH", "boolean"));
        assertEquals(true, RuntimeEnvironment.getApplication().getSharedPreferences("tt_prefs", 0)
                .getBoolean("PREF_REMOVE_GIFT", false));
    }
}
