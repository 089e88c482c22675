// Stand-in for the Xposed framework API (the real one is loaded by the framework on a device).
package de.robv.android.xposed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hook registry. A plain JVM cannot patch methods, so the host stand-in routes each hookable
 * member through callHooked, which runs the callbacks registered here around the original body.
 */
public final class XposedBridge {
    /** The unhooked body of a member, as the host stand-in supplies it. */
    public interface OriginalBody {
        Object call(Object thisObject, Object[] args) throws Throwable;
    }

    private static final Map<Member, List<XC_MethodHook>> HOOKS = new ConcurrentHashMap<>();
    // member whose next callHooked on this thread skips its hooks (set by invokeOriginalMethod)
    private static final ThreadLocal<Member> BYPASS = new ThreadLocal<>();

    private XposedBridge() {
    }

    /**
     * No member is refused here, whereas Xposed throws IllegalArgumentException for abstract
     * methods and for members that are neither methods nor constructors.
     */
    public static XC_MethodHook.Unhook hookMethod(Member method, XC_MethodHook callback) {
        // Adding a callback that is already on the member adds it again, so it runs twice per
        // call; Xposed ignores the duplicate.
        HOOKS.computeIfAbsent(method, m -> new CopyOnWriteArrayList<>()).add(callback);
        return callback.new Unhook(method);
    }

    static void unhookMethod(Member method, XC_MethodHook callback) {
        List<XC_MethodHook> hooks = HOOKS.get(method);
        if (hooks != null) hooks.remove(callback);
    }

    /** Hooks every method of that name declared on the class. */
    public static Set<XC_MethodHook.Unhook> hookAllMethods(Class<?> hookClass, String methodName, XC_MethodHook callback) {
        Set<XC_MethodHook.Unhook> unhooks = new HashSet<>();
        for (Method m : hookClass.getDeclaredMethods()) {
            if (m.getName().equals(methodName)) unhooks.add(hookMethod(m, callback));
        }
        return unhooks;
    }

    public static Set<XC_MethodHook.Unhook> hookAllConstructors(Class<?> hookClass, XC_MethodHook callback) {
        Set<XC_MethodHook.Unhook> unhooks = new HashSet<>();
        for (Constructor<?> c : hookClass.getDeclaredConstructors()) unhooks.add(hookMethod(c, callback));
        return unhooks;
    }

    /** Calls the member with its hooks skipped; a constructor makes a new instance. */
    public static Object invokeOriginalMethod(Member method, Object thisObject, Object[] args) {
        Member previous = BYPASS.get();
        BYPASS.set(method);
        try {
            if (method instanceof Constructor) {
                Constructor<?> c = (Constructor<?>) method;
                c.setAccessible(true);
                return c.newInstance(args);
            }
            Method m = (Method) method;
            m.setAccessible(true);
            return m.invoke(thisObject, args);
        } catch (InvocationTargetException e) {
            // The target's own exception is rethrown unwrapped; Xposed's invokeOriginalMethod
            // throws InvocationTargetException instead.
            throw sneaky(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw sneaky(e);
        } finally {
            BYPASS.set(previous);
        }
    }

    /**
     * Runs a call of member: before callbacks in order (one that sets a result stops
     * the rest and skips the original), the original with param.args unless skipped, then the
     * after callbacks of the hooks that ran, in reverse. Callback exceptions are logged and ignored.
     */
    public static Object callHooked(Member member, Object thisObject, Object[] args, OriginalBody body) {
        boolean bypass = member.equals(BYPASS.get());
        if (bypass) BYPASS.remove();
        List<XC_MethodHook> list = HOOKS.get(member);
        Object[] hooks = list == null || bypass ? new Object[0] : list.toArray();
        if (hooks.length == 0) {
            try {
                return body.call(thisObject, args);
            } catch (Throwable t) {
                throw sneaky(t);
            }
        }
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.method = member;
        param.thisObject = thisObject;
        param.args = args;
        int ran = 0;
        while (ran < hooks.length) {
            try {
                ((XC_MethodHook) hooks[ran++]).beforeHookedMethod(param);
            } catch (Throwable t) {
                log(t);
                param.result = null;
                param.throwable = null;
                param.returnEarly = false;
                continue;
            }
            if (param.returnEarly) break;
        }
        if (!param.returnEarly) {
            try {
                param.result = body.call(param.thisObject, param.args);
            } catch (Throwable t) {
                param.throwable = t;
            }
        }
        while (ran > 0) {
            Object result = param.result;
            Throwable throwable = param.throwable;
            try {
                ((XC_MethodHook) hooks[--ran]).afterHookedMethod(param);
            } catch (Throwable t) {
                log(t);
                param.result = result;
                param.throwable = throwable;
            }
        }
        if (param.throwable != null) throw sneaky(param.throwable);
        return param.result;
    }

    public static void log(String text) {
        // Writes to standard output, and the Throwable overload to standard error; Xposed writes
        // to its own log and logcat.
        System.out.println("Xposed: " + text);
    }

    public static void log(Throwable t) {
        System.err.print("Xposed: ");
        t.printStackTrace();
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
