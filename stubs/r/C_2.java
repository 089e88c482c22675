// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: the weight modifier (the parent gives the node its share of the main axis).
package r;

import android.view.View;
import android.widget.LinearLayout;

public final class C_2 extends T.o_2 {
    final float weight;

    public C_2(float weight) {
        this(null, weight);
    }

    public C_2(T.o_2 outer, float weight) {
        super(outer);
        this.weight = weight;
    }

    @Override
    protected void a(View v, LinearLayout.LayoutParams lp) {
        // The child's own width stays set, so LinearLayout adds the share on top, unlike Compose.
        lp.weight = weight;
    }
}
