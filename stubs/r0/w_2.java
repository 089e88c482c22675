// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: MeasurePolicy: a LinearLayout orientation and gravity.
package r0;

public class w_2 {
    public final boolean horizontal;
    public final int gravity;

    public w_2(boolean horizontal, int gravity) {
        this.horizontal = horizontal;
        this.gravity = gravity;
    }
}
