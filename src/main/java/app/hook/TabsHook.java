/*
 * Xposed hooks around the host's item lists and story lists, picked by kind. Kind 0 runs after an
 * item-adding method. When the added icon is outline_saved_24 and the IODA dialog is alive, it
 * adds a gap and replays the method once per visible tab in TabConstants, tagging tab 4's item
 * 9999 and giving it a long-click that opens the account selector. Kind 1 runs after a call whose
 * first argument is a Long peer id, removes that peer's first entry from both story lists and
 * refreshes the dialogs view. Kind 2 runs before a listener is set and hooks onItemClick once per
 * new listener class.
 */
package app.hook;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import android.content.Context;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import common.ClassLookup;
import common.HookBase;
import common.ModuleConfig;
import kotlin.collections.ArraysKt;
import kotlin.Pair;
import ui.ActionCallback;

/**
 * Kinds 0 and 1 use the first constructor: a root class, a resolver class in extra and a static
 * Method in callback. Kind 2 uses the second constructor: a seen set, a click listener class and a
 * hook callback.
 */
public final class TabsHook extends HookBase {
    public final Object callback;
    /**
     * Serializable is a shared supertype of Class and HashSet, so one field holds either; each
     * kind casts it back.
     */
    public final Serializable extra;
    public final Class hostClass;
    public final int kind;

    public TabsHook(Class root, Class resolver, Method staticMethod, int kind) {
        super();
        this.kind = kind;
        this.hostClass = root;
        this.extra = resolver;
        this.callback = staticMethod;
    }

    public TabsHook(HashSet seen, Class listenerClass, StoryHookCallback callback) {
        super();
        // Kind is fixed to 2 here, so kind 2 never carries a root class or static Method.
        this.kind = 2;
        this.extra = seen;
        this.hostClass = listenerClass;
        this.callback = callback;
    }

    @Override
    public void afterHook(XC_MethodHook.MethodHookParam param) {
        switch (kind) {
            case 0:
                Object[] args0 = param.args;
                Intrinsics.checkNotNullExpressionValue(args0, "args");
                Object id = ArraysKt.getOrNull(args0, 0);
                // Only an Integer first argument is handled; any other value leaves the call as it
                // was.
                Integer resId = id instanceof Integer ? (Integer) id : null;
                if (resId != null) {
                    int iconResId = resId;
                    // The dialog comes from the static IODA weak reference on hostClass; a missing
                    // field or collected dialog ends the hook.
                    Object dialogRef = XposedHelpers.getAdditionalStaticField(hostClass, "IODA");
                    WeakReference weak = dialogRef instanceof WeakReference ? (WeakReference) dialogRef : null;
                    Object dialog = weak != null ? weak.get() : null;
                    if (dialog != null) {
                        View fragmentView = (View) ClassLookup.getField(dialog, "fragmentView");
                        if (fragmentView != null) {
                            Context context = fragmentView.getContext();
                            if (context != null) {
                                int outlineSaved = context.getResources().getIdentifier("outline_saved_24", "drawable", context.getPackageName());
                                // The saved item is the anchor: tabs are added right after it, and
                                // after no other item.
                                boolean addGap = iconResId == outlineSaved;
                                if (addGap) {
                                    // The main tabs instance comes from MTA on the resolver class
                                    // held in extra.
                                    Object mainTabsRef = XposedHelpers.getAdditionalStaticField((Class) this.extra, "MTA");
                                    weak = mainTabsRef instanceof WeakReference ? (WeakReference) mainTabsRef : null;
                                    Object mainTabsActivity = weak != null ? weak.get() : null;
                                    if (mainTabsActivity != null) {
                                        // tabs is indexed directly by tab id, so ids 1 to 4 read
                                        // slots 1 to 4; getOrNull gives null past the end.
                                        View[] tabs = (View[]) ClassLookup.getField(mainTabsActivity, "tabs");
                                        if (tabs != null) {
                                            Object thisObject0 = param.thisObject;
                                            if (thisObject0 != null) {
                                                // addGap is called once, before any tab item.
                                                ClassLookup.invoke(thisObject0, "addGap");
                                            }
                                            Iterator it = TabConstants.tabIds.iterator();
                                            while (it.hasNext()) {
                                                boolean ready;
                                                int tabId = ((Number) it.next()).intValue();
                                                // A missing or hidden cell skips that tab; the other
                                                // tabs still proceed.
                                                View cell = (View) ArraysKt.getOrNull(tabs, tabId);
                                                if (cell != null) {
                                                    // Only visible tabs are mirrored.
                                                    ready = (cell.getVisibility() == View.VISIBLE);
                                                    cell = ready ? cell : null;
                                                    if (cell != null) {
                                                        // An id without an entry in tabNames is skipped.
                                                        Pair tabEntry = (Pair) ((Map) TabConstants.tabNames).get(tabId);
                                                        if (tabEntry != null) {
                                                            String drawableName = (String) tabEntry.getFirst();
                                                            String rawLabelName = (String) tabEntry.getSecond();
                                                            // Resources come from the cell's context, so names
                                                            // resolve in the host package.
                                                            Context cellContext = cell.getContext();
                                                            Intrinsics.checkNotNullExpressionValue(cellContext, "getContext(...)");
                                                            // getIdentifier returns 0 for an unknown drawable
                                                            // name.
                                                            int icon = cellContext.getResources().getIdentifier(drawableName, "drawable", cellContext.getPackageName());
                                                            // The static Method is called with a null receiver
                                                            // and the id of the label key; a non-String result
                                                            // skips this tab.
                                                            Object result = ClassLookup.invokeMethod((Method) this.callback, null, ModuleConfig.getStringId(cellContext, rawLabelName));
                                                            String rawLabel = result instanceof String ? (String) result : null;
                                                            if (rawLabel != null) {
                                                                // New arguments: icon id, label and an
                                                                // ActionCallback bound to the tab cell.
                                                                Object[] rebuilt = {icon, rawLabel, new ActionCallback(3, cell)};
                                                                // invokeOriginalMethod runs the method without its
                                                                // hooks, so this after-hook does not fire again for
                                                                // the inserted items. Example: with all four tabs
                                                                // visible, four items follow the saved item.
                                                                XposedBridge.invokeOriginalMethod(param.method, param.thisObject, rebuilt);
                                                                // The item for tab 4 is fetched with getLast right
                                                                // after it is added, tagged 9999 for MultiHook kind
                                                                // 7 and given the account long-click.
                                                                if (tabId == 4) {
                                                                    // Held weakly so the listener does not keep the
                                                                    // hooked object alive.
                                                                    Object owner = new WeakReference(param.thisObject);
                                                                    View last = (View) ClassLookup.invoke(param.thisObject, "getLast");
                                                                    if (last != null) {
                                                                        last.setTag(9999);
                                                                    }
                                                                    if (last != null) {
                                                                        // The main tabs instance serves as the account
                                                                        // selector.
                                                                        last.setOnLongClickListener(new AccountLongClickListener((WeakReference) owner, mainTabsActivity));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            case 1:
                Object[] args1 = param.args;
                Intrinsics.checkNotNullExpressionValue(args1, "args");
                Object peerId = ArraysKt.getOrNull(args1, 0);
                // Only a Long first argument is taken as a peer id.
                Long peerLong = peerId instanceof Long ? (Long) peerId : null;
                if (peerLong != null) {
                    long deletedPeerId = peerLong;
                    // The dialogs instance comes from the static DA weak reference; a missing or
                    // collected one ends the hook.
                    Object dialogListRef = XposedHelpers.getAdditionalStaticField(hostClass, "DA");
                    WeakReference weak = dialogListRef instanceof WeakReference ? (WeakReference) dialogListRef : null;
                    Object dialogInstance = weak != null ? weak.get() : null;
                    if (dialogInstance != null) {
                        Object adapterRef = XposedHelpers.getAdditionalStaticField((Class) this.extra, "SMA");
                        if (adapterRef != null) {
                            // The account number is the CAcc extra field on the adapter stored as
                            // SMA on the resolver class.
                            Object accRef = XposedHelpers.getAdditionalInstanceField(adapterRef, "CAcc");
                            Integer account = accRef instanceof Integer ? (Integer) accRef : null;
                            // Without a stored account number nothing can be looked up, so the
                            // hook ends.
                            if (account != null) {
                                int currentAccount = account;
                                // The static Method receives the account number with a null
                                // receiver; getStoriesController is then asked of its result.
                                Object messagesController = ClassLookup.invokeMethod((Method) this.callback, null, currentAccount);
                                Object controller = ClassLookup.invoke(messagesController, "getStoriesController");
                                if (controller != null) {
                                    ArrayList dialogList = (ArrayList) ClassLookup.getField(controller, "dialogListStories");
                                    // Missing lists become empty local lists, which the steps
                                    // below then skip.
                                    if (dialogList == null) {
                                        dialogList = new ArrayList<>();
                                    }
                                    ArrayList hiddenList = (ArrayList) ClassLookup.getField(controller, "hiddenListStories");
                                    if (hiddenList == null) {
                                        hiddenList = new ArrayList<>();
                                    }
                                    if (!dialogList.isEmpty()) {
                                        // The controller's own cleanup runs on each non-empty list
                                        // before the peer is removed.
                                        ClassLookup.invoke(controller, "fixDeletedAndNonContactsStories", dialogList);
                                    }
                                    if (!hiddenList.isEmpty()) {
                                        ClassLookup.invoke(controller, "fixDeletedAndNonContactsStories", hiddenList);
                                    }
                                    if (!dialogList.isEmpty()) {
                                        Iterator iterator = dialogList.iterator();
                                        Object match = null;
                                        while (iterator.hasNext()) {
                                            Object dialog = iterator.next();
                                            long candidatePeerId = MuteUtils.getPeerId(dialog);
                                            // Only the first entry with the deleted peer id is
                                            // removed. Any duplicates stay in the list.
                                            if (candidatePeerId == deletedPeerId) {
                                                match = dialog;
                                                break;
                                            }
                                        }
                                        if (match != null) {
                                            // remove(Object) drops just the one matched entry.
                                            TypeIntrinsics.asMutableCollection(dialogList);
                                            dialogList.remove(match);
                                        }
                                    }
                                    if (!hiddenList.isEmpty()) {
                                        Iterator iterator = hiddenList.iterator();
                                        Object match = null;
                                        while (iterator.hasNext()) {
                                            Object dialog = iterator.next();
                                            // Same first-match search as for the dialog list.
                                            boolean isTarget = MuteUtils.getPeerId(dialog) == deletedPeerId;
                                            if (isTarget) {
                                                match = dialog;
                                                break;
                                            }
                                        }
                                        if (match != null) {
                                            TypeIntrinsics.asMutableCollection(hiddenList);
                                            hiddenList.remove(match);
                                        }
                                    }
                                    // Called even when nothing matched, so the dialogs view
                                    // refreshes after every call that reaches here.
                                    Object[] args2 = {false};
                                    ClassLookup.invoke(dialogInstance, "updateStoriesVisibility", args2);
                                }
                            }
                        }
                    }
                }
                return;
            case 2:
                // Kind 2 acts only in the before-hook.
                return;
        }
    }

    @Override
    public void beforeHook(XC_MethodHook.MethodHookParam param) {
        switch (this.kind) {
            case 2:
                Object[] args = param.args;
                // Calls with no arguments or a null first argument are ignored.
                if (args == null) {
                    return;
                }

                Object listener = ArraysKt.getOrNull(args, 0);
                if (listener == null) {
                    return;
                }

                Class listenerClass = listener.getClass();
                HashSet seen = (HashSet) this.extra;
                // seen makes each listener class's onItemClick hooked at most once; a class
                // lacking onItemClick is not added and is rescanned on later calls.
                if (!seen.contains(listenerClass)) {
                    // Only listeners whose class is hostClass or a subtype are considered.
                    if (this.hostClass.isAssignableFrom(listenerClass)) {
                        // getDeclaredMethods lists only methods declared on the exact class, so an
                        // inherited onItemClick is not found.
                        Method[] declaredMethods = listener.getClass().getDeclaredMethods();

                        Intrinsics.checkNotNullExpressionValue(declaredMethods, "getDeclaredMethods(...)");
                        int length = declaredMethods.length;
                        Method found = null;

                        for (int i = 0; i < length; ++i) {
                            Method method = declaredMethods[i];
                            // The first method named onItemClick is taken, whatever its
                            // parameters.
                            if (Intrinsics.areEqual(method.getName(), "onItemClick")) {
                                found = method;
                                break;
                            }
                        }

                        if (found != null) {
                            // hookMethod applies to every instance of that class, not only this
                            // listener.
                            XposedBridge.hookMethod(found, (StoryHookCallback) this.callback);
                            // The class is recorded only after a hook is placed.
                            seen.add(listenerClass);
                        }

                        return;
                    }

                    return;
                }
        }

    }
}
