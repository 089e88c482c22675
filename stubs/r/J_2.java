// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: rowMeasurePolicy.
package r;

public final class J_2 {
    public static K_2 a(m_2 arrangement, F.t_2 composer, int changed) {
        // Ignores the arrangement, so Compose's spacedBy gaps are lost here.
        return new K_2();
    }
}
