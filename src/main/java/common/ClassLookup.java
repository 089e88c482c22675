/*
 * Null-tolerant reflection helpers that the hooks use to find host classes, read and write fields,
 * and call or hook methods. Each helper turns a missing member or a thrown exception into null, a
 * log line or a no-op, so callers must check what they get back. An instance also serves as the
 * failure callback passed to the emoji font loader, and a static helper finds the saved-state
 * owner tagged on a view tree.
 */
package common;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.G_2;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import ru.welbelix.telegramtweaks.R;

/**
 * Reflection helpers shared by the hooks, and the emoji loader's callback.
 */
public final class ClassLookup {
    /** The host class of that name, or null when the app has none. */
    public static Class findClass(XC_LoadPackage.LoadPackageParam lpp, String name) {
        return XposedHelpers.findClassIfExists(name, lpp.classLoader);
    }

    /** A declared field's value, searched up the class chain; null for a null object or no field. */
    public static Object getField(Object obj, String name) {
        if (obj == null) return null;
        Field f = XposedHelpers.findFieldIfExists(obj.getClass(), name);
        try {
            // XposedHelpers hands back fields already made accessible, so this works on private
            // fields.
            return f != null ? f.get(obj) : null;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Calls the first method of that name, up the class chain, whose parameters accept args (null
     * fits any object, a boxed value its primitive). Returns null for a null target, no such
     * method, or any exception, which is swallowed.
     */
    public static Object invoke(Object target, String name, Object... args) {
        if (target == null) return null;
        // A null varargs array is treated as no arguments, so it matches only zero-parameter
        // methods.
        Object[] values = args != null ? args : new Object[0];
        // Subclass methods are checked before superclass ones, so an override wins. Within one
        // class getDeclaredMethods has no fixed order, so when two overloads both accept args,
        // either one may be chosen.
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && accepts(m.getParameterTypes(), values)) {
                    // The first match is called even if it throws; invokeMethod then yields null
                    // and no later candidate is tried.
                    return invokeMethod(m, target, values);
                }
            }
        }
        return null;
    }

    /**
     * Checks the argument count first, then each position: a primitive parameter needs a non-null
     * argument of exactly its wrapper class, and a reference parameter takes any instance of its
     * type or null.
     */
    private static boolean accepts(Class[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Class t = types[i];
            if (t.isPrimitive()) {
                // Reading element 0 of a new one-element primitive array gives the boxed default,
                // whose class is the wrapper. For int that is Integer, so an Integer argument fits
                // but a Long or Short does not, because no widening is applied.
                if (args[i] == null || Array.get(Array.newInstance(t, 1), 0).getClass() != args[i].getClass()) return false;
            } else if (args[i] != null && !t.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /** Calls method on receiver (null for a static one); null on any exception. */
    public static Object invokeMethod(Method method, Object receiver, Object... args) {
        try {
            // setAccessible lets private host methods be called; an exception thrown by the method
            // itself arrives wrapped and is also mapped to null.
            method.setAccessible(true);
            return method.invoke(receiver, args);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Hooks the method of that name taking the given parameter types (the last argument is the
     * hook); with no types, every method of that name. A missing method is logged and skipped.
     */
    public static void hookMethod(Class cls, String name, Object... typesAndHook) {
        try {
            // A lone element can only be the callback, so every overload with this name is hooked.
            if (typesAndHook.length == 1) {
                XposedBridge.hookAllMethods(cls, name, (XC_MethodHook) typesAndHook[0]);
            } else {
                // Otherwise the leading elements are the parameter types and the last one is the
                // callback, which is the form findAndHookMethod expects.
                XposedHelpers.findAndHookMethod(cls, name, typesAndHook);
            }
        } catch (Throwable th) {
            // Catches lookup errors of any kind, so one absent method never stops the caller's
            // remaining hooks.
            Logger.log("Cannot hook " + cls.getName() + "." + name);
        }
    }

    /** Sets the fragment's dialogStoriesCell field; a null fragment is left alone. */
    public static void setStoriesView(Object fragment, View view) {
        if (fragment == null) return;
        Field f = XposedHelpers.findFieldIfExists(fragment.getClass(), "dialogStoriesCell");
        try {
            if (f != null) f.set(fragment, view);
        } catch (Throwable ignored) {
        }
    }

    /** Emoji font load failure: logged, the app goes on without the font. */
    public void onFailure(Throwable th) {
        // Logged under the ClassLookup tag, which the emoji loader test reads back to count
        // failures.
        Log.w("ClassLookup", "Emoji font load failed", th);
    }

    /** The saved-state registry owner tagged on view or its nearest tagged ancestor, or null. */
    public static Object getSavedStateOwner(View view) {
        return G_2.find(view, R.id.view_tree_saved_state_registry_owner);
    }
}
