/*
 * Postpones building the module's hooks until the host process first passes a Context to
 * attachBaseContext, then runs the builder once. The started flag makes that once hold across
 * threads and repeated calls. unhookRef holds the handle of this hook's own registration, if there
 * is one, so the hook can take itself out before building.
 */
package common;

import android.content.Context;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import state.HookState;

/**
 * Hook on ContextWrapper.attachBaseContext. The first call that brings a Context removes this hook
 * and builds the module's hooks with it; started makes later calls build nothing.
 */
public final class AttachHook extends HookBase {
    public final AtomicBoolean started;
    public final HookState build;
    public final XC_LoadPackage.LoadPackageParam lpp;
    public final AtomicReference unhookRef;

    public AttachHook(AtomicBoolean started, HookState build, XC_LoadPackage.LoadPackageParam lpp, AtomicReference unhookRef) {
        this.started = started;
        this.build = build;
        this.lpp = lpp;
        this.unhookRef = unhookRef;
    }

    @Override
    public void afterHook(XC_MethodHook.MethodHookParam param) {
        // A null or empty argument array gives null here, which the instanceof check below rejects
        // instead of throwing.
        Object base = param.args != null && param.args.length > 0 ? param.args[0] : null;
        // A call without a Context leaves the hook waiting for the next one.
        if (!(base instanceof Context) || !started.compareAndSet(false, true)) {
            return;
        }
        // The handle is null when the call arrives before findAndHookMethod returned.
        XC_MethodHook.Unhook unhook = (XC_MethodHook.Unhook) unhookRef.getAndSet(null);
        if (unhook != null) {
            unhook.unhook();
        }
        // The Context passed on is the one the host was attaching when this first qualifying call
        // arrived.
        build.invoke(lpp, base);
    }
}
