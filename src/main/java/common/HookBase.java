/*
 * Turns Xposed's protected callback methods into public, overridable beforeHook and afterHook
 * methods, which any code holding a MethodHookParam can also call directly.
 */
package common;

import de.robv.android.xposed.XC_MethodHook;

/**
 * Base of the module's hooks: subclasses override beforeHook and afterHook, which run around the
 * hooked method. Either left out does nothing.
 */
public abstract class HookBase extends XC_MethodHook {
    public void beforeHook(XC_MethodHook.MethodHookParam param) {
    }

    public void afterHook(XC_MethodHook.MethodHookParam param) {
    }

    @Override
    protected void beforeHookedMethod(XC_MethodHook.MethodHookParam param) {
        beforeHook(param);
    }

    @Override
    protected void afterHookedMethod(XC_MethodHook.MethodHookParam param) {
        afterHook(param);
    }
}
