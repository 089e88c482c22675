/*
 * Xposed hook whose kind picks one small change to a hooked call. Several kinds skip the original
 * method by setting a null or false result in the before-hook; others turn a true first Boolean
 * argument into false. Kinds 5 and 6 act only on objects carrying the extra instance field AK,
 * which StoriesHook kind 1 places on the animatorTabsVisible object. Kind 12 records the second
 * argument as extra field SM, and kinds 4 and 7 act only after the call, on the arguments Bundle
 * and on the returned options.
 */
package app.hook;

import android.os.Bundle;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import common.ClassLookup;
import common.HookBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class MultiHook extends HookBase {
    public final int kind;

    public MultiHook(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public void beforeHook(XC_MethodHook.MethodHookParam param) {
        switch (kind) {
            case 0:
                // A result set in a before-hook skips the original method; null fits void methods.
                param.setResult(null);
                return;
            case 1:
                param.setResult(null);
                return;
            case 2:
            case 3:
                // Kinds 2 and 3 share one body: the method reports false without running.
                param.setResult(false);
                return;
            case 4:
                // Kind 4 acts only in the after-hook.
                return;
            case 5:
                Object thisObject0 = param.thisObject;
                Boolean flag0 = null;
                // Objects without the AK marker keep their argument and run normally.
                boolean enabled = thisObject0 != null && XposedHelpers.getAdditionalInstanceField(thisObject0, "AK") != null;
                if (enabled) {
                    Object[] args = param.args;
                    Intrinsics.checkNotNullExpressionValue(args, "args");
                    Object v0 = ArraysKt.getOrNull(args, 0);
                    if (v0 instanceof Boolean) flag0 = (Boolean) v0;
                    // Only a Boolean true is replaced; false, null or another type is left alone.
                    boolean forceShow = flag0 != null && (boolean) flag0;
                    if (forceShow) {
                        param.args[0] = Boolean.FALSE;
                    }
                }
                return;
            case 6:
                Object thisObject1 = param.thisObject;
                boolean flag1 = thisObject1 != null && XposedHelpers.getAdditionalInstanceField(thisObject1, "AK") != null;
                if (flag1) {
                    // Marked objects get 0.0f without the original computation running.
                    param.setResult(0.0f);
                }
                return;
            case 7:
                // Kind 7 acts only in the after-hook.
                return;
            case 8:
                Object[] args1 = param.args;
                Intrinsics.checkNotNullExpressionValue(args1, "args");
                Object arg = ArraysKt.getOrNull(args1, 0);
                if (arg != null) {
                    Object messageObject = ClassLookup.invoke(arg, "getMessageObject");
                    if (messageObject != null) {
                        Boolean value = (Boolean) ClassLookup.getField(messageObject, "summarized");
                        // Only an explicit false skips the call; true or a missing flag lets it
                        // run.
                        if (value != null && !value) {
                            param.setResult(null);
                        }
                    }
                }
                return;
            case 9:
                // Kinds 9 and 13 apply the same rewrite as kind 5 but without checking the AK
                // marker.
                Object[] args2 = param.args;
                Intrinsics.checkNotNullExpressionValue(args2, "args");
                Object first = ArraysKt.getOrNull(args2, 0);
                Boolean flag2 = first instanceof Boolean ? (Boolean) first : null;
                if (flag2 != null) {
                    boolean show = flag2;
                    if (show) {
                        param.args[0] = Boolean.FALSE;
                    }
                }
                return;
            case 10:
                param.setResult(null);
                return;
            case 11:
                View storiesView = (View) ClassLookup.getField(param.thisObject, "dialogStoriesCell");
                // Without a stories cell the whole method is skipped.
                if (storiesView == null) {
                    param.setResult(null);
                }
                return;
            case 12:
                Object thisObject2 = param.thisObject;
                if (thisObject2 != null) {
                    Object[] args4 = param.args;
                    Intrinsics.checkNotNullExpressionValue(args4, "args");
                    Object sideMenu = ArraysKt.getOrNull(args4, 1);
                    if (sideMenu != null) {
                        // A missing second argument stores nothing, so any earlier SM value stays.
                        XposedHelpers.setAdditionalInstanceField(thisObject2, "SM", sideMenu);
                    }
                }
                return;
            case 13:
                Object[] args3 = param.args;
                Intrinsics.checkNotNullExpressionValue(args3, "args");
                Object first2 = ArraysKt.getOrNull(args3, 0);
                Boolean flag3 = first2 instanceof Boolean ? (Boolean) first2 : null;
                if (flag3 != null) {
                    boolean visible = flag3;
                    if (visible) {
                        param.args[0] = Boolean.FALSE;
                    }
                }
                return;
        }
    }

    @Override
    public void afterHook(XC_MethodHook.MethodHookParam param) {
        switch (kind) {
            case 4:
                Object thisObject = param.thisObject;
                if (thisObject != null) {
                    Bundle bundle = (Bundle) ClassLookup.getField(thisObject, "arguments");
                    if (bundle != null) {
                        // Overwrites whatever the method stored, so the Bundle ends with
                        // hasMainTabs false.
                        bundle.putBoolean("hasMainTabs", false);
                    }
                }
                return;
            case 7:
                Object[] args = param.args;
                // A missing args array or second argument, or one that is not a View, leaves the
                // result untouched.
                Object scrimView = (args != null) ? ArraysKt.getOrNull(args, 1) : null;
                View view = scrimView instanceof View ? (View) scrimView : null;
                if (view != null) {
                    // 9999 is the tag put on the profile tab item by TabsHook
                    boolean profileItem = Intrinsics.areEqual(view.getTag(), 9999);
                    if (profileItem) {
                        // The options come from the return value, which is why this runs after the
                        // call; areEqual uses equals, so a boxed 9999 tag matches.
                        Object options = param.getResult();
                        if (options != null) {
                            ClassLookup.invoke(options, "setDrawScrim", false);
                        }
                    }
                }
                return;
        }
    }
}
