// Stand-in for the Xposed framework API (the real one is loaded by the framework on a device).
package de.robv.android.xposed.callbacks;

public abstract class XC_LoadPackage {
    /** The app being loaded, passed to IXposedHookLoadPackage.handleLoadPackage. */
    public static final class LoadPackageParam {
        /**
         * Xposed also gives packageName and appInfo.
         */
        public ClassLoader classLoader;

        public LoadPackageParam() {
        }
    }
}
