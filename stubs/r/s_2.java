// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: fillMaxWidth / fillMaxSize.
package r;

import android.view.View;
import android.widget.LinearLayout;

public final class s_2 extends T.o_2 {
    final boolean height;

    public s_2(T.o_2 outer, boolean height) {
        super(outer);
        this.height = height;
    }

    @Override
    protected void a(View v, LinearLayout.LayoutParams lp) {
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (height) lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
