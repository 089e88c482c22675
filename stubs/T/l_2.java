// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: the empty Modifier.
package T;

import android.view.View;
import android.widget.LinearLayout;

public final class l_2 extends o_2 {
    public static final l_2 a = new l_2();

    private l_2() {
        super(null);
    }

    @Override
    protected void a(View v, LinearLayout.LayoutParams lp) {
    }
}
