// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: the default content layout params of a ComponentActivity.
package layout;

import android.view.ViewGroup;

public final class LayoutHolder {
    public static final ViewGroup.LayoutParams layoutParams =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
