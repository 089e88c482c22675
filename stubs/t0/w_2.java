// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: a node factory.
package t0;

import android.content.Context;
import android.view.View;

public interface w_2 {
    View a(Context context);
}
