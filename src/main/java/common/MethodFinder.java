/*
 * Looks up a host method by its name alone and makes it callable, without regard to its overloads.
 */
package common;

import java.lang.reflect.Method;

/**
 * Finds a host method by name alone, whatever its parameters.
 */
public final class MethodFinder {
    /**
     * declared true searches the methods declared on cls (any access), false its public ones
     * including inherited. The first name match is made accessible; null when none or cls is null.
     */
    public static Method findMethod(String name, Class cls, boolean declared) {
        if (cls == null) return null;
        // Neither getDeclaredMethods nor getMethods has a fixed order, so when a name is
        // overloaded the method returned is arbitrary.
        for (Method method : declared ? cls.getDeclaredMethods() : cls.getMethods()) {
            if (method.getName().equals(name)) {
                // Made accessible here, so callers can invoke private methods directly.
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }
}
