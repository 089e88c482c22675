/*
 * Backs preferences with a shared-preferences file named ModuleConfig.prefsName. The get methods
 * read it through a new XSharedPreferences for ModuleConfig.modulePackage on every call. The read
 * and write methods use the context's own SharedPreferences from getPreferences, which gives null
 * when that lookup throws; then reads return the default and writes do nothing. initialize marks
 * the source ready only when the XSharedPreferences file path lies under /data/misc/.
 */
package prefstore;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import common.ModuleConfig;

import de.robv.android.xposed.XSharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SharedPrefsSource implements PrefsSource {
    /**
     * Shared by every instance and true until initialize sets it.
     */
    public static final AtomicBoolean ready = new AtomicBoolean(true);

    public static SharedPreferences getPreferences(Context context) {
        try {
            // World-readable, so XSharedPreferences can read the file
            return context.getSharedPreferences(ModuleConfig.prefsName, Context.MODE_WORLD_READABLE);
        } catch (Throwable th) {
            // Any failure, for example a SecurityException when world-readable mode is refused,
            // becomes null, which each caller in this class treats as no preferences.
            return null;
        }
    }

    @Override
    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        // A new XSharedPreferences is built on each call, and the context argument is not used.
        return new XSharedPreferences(ModuleConfig.modulePackage, ModuleConfig.prefsName).getBoolean(key, defaultValue);
    }

    @Override
    public int getStoriesOptions(Context context) {
        return new XSharedPreferences(ModuleConfig.modulePackage, ModuleConfig.prefsName).getInt("PREF_STORIES_OPTIONS", 0);
    }

    @Override
    public int readStoriesOptions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = getPreferences(context);
        return prefs != null ? prefs.getInt("PREF_STORIES_OPTIONS", 0) : 0;
    }

    @Override
    public boolean readBoolean(Context context, String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = getPreferences(context);
        return prefs != null ? prefs.getBoolean(key, defaultValue) : defaultValue;
    }

    @Override
    public boolean isReady() {
        return ready.get();
    }

    @Override
    public void setStoriesOptions(Context context, int value) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            if (edit != null) {
                SharedPreferences.Editor putInt = edit.putInt("PREF_STORIES_OPTIONS", value);
                if (putInt != null) {
                    // commit writes synchronously and its boolean result is ignored; a null at any
                    // step along the chain ends the write silently.
                    putInt.commit();
                }
            }
        }
    }

    @Override
    public void putBoolean(Context context, String key, boolean value) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            if (edit != null) {
                SharedPreferences.Editor putBoolean = edit.putBoolean(key, value);
                if (putBoolean != null) {
                    putBoolean.commit();
                }
            }
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context) != null;
    }

    @Override
    public boolean initialize(Context context) {
        String absolutePath = new XSharedPreferences(ModuleConfig.modulePackage, ModuleConfig.prefsName).getFile().getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        // A path starting with /data/misc/ sets ready to true; a path under /data/data/, for
        // instance, sets it to false.
        boolean underDataMisc = absolutePath.startsWith("/data/misc/");
        ready.set(underDataMisc);
        return underDataMisc;
    }
}
