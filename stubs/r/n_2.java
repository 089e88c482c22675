// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: columnMeasurePolicy.
package r;

public final class n_2 {
    public static p_2 a(F.t_2 composer) {
        return new p_2();
    }
}
