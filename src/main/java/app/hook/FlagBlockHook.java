/*
 * Gates hooked methods on a shared AtomicBoolean, chosen by kind. Kind 1 sets the flag before its
 * method and clears it after, so it is true only while that method runs. Kinds 0, 2 and 3 skip
 * their method whenever the flag is set. Kind 4 passes the flag and the hooked object to
 * MuteUtils.updateOverlayEnabled after the call.
 */
package app.hook;

import de.robv.android.xposed.XC_MethodHook;

import java.util.concurrent.atomic.AtomicBoolean;

import common.HookBase;

public final class FlagBlockHook extends HookBase {
    public final int kind;
    public final AtomicBoolean flag;

    public FlagBlockHook(AtomicBoolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void afterHook(XC_MethodHook.MethodHookParam param) {
        switch (this.kind) {
            case 1:
                this.flag.set(false);
                return;
            case 4:
                Object thisObject = param.thisObject;
                if (thisObject != null) {
                    MuteUtils.updateOverlayEnabled(this.flag, thisObject);
                }

                return;
            default:
        }
    }

    @Override
    public void beforeHook(XC_MethodHook.MethodHookParam param) {
        switch (this.kind) {
            case 0:
                // Setting a result in the before hook stops the original method from running and
                // makes it return null.
                if (this.flag.get()) {
                    param.setResult(null);
                }
                break;
            case 1:
                this.flag.set(true);
                break;
            case 2:
                if (this.flag.get()) {
                    param.setResult(null);
                }
                break;
            case 3:
                if (this.flag.get()) {
                    param.setResult(null);
                }
                break;
            default:
                return;
        }

    }
}
