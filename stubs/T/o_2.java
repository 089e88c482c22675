// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: Modifier.
package T;

import android.view.View;
import android.widget.LinearLayout;

/** A chain of elements; each applies itself to a node view and the layout params it gets. */
public abstract class o_2 {
    final o_2 outer;

    protected o_2(o_2 outer) {
        this.outer = outer;
    }

    /** Applies the chain, outermost element first. */
    public final void apply(View v, LinearLayout.LayoutParams lp) {
        if (outer != null) outer.apply(v, lp);
        a(v, lp);
    }

    protected abstract void a(View v, LinearLayout.LayoutParams lp);

    /** dp to pixels. */
    public static int px(View v, float dp) {
        return Math.round(dp * v.getResources().getDisplayMetrics().density);
    }
}
