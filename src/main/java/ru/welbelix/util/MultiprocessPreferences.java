/*
 * Exposes one preferences file to other processes as a content provider: insert stores values, and
 * query returns them as a one-column cursor. A uri carries the value type as its first path
 * segment and the key as its last, so a reader must ask for the type the value was stored with.
 * Only booleans and integers are handled; update and delete change nothing and return 0.
 */
package ru.welbelix.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import common.ModuleConfig;

import java.util.Map;

/**
 * The settings app's exported provider: other processes read and write its preferences file
 * through content://authority/type/key uris.
 */
public final class MultiprocessPreferences extends ContentProvider {
    /** The provider's authority, as declared in the manifest. */
    public static String authority = "ru.example.telegramtweaks.preferences";

    /** The uri of one preference; type is "boolean" or "integer". */
    public static Uri preferenceUri(Context context, String key, String type) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(type).appendPath(key).build();
    }

    private SharedPreferences prefs() {
        // Uses a fixed file name when prefsName was never set in this process.
        String name = ModuleConfig.prefsName != null ? ModuleConfig.prefsName : "tt_prefs";
        return getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** One int column holding the key's value (booleans as 1/0); no row when nothing is stored. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Segment 0 is the type and the last segment is the key, matching the layout preferenceUri
        // builds.
        String type = uri.getPathSegments().get(0);
        String key = uri.getLastPathSegment();
        SharedPreferences prefs = prefs();
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        // A key that is absent gives an empty cursor instead of a default, so a reader can tell
        // "not set" apart from false or 0.
        if (prefs.contains(key)) {
            // Any type other than boolean is read as an int, so the requested type must match the
            // stored one.
            cursor.addRow(new Object[]{"boolean".equals(type) ? (prefs.getBoolean(key, false) ? 1 : 0) : prefs.getInt(key, 0)});
        }
        return cursor;
    }

    /** Stores every Boolean and Integer entry of values. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SharedPreferences.Editor editor = prefs().edit();
        // Keys come from values, and the uri is ignored; entries of other types, such as strings
        // or longs, are skipped.
        for (Map.Entry<String, Object> e : values.valueSet()) {
            if (e.getValue() instanceof Boolean) {
                editor.putBoolean(e.getKey(), (Boolean) e.getValue());
            } else if (e.getValue() instanceof Integer) {
                editor.putInt(e.getKey(), (Integer) e.getValue());
            }
        }
        // commit writes synchronously, so a query made after insert returns already sees the new
        // values.
        editor.commit();
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
