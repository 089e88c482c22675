// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: padding and Spacer.
package r;

import android.view.View;
import android.widget.LinearLayout;

public final class x_2 {
    /** padding(all) in dp. */
    public static T.o_2 f(T.o_2 modifier, float all) {
        return pad(modifier, all, all, all, all);
    }

    /** padding(start, top, end) in dp; bits of mask mark arguments left at 0 (bit 3: bottom, always 0). */
    public static T.o_2 h(T.o_2 modifier, float start, float top, float end, int mask) {
        return pad(modifier, (mask & 1) != 0 ? 0 : start, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? 0 : end, 0);
    }

    static T.o_2 pad(T.o_2 modifier, float start, float top, float end, float bottom) {
        return new T.o_2(modifier) {
            @Override
            protected void a(View v, LinearLayout.LayoutParams lp) {
                // View padding always lies inside the background and click area whatever the chain
                // order, while in Compose padding placed before those leaves the margin outside
                // them.
                v.setPaddingRelative(v.getPaddingStart() + px(v, start), v.getPaddingTop() + px(v, top),
                        v.getPaddingEnd() + px(v, end), v.getPaddingBottom() + px(v, bottom));
            }
        };
    }

    /** Spacer: an empty view sized by modifier. */
    public static void a(F.t_2 composer, T.o_2 modifier) {
        composer.node(4, View::new);
        F.l_2.s(composer, t0.e_2.c, modifier);
        composer.q(true);
    }
}
