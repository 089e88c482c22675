/*
 * Two static names shared across the module, plus lookups against the host Context: a string
 * resource id by name, and the first system-installed emoji font provider, wrapped in a Result.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import emoji.Impl;
import emoji.Result;

/**
 * Module package and preferences file names, set by both the module and the settings app.
 */
public abstract class ModuleConfig {
    public static String modulePackage;
    public static String prefsName;

    /** The id of the host app's string resource of that name, 0 when it has none. */
    public static int getStringId(Context context, String name) {
        // Searches only the host's own package; a missing name gives 0, which callers must check
        // before using the id.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /** The emoji font config for the first system package answering the load-emoji-font action, or null. */
    public static Result findProvider(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        // The query returns matching providers from every package; the system-flag check below
        // narrows them down.
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            // A provider from a user-installed app that answers the same action is skipped;
            // EmojiLoaderTest sets FLAG_SYSTEM on its provider so that it is accepted.
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // The provider's authority is where the font query is later sent.
                return new Result(new Impl(context, provider.authority));
            }
        }
        return null;
    }
}
