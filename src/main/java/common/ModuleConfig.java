package common;

/**
 * Module package and preferences file names, set by both the module and the settings app.
 */
public abstract class ModuleConfig {
    public static String modulePackage;
    public static String prefsName;

    /** The id of the host app's string resource of that name, 0 when it has none. */
    public static int getString(android.content.Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /** The emoji font config for the first system package answering the load-emoji-font action, or null. */
    public static emoji.Result findProvider(android.content.Context context) {
        android.content.Intent intent = new android.content.Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (android.content.pm.ResolveInfo info
                : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            android.content.pm.ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new emoji.Result(new emoji.Impl(context, provider.authority));
            }
        }
        return null;
    }
}
