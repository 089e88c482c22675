/*
 * Runnable whose kind picks one of two jobs, with the three Object fields cast to different types
 * for each. Kind 0 replays a hooked method call at most once per guard, with every Boolean
 * argument forced to false. Before the replay it gives a long-press haptic on the extra view when
 * the second argument's chosen field is true. Any other kind looks up an emoji font provider for
 * the loader's context, hands the executor to the provider's loader and starts loading with a
 * callback. On any failure it reports to the lookup and shuts the executor down.
 */
package app.hook;

import android.view.HapticFeedbackConstants;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import common.ClassLookup;
import common.ModuleConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class HookRunnable implements Runnable {
    public final int kind;

    public final Object guard;
    public final Object payload;
    public final Object extra;

    public HookRunnable(Object guard, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.guard = guard;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // compareAndSet lets only the first run per guard replay the call, even if the
                // runnable is posted again.
                if (((AtomicBoolean) this.guard).compareAndSet(false, true)) {
                    XC_MethodHook.MethodHookParam param = (XC_MethodHook.MethodHookParam) payload;
                    Object[] orig = param.args;
                    Intrinsics.checkNotNullExpressionValue(orig, "args");
                    List out = new ArrayList(orig.length);

                    // Example: arguments [msg, true, 5] become [msg, false, 5]; nulls and
                    // non-Boolean values pass through.
                    for (Object value : orig)
                        out.add(value instanceof Boolean ? false : value);

                    Object[] forcedChecked = out.toArray(new Object[0]);
                    Object[] args = param.args;
                    Intrinsics.checkNotNullExpressionValue(args, "args");
                    Object data = ArraysKt.getOrNull(args, 1);
                    Boolean chosen = data != null ? (Boolean) ClassLookup.getField(data, "chosen") : null;
                    // A missing second argument or chosen field skips only the haptic; the replay
                    // still happens.
                    if (chosen != null ? (boolean) chosen : false) {
                        ((View) this.extra).performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    }

                    Object instance = param.thisObject;
                    Method method = (param.method instanceof Method) ? (Method) param.method : null;
                    Object[] frozen = Arrays.copyOf(forcedChecked, forcedChecked.length);
                    Intrinsics.checkNotNullParameter(frozen, "args");
                    Object[] copy = Arrays.copyOf(frozen, frozen.length);

                    try {
                        // Static methods, constructors and calls without a receiver are not
                        // replayed.
                        if (method != null && instance != null) {
                            method.setAccessible(true);
                            method.invoke(instance, copy);
                        }

                    } catch (Exception e) {
                        return;
                    }

                    return;
                }

                return;
            default:
                startup.Loader loader = (startup.Loader) this.guard;
                ClassLookup lookup = (ClassLookup) payload;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                loader.getClass();
                try {
                    emoji.Result result = ModuleConfig.findProvider(loader.context);
                    if (result == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    emoji.Impl impl = result.loader;
                    // The executor is assigned under the loader's lock before load is called.
                    synchronized (impl.lock) {
                        impl.executor = executor;
                    }

                    result.loader.load(new emoji.Callback(lookup, executor));

                } catch (Throwable th) {
                    lookup.onFailure(th);
                    executor.shutdown();
                }
                return;
        }
    }
}
