// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: a node setter.
package t0;

import android.view.View;

public interface d_2 {
    void a(View node, Object value);
}
