// Part of the stand-in for the host messenger app (the module runs inside the real app on a device): hooked calls.
package org.telegram;

import de.robv.android.xposed.XposedBridge;

import java.lang.reflect.Executable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Routes the host's hookable calls through the Xposed stand-in's registry, as a device's runtime would. */
public final class HostHooks {
    private static final Map<String, Executable> MEMBERS = new ConcurrentHashMap<>();

    private HostHooks() {
    }

    /** Calls body as c's declared member name ("<init>": a constructor) taking args.length parameters, hooks around it. */
    public static Object call(Class<?> c, String name, Object self, Object[] args, XposedBridge.OriginalBody body) {
        Executable member = MEMBERS.computeIfAbsent(c.getName() + "#" + name + "/" + args.length, k -> {
            for (Executable e : name.equals("<init>") ? c.getDeclaredConstructors() : c.getDeclaredMethods()) {
                if ((e.getName().equals(name) || name.equals("<init>")) && e.getParameterCount() == args.length) return e;
            }
            throw new IllegalStateException(k);
        });
        return XposedBridge.callHooked(member, self, args, body);
    }
}
