// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: the Box MeasurePolicy.
package r;

public final class i_2 {
    public static r0.w_2 d(T.c_2 alignment, boolean propagateMinConstraints) {
        // Children line up one below another here; Compose's Box overlaps them.
        return new r0.w_2(false, alignment.gravity);
    }
}
