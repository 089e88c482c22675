// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: the column MeasurePolicy.
package r;

import android.view.Gravity;

public final class p_2 extends r0.w_2 {
    public p_2() {
        super(false, Gravity.START | Gravity.TOP);
    }
}
