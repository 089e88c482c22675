// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: the require() failure.
package s;

public final class a_2 {
    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
