// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: Shape: a rectangle with rounded corners.
package a0;

public final class y_2 {
    /** RectangleShape. */
    public static final y_2 b = new y_2(0);

    /** Corner radius in dp. */
    public final float a;

    public y_2(float cornerRadius) {
        a = cornerRadius;
    }
}
