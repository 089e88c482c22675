/*
 * Opens the module package's own Context from inside another app's process.
 */
package utils;

import android.content.Context;

import common.ModuleConfig;

public final class ContextUtils {
    /**
     * The module app's own Context, opened from any process; null when the package is not
     * installed or the context cannot be created.
     */
    public static Context getModuleContext(Context context) {
        try {
            // CONTEXT_IGNORE_SECURITY allows the Context to be created even though the caller runs
            // under another app's user id.
            return context.createPackageContext(ModuleConfig.modulePackage, Context.CONTEXT_IGNORE_SECURITY);
        } catch (Throwable th) {
            return null;
        }
    }
}
