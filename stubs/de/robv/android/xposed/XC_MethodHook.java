// Stand-in for the Xposed framework API (the real one is loaded by the framework on a device).
package de.robv.android.xposed;

import java.lang.reflect.Member;

/** A hook callback; XposedBridge.callHooked runs it around each call of the members it is hooked to. */
public abstract class XC_MethodHook {
    /**
     * There is no priority here, so callbacks run in the order they were hooked; Xposed orders
     * them by priority.
     */
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    /** One call of a hooked member, shared by its callbacks. */
    public static class MethodHookParam {
        public Member method;
        public Object thisObject;
        public Object[] args;
        Object result;
        Throwable throwable;
        // set once a result is given, so the original is skipped
        boolean returnEarly;

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
            throwable = null;
            returnEarly = true;
        }

    }

    /** Handle of this callback on one member. */
    public class Unhook {
        private final Member hookMethod;

        Unhook(Member hookMethod) {
            this.hookMethod = hookMethod;
        }

        public void unhook() {
            XposedBridge.unhookMethod(hookMethod, XC_MethodHook.this);
        }
    }
}
