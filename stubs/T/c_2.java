// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: Alignment, as a gravity.
package T;

import android.view.Gravity;

public final class c_2 {
    public static final c_2 d = new c_2(Gravity.START | Gravity.CENTER_VERTICAL);

    public final int gravity;

    public c_2(int gravity) {
        this.gravity = gravity;
    }
}
