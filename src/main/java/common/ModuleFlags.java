package common;

/**
 * Process-wide flag read by HookRunnable's replay.
 */
public final class ModuleFlags {
    public static int flag;
}
