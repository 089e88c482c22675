// Stand-in for the Xposed framework API (the real one is loaded by the framework on a device).
package de.robv.android.xposed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** Class, method and field lookups, and extra fields attached to objects and classes. */
public final class XposedHelpers {
    private XposedHelpers() {
    }

    public static final class ClassNotFoundError extends Error {
        public ClassNotFoundError(Throwable cause) {
            super(cause);
        }
    }

    public static Class<?> findClass(String className, ClassLoader classLoader) {
        // A null loader falls back to this class's loader; Xposed uses the boot class loader.
        if (classLoader == null) classLoader = XposedHelpers.class.getClassLoader();
        switch (className) {
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "void": return void.class;
            default:
                try {
                    // Array names such as "int[]" are not handled here, unlike Xposed, which
                    // accepts them.
                    return Class.forName(className, false, classLoader);
                } catch (ClassNotFoundException | LinkageError e) {
                    throw new ClassNotFoundError(e);
                }
        }
    }

    public static Class<?> findClassIfExists(String className, ClassLoader classLoader) {
        try {
            return findClass(className, classLoader);
        } catch (ClassNotFoundError e) {
            return null;
        }
    }

    /** The method declared on clazz with exactly these parameter types (Class objects or class names). */
    public static Method findMethodExact(Class<?> clazz, String methodName, Object... parameterTypes) {
        Class<?>[] types = new Class<?>[parameterTypes.length];
        for (int i = 0; i < types.length; i++) {
            Object type = parameterTypes[i];
            types[i] = type instanceof Class ? (Class<?>) type : findClass((String) type, clazz.getClassLoader());
        }
        try {
            Method m = clazz.getDeclaredMethod(methodName, types);
            m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            // The message names only the class and method; Xposed's also lists the parameter types
            // and ends in "#exact".
            throw new NoSuchMethodError(clazz.getName() + "#" + methodName);
        }
    }

    public static Method findMethodExactIfExists(Class<?> clazz, String methodName, Object... parameterTypes) {
        try {
            return findMethodExact(clazz, methodName, parameterTypes);
        } catch (NoSuchMethodError | ClassNotFoundError e) {
            return null;
        }
    }

    /** Field declared on clazz or a superclass, made accessible; null when absent. */
    public static Field findFieldIfExists(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /** The last element is the callback, the ones before it the parameter types. */
    public static XC_MethodHook.Unhook findAndHookMethod(Class<?> clazz, String methodName, Object... parameterTypesAndCallback) {
        // A last argument that is not a callback fails with ClassCastException, and no arguments
        // at all with NegativeArraySizeException; Xposed throws IllegalArgumentException.
        int n = parameterTypesAndCallback.length - 1;
        Object[] types = new Object[n];
        System.arraycopy(parameterTypesAndCallback, 0, types, 0, n);
        XC_MethodHook callback = (XC_MethodHook) parameterTypesAndCallback[n];
        return XposedBridge.hookMethod(findMethodExact(clazz, methodName, types), callback);
    }

    // Weak key matched by identity, so equals overrides of host objects don't matter.
    private static final class Key extends WeakReference<Object> {
        private final int hash;

        Key(Object referent, ReferenceQueue<Object> queue) {
            super(referent, queue);
            hash = System.identityHashCode(referent);
        }

        @Override
        public int hashCode() {
            return hash;
        }

        @Override
        public boolean equals(Object o) {
            return o == this || o instanceof Key && get() != null && ((Key) o).get() == get();
        }
    }

    private static final ReferenceQueue<Object> CLEARED = new ReferenceQueue<>();
    private static final Map<Key, Map<String, Object>> INSTANCE_FIELDS = new HashMap<>();
    private static final Map<Class<?>, Map<String, Object>> STATIC_FIELDS = new HashMap<>();

    private static Map<String, Object> instanceFields(Object obj, boolean create) {
        for (Reference<?> r; (r = CLEARED.poll()) != null; ) INSTANCE_FIELDS.remove(r);
        Map<String, Object> fields = INSTANCE_FIELDS.get(new Key(obj, null));
        if (fields == null && create) INSTANCE_FIELDS.put(new Key(obj, CLEARED), fields = new HashMap<>());
        return fields;
    }

    public static Object setAdditionalInstanceField(Object obj, String key, Object value) {
        synchronized (INSTANCE_FIELDS) {
            return instanceFields(obj, true).put(key, value);
        }
    }

    public static Object getAdditionalInstanceField(Object obj, String key) {
        synchronized (INSTANCE_FIELDS) {
            Map<String, Object> fields = instanceFields(obj, false);
            return fields == null ? null : fields.get(key);
        }
    }

    public static Object removeAdditionalInstanceField(Object obj, String key) {
        synchronized (INSTANCE_FIELDS) {
            Map<String, Object> fields = instanceFields(obj, false);
            return fields == null ? null : fields.remove(key);
        }
    }

    public static Object setAdditionalStaticField(Class<?> clazz, String key, Object value) {
        synchronized (STATIC_FIELDS) {
            return STATIC_FIELDS.computeIfAbsent(clazz, c -> new HashMap<>()).put(key, value);
        }
    }

    public static Object getAdditionalStaticField(Class<?> clazz, String key) {
        synchronized (STATIC_FIELDS) {
            Map<String, Object> fields = STATIC_FIELDS.get(clazz);
            return fields == null ? null : fields.get(key);
        }
    }

    public static Object removeAdditionalStaticField(Class<?> clazz, String key) {
        synchronized (STATIC_FIELDS) {
            Map<String, Object> fields = STATIC_FIELDS.get(clazz);
            return fields == null ? null : fields.remove(key);
        }
    }
}
