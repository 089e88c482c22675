/*
 * Reads and writes module preferences through a content provider, building each URI with
 * MultiprocessPreferences.preferenceUri. The get methods first resolve a context with
 * ContextUtils.getModuleContext and hand it to the matching read method. They return the default
 * when that context is null or anything throws, logging the error first. initialize sets readiness
 * from whether that module context resolves, and the static ready flag it sets is shared by every
 * instance.
 */
package prefstore;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import common.Logger;

import de.robv.android.xposed.XposedBridge;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.welbelix.util.MultiprocessPreferences;

import utils.ContextUtils;

public final class ProviderPrefsSource implements PrefsSource {
    /**
     * Starts true, so isReady reports true until initialize overwrites it.
     */
    public static final AtomicBoolean ready = new AtomicBoolean(true);

    @Override
    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        try {
            Context c = ContextUtils.getModuleContext(context);
            return c != null ? readBoolean(c, key, defaultValue) : defaultValue;
        } catch (Throwable th) {
            Logger.log("Cannot load preferences");
            XposedBridge.log(th);
            return defaultValue;
        }
    }

    @Override
    public int getStoriesOptions(Context context) {
        try {
            Context c = ContextUtils.getModuleContext(context);
            return c != null ? readStoriesOptions(c) : 0;
        } catch (Throwable th) {
            Logger.log("Cannot load preferences");
            XposedBridge.log(th);
            return 0;
        }
    }

    @Override
    public int readStoriesOptions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The value is the first column of the first row; a null cursor or one with no rows gives
        // 0.
        Cursor cursor = context.getContentResolver().query(MultiprocessPreferences.preferenceUri(context, "PREF_STORIES_OPTIONS", "integer"), null, null, null, null);
        if (cursor == null) {
            return 0;
        }
        int value = 0;
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    @Override
    public boolean readBoolean(Context context, String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Cursor cursor = context.getContentResolver().query(MultiprocessPreferences.preferenceUri(context, key, "boolean"), null, null, null, null);
        if (cursor == null) {
            return defaultValue;
        }
        boolean value = defaultValue;
        if (cursor.moveToFirst()) {
            // The stored int maps to a boolean: any value above 0 is true, so 1 gives true while 0
            // or a negative number gives false.
            value = cursor.getInt(0) > 0;
        }
        cursor.close();
        return value;
    }

    @Override
    public boolean isReady() {
        return ready.get();
    }

    @Override
    public void setStoriesOptions(Context context, int value) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContentValues contentValues = new ContentValues();
        contentValues.put("PREF_STORIES_OPTIONS", Integer.valueOf(value));
        context.getContentResolver().insert(MultiprocessPreferences.preferenceUri(context, "key", "type"), contentValues);
    }

    @Override
    public void putBoolean(Context context, String key, boolean value) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContentValues contentValues = new ContentValues();
        // The key itself is used as the column name, with the value boxed as a Boolean.
        contentValues.put(key, Boolean.valueOf(value));
        context.getContentResolver().insert(MultiprocessPreferences.preferenceUri(context, "key", "type"), contentValues);
    }

    @Override
    public boolean isAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean success = false;
        try {
            // success only means that reading the static MultiprocessPreferences.authority field
            // did not throw; the context is null-checked but otherwise unused.
            String token = MultiprocessPreferences.authority;
            success = true;
        } catch (Throwable th) {
        }
        return success;
    }

    @Override
    public boolean initialize(Context context) {
        try {
            // Ready exactly when a module context can be obtained; an exception counts as not
            // ready.
            boolean available = ContextUtils.getModuleContext(context) != null;
            ready.set(available);
            return available;
        } catch (Throwable th) {
            ready.set(false);
            return false;
        }
    }
}
