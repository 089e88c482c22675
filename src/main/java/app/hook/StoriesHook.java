/*
 * Xposed hooks, picked by kind, that record live host objects and stash and restore a stories
 * view. Kinds 1 to 3 publish a weak reference to the hooked instance after the call as a static
 * extra field (MTA, LA, DA) on hostClass. Kind 1 also marks animatorTabsVisible with AK and sets
 * its value to false. Kind 0 exposes the instance as IODA and marks it IOC only while the hooked
 * method runs. Kind 4 detaches the stories cell before the call, saving it as SC; the default
 * after-branch reattaches it, refreshes it and recomputes its title.
 */
package app.hook;

import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.lang.ref.WeakReference;
import java.util.List;

import common.ClassLookup;
import common.HookBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class StoriesHook extends HookBase {
    public final Class hostClass;
    public final int kind;

    public StoriesHook(Class hostClass, int kind) {
        super();
        this.kind = kind;
        this.hostClass = hostClass;
    }

    @Override
    public void beforeHook(XC_MethodHook.MethodHookParam param) {
        switch (kind) {
            case 0:
                Object instance0 = param.thisObject;
                if (instance0 != null) {
                    // Weak so the static field does not keep the instance alive.
                    WeakReference dialogRef = new WeakReference(instance0);
                    XposedHelpers.setAdditionalStaticField(hostClass, "IODA", dialogRef);
                    XposedHelpers.setAdditionalInstanceField(instance0, "IOC", true);
                }
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                Object fragment = param.thisObject;
                View cell = (View) ClassLookup.getField(fragment, "dialogStoriesCell");
                if (fragment != null) {
                    // Saved as SC so the after-hook can restore the very same view.
                    XposedHelpers.setAdditionalInstanceField(fragment, "SC", cell);
                }
                // The stories view is cleared for the call and put back by the after-hook's
                // default branch.
                ClassLookup.setStoriesView(fragment, null);
                return;
        }
    }

    @Override
    public final void afterHook(XC_MethodHook.MethodHookParam param) {
        switch (kind) {
            case 0:
                Object instance0 = param.thisObject;
                if (instance0 != null) {
                    // Removing both fields scopes them to one run of the hooked method; nested or
                    // overlapping calls share the single static IODA slot.
                    XposedHelpers.removeAdditionalStaticField(hostClass, "IODA");
                    XposedHelpers.removeAdditionalInstanceField(instance0, "IOC");
                }
                return;
            case 1:
                Object instance1 = param.thisObject;
                if (instance1 != null) {
                    XposedHelpers.setAdditionalStaticField(hostClass, "MTA", new WeakReference(instance1));
                    Object animator = ClassLookup.getField(instance1, "animatorTabsVisible");
                    if (animator != null) {
                        // The AK marker lets MultiHook kinds 5 and 6 recognise this animator.
                        XposedHelpers.setAdditionalInstanceField(animator, "AK", true);
                        ClassLookup.invoke(animator, "setValue", false, false);
                    }
                }
                return;
            case 2:
                Object instance2 = param.thisObject;
                if (instance2 != null) {
                    XposedHelpers.setAdditionalStaticField(hostClass, "LA", new WeakReference(instance2));
                }
                return;
            case 3:
                Object instance3 = param.thisObject;
                if (instance3 != null) {
                    XposedHelpers.setAdditionalStaticField(hostClass, "DA", new WeakReference(instance3));
                }
                return;
            default:
                Object fragment = param.thisObject;
                // Nothing is restored when SC is empty or not a View, as when the before-hook
                // found no cell.
                Object fromInstance = fragment != null ? XposedHelpers.getAdditionalInstanceField(fragment, "SC") : null;
                View view = fromInstance instanceof View ? (View) fromInstance : null;
                if (view != null) {
                    ClassLookup.setStoriesView(fragment, view);
                    if (fragment != null) {
                        // SC is cleared so a repeated after-hook does not restore the view twice.
                        XposedHelpers.setAdditionalInstanceField(fragment, "SC", null);
                    }
                    ClassLookup.invoke(view, "updateItems", false, true);
                    Intrinsics.checkNotNull(fragment);
                    String title = null;
                    Object controller = ClassLookup.invoke(fragment, "getStoriesController");
                    if (controller != null) {
                        Boolean archive = (Boolean) ClassLookup.invoke(fragment, "isArchive");
                        boolean isArchive = archive != null ? archive : false;
                        Boolean selfFlag = (Boolean) ClassLookup.invoke(controller, "hasOnlySelfStories");
                        boolean hasOnlySelf = selfFlag != null ? selfFlag : false;
                        // primary is true only outside the archive with just one's own stories.
                        // Example: not archive and only-self true gives primary true and a title
                        // through hasOnlySelf; not archive, only-self false and hasStories true
                        // gives a title through hasStories.
                        boolean primary = !isArchive && hasOnlySelf;
                        boolean hasStories = false;
                        List list;
                        if (isArchive) {
                            list = (List) ClassLookup.invoke(controller, "getHiddenList");
                            List resolved = list != null ? list : CollectionsKt.emptyList();
                            hasStories = !resolved.isEmpty();
                            // In the archive primary is always false, so only a non-empty hidden
                            // list yields a title.
                            hasOnlySelf = primary;
                        }
                        else {
                            Boolean hasStoriesRaw = (Boolean) ClassLookup.invoke(controller, "hasStories");
                            boolean hasMain = hasStoriesRaw != null ? hasStoriesRaw : false;
                            hasStories = !primary && hasMain;
                        }
                        if (hasOnlySelf || hasStories) {
                            title = MuteUtils.getValidTitle(view);
                        }
                    }
                    // A true return makes the adapter stored as static SMA on hostClass refresh
                    // its data.
                    boolean adapterChanged = MuteUtils.updateViewTag(view, title != null, title);
                    if (adapterChanged) {
                        Object adapter = XposedHelpers.getAdditionalStaticField(hostClass, "SMA");
                        ClassLookup.invoke(adapter, "notifyDataSetChanged");
                    }
                }
                return;
        }
    }
}
