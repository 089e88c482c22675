// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: the row MeasurePolicy (children centred vertically).
package r;

import android.view.Gravity;

public final class K_2 extends r0.w_2 {
    public K_2() {
        super(true, Gravity.START | Gravity.CENTER_VERTICAL);
    }
}
