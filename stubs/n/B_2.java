// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: background, clickable and verticalScroll.
package n;

import kotlin.jvm.functions.Function0;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class B_2 {
    /** background(color, shape); color is 0xAARRGGBB. */
    public static T.o_2 b(T.o_2 modifier, long color, a0.y_2 shape) {
        return new T.o_2(modifier) {
            @Override
            protected void a(View v, LinearLayout.LayoutParams lp) {
                GradientDrawable d = new GradientDrawable();
                d.setColor((int) color);
                d.setCornerRadius(px(v, shape.a));
                v.setBackground(d);
            }
        };
    }

    /** clickable: a click listener running onClick. */
    public static T.o_2 c(T.o_2 modifier, p.i_2 interactionSource, B.K_2 indication, Function0 onClick) {
        return new T.o_2(modifier) {
            @Override
            protected void a(View v, LinearLayout.LayoutParams lp) {
                // interactionSource and indication are ignored, so no pressed indication is drawn,
                // unlike Compose's clickable.
                v.setOnClickListener(x -> onClick.invoke());
            }
        };
    }

    /** rememberScrollState: the ScrollView keeps the position, so the state holds nothing. */
    public static Object h(F.t_2 composer) {
        Object state = composer.L();
        if (state == F.n_2.a) {
            state = new Object();
            composer.f0(state);
        }
        return state;
    }

    /** verticalScroll: the node is put in a ScrollView, which takes the node's place in its parent. */
    public static T.o_2 j(T.o_2 modifier, Object scrollState) {
        return new T.o_2(modifier) {
            @Override
            protected void a(View v, LinearLayout.LayoutParams lp) {
                if (v.getParent() == null) {
                    ScrollView scroll = new ScrollView(v.getContext());
                    scroll.setVerticalScrollBarEnabled(false);
                    scroll.addView(v, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        };
    }
}
