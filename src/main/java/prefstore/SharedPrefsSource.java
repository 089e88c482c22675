package prefstore;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import common.ModuleConfig;

import de.robv.android.xposed.XSharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Backend over the module's own SharedPreferences file. The get methods read the same package and
 * file name through XSharedPreferences.
 */
public final class SharedPrefsSource implements PrefsSource {
    /**
     * Ready by default. initialize overwrites this with the file-location check.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(true);

    /**
     * Returns null instead of throwing, for example when the platform rejects the world-readable
     * mode. Every caller treats null as unavailable.
     */
    public static SharedPreferences getPreferences(Context context) {
        try {
            // mode 1 is MODE_WORLD_READABLE, so XSharedPreferences can read the file
            return context.getSharedPreferences(ModuleConfig.prefsName, 1);
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        // Nothing is cached between calls: each read builds a fresh XSharedPreferences.
        return new XSharedPreferences(ModuleConfig.modulePackage, ModuleConfig.prefsName).getBoolean(key, defaultValue);
    }

    @Override
    public int getStoriesOptions(Context context) {
        return new XSharedPreferences(ModuleConfig.modulePackage, ModuleConfig.prefsName).getInt("PREF_STORIES_OPTIONS", 0);
    }

    @Override
    public int readStoriesOptions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences readOnlyPrefs = getPreferences(context);
        return readOnlyPrefs != null ? readOnlyPrefs.getInt("PREF_STORIES_OPTIONS", 0) : 0;
    }

    @Override
    public boolean readBoolean(Context context, String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences readOnlyPrefs = getPreferences(context);
        return readOnlyPrefs != null ? readOnlyPrefs.getBoolean(key, defaultValue) : defaultValue;
    }

    @Override
    public boolean isReady() {
        return initialized.get();
    }

    @Override
    public void setStoriesOptions(Context context, int value) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences readOnlyPrefs = getPreferences(context);
        // Writes are skipped silently when the preferences cannot be opened. commit writes
        // synchronously, and its result is ignored.
        if (readOnlyPrefs != null) {
            SharedPreferences.Editor edit = readOnlyPrefs.edit();
            if (edit != null) {
                SharedPreferences.Editor putInt = edit.putInt("PREF_STORIES_OPTIONS", value);
                if (putInt != null) {
                    putInt.commit();
                }
            }
        }
    }

    @Override
    public void putBoolean(Context context, String key, boolean checkedPref) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences readOnlyPrefs = getPreferences(context);
        if (readOnlyPrefs != null) {
            SharedPreferences.Editor edit = readOnlyPrefs.edit();
            if (edit != null) {
                SharedPreferences.Editor putBoolean = edit.putBoolean(key, checkedPref);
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
        // Ready only when the resolved file lies under /data/misc/. Any other path makes
        // PrefsFacade fall through to the provider source.
        boolean isAvailable = absolutePath.startsWith("/data/misc/");
        initialized.set(isAvailable);
        return isAvailable;
    }
}
