// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: ripple().
package B;

public final class J_2 {
    public static K_2 a(float radius, long color, int defaults) {
        return new K_2(color);
    }
}
