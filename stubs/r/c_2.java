// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: Arrangement: the space between children.
package r;

public interface c_2 {
    /** Space in dp. */
    float a();
}
