/*
 * Xposed callback whose behaviour is picked by mode, and whose owner and cache fields change type
 * with it. Mode 0 records a tagged object and removes a set of hooks. Mode 2 wraps the click
 * listener of one chat overlay view in a ClickGuard. Mode 1 runs after a stories cell method: it
 * refreshes the menu adapter and stores dialog ids, user id and account on it under DIds, UId and
 * CAcc. StoryHookCallback kind 1 reads those three values back and closes the drawer saved as DL
 * in mode 0.
 */
package app.hook;

import kotlin.collections.ArraysKt;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import common.HookBase;
import common.ClassLookup;

public final class ChatClickHook extends HookBase {
    /**
     * Selects the branch: 0 and 2 act in beforeHook, 1 acts in afterHook, and any other value does
     * nothing.
     */
    public final int mode;
    /**
     * A Class in modes 0 and 1; a WeakReference in mode 2, as StoryHookCallback passes it.
     */
    public final Object owner;
    /**
     * A HashSet of Unhook in mode 0, a static Method in mode 1, and the AtomicBoolean handed to
     * ClickGuard in mode 2.
     */
    public final Object cache;

    public ChatClickHook(int mode, Object owner, Object cache) {
        this.mode = mode;
        this.owner = owner;
        this.cache = cache;
    }

    @Override
    public void beforeHook(XC_MethodHook.MethodHookParam param) {
        switch (mode) {
            case 0: {
                Object thisObject = param.thisObject;
                if (thisObject == null) return;
                // Only objects tagged with the additional field SM are acted on; untagged calls
                // leave the stored hooks in place.
                if (XposedHelpers.getAdditionalInstanceField(thisObject, "SM") == null) return;

                // Сохраняем view
                XposedHelpers.setAdditionalStaticField((Class) owner, "DL", thisObject);

                // unhook all in set
                @SuppressWarnings("unchecked")
                HashSet<XC_MethodHook.Unhook> hooks = (HashSet<XC_MethodHook.Unhook>) cache;
                // Unhooking every stored hook makes the capture one-shot, and clearing the set
                // stops a later call from unhooking them again.
                for (XC_MethodHook.Unhook unhook : hooks) {
                    unhook.unhook();
                }
                hooks.clear();
                return;
            }
            case 2: { // перехват setOnClickListener
                Object thisObject = param.thisObject;
                if (thisObject == null) return;
                if (!(thisObject instanceof View)) return;
                View view = (View) thisObject;

                // только для конкретного чат-overlay
                Object info = XposedHelpers.getAdditionalInstanceField(view, "CA");
                // Prefers the owner stored on the view under CA and falls back to the hook's own
                // reference; if both have been collected, the listener is left as is.
                WeakReference<?> cached = (info instanceof WeakReference) ? (WeakReference<?>) info : null;
                Object cachedOwner = (cached != null) ? cached.get() : null;
                if (cachedOwner == null) cachedOwner = ((WeakReference<?>) owner).get();
                if (cachedOwner == null) return;

                View bottomOverlayChatText = (View) ClassLookup.getField(cachedOwner, "bottomOverlayChatText");
                // Listeners set on any other view pass through unwrapped.
                if (!view.equals(bottomOverlayChatText)) return;

                Object listener = ArraysKt.getOrNull(param.args, 0);
                if (listener instanceof View.OnClickListener) {
                    View.OnClickListener original = (View.OnClickListener) listener;
                    ClickGuard guard = new ClickGuard((AtomicBoolean) cache, original);
                    param.args[0] = guard;
                }
                return;
            }
        }
    }

    @Override
    public void afterHook(XC_MethodHook.MethodHookParam param) {
        switch (mode) {
            case 1: {
                // With no adapter stored under SMA yet, nothing is refreshed or recorded.
                Object menuAdapter = XposedHelpers.getAdditionalStaticField((Class) owner, "SMA");
                if (menuAdapter == null) return;
                
                ClassLookup.invoke(menuAdapter, "notifyDataSetChanged", new Object[]{});
                
                Object storiesCell = param.thisObject;
                if (storiesCell == null) return;
                ArrayList<?> items = (ArrayList<?>) ClassLookup.getField(storiesCell, "items");
                if (items == null) return;
                
                ArrayList<Long> dialogIds = new ArrayList<>();
                for (Object dialog : items) {
                    // Items whose dialogId field is null are skipped, so the list can be shorter
                    // than items.
                    Long id = (Long) ClassLookup.getField(dialog, "dialogId");
                    if (id != null) dialogIds.add(id);
                }
                int account = 0;
                Integer accountRaw = (Integer) ClassLookup.getField(storiesCell, "currentAccount");
                if (accountRaw != null) account = accountRaw;
                
                // cache is called as a static method with the account index, which defaults to 0;
                // the returned object supplies clientUserId, which also defaults to 0.
                Object userConfig = ClassLookup.invokeMethod((Method) cache, null, new Object[]{account});
                
                long userId = 0L;
                Long clientUserId = (Long) ClassLookup.getField(userConfig, "clientUserId");
                if (clientUserId != null) userId = clientUserId;
                
                XposedHelpers.setAdditionalInstanceField(menuAdapter, "DIds", dialogIds);
                XposedHelpers.setAdditionalInstanceField(menuAdapter, "UId", userId);
                XposedHelpers.setAdditionalInstanceField(menuAdapter, "CAcc", account);
                return;
            }
        }
    }
}
