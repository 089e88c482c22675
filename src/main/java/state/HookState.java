/*
 * A Kotlin two-argument function object that builds the module's hooks: it casts its arguments to
 * the load-package parameter and a Context, then delegates.
 */
package state;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

import ru.welbelix.telegramtweaks.XposedMod;

/**
 * The hook-building step AttachHook runs: invoke(lpp, context) is XposedMod.buildHooks. The
 * constructor's values are not used.
 */
public final class HookState implements Function2 {
    public final int id;

    public HookState(int id, byte unused) {
        this.id = id;
    }

    @Override
    public Object invoke(Object lpp, Object context) {
        // A caller passing other types gets a ClassCastException; AttachHook passes only an
        // argument it has already checked is a Context.
        return XposedMod.callBuildHooks((XC_LoadPackage.LoadPackageParam) lpp, (Context) context);
    }
}
