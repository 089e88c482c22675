/*
 * The single static outlet for module log lines. If moduleTag was never set, string concatenation
 * prints it as the word null.
 */
package common;

import de.robv.android.xposed.XposedBridge;

/**
 * Writes module messages to the Xposed log, prefixed with moduleTag (set by handleLoadPackage).
 */
public final class Logger {
    public static String moduleTag;

    public static void log(String message) {
        XposedBridge.log(moduleTag + ": " + message);
    }
}
