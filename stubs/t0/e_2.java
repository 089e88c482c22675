// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: ComposeUiNode's factory and setters.
package t0;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class e_2 {
    /** A layout node: a vertical LinearLayout. */
    public static final w_2 b = context -> {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    };

    /** Modifier: clears what the last one set, then applies the chain (layouts fill the width). */
    public static final d_2 c = (v, value) -> {
        v.setPaddingRelative(0, 0, 0, 0);
        v.setBackground(null);
        v.setOnClickListener(null);
        v.setClickable(false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                v instanceof LinearLayout ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ((T.o_2) value).apply(v, lp);
        (v.getParent() instanceof ScrollView ? (View) v.getParent() : v).setLayoutParams(lp);
    };

    /** Composition locals: views read none. */
    public static final d_2 d = (v, value) -> {
    };

    /** Measure policy: orientation and gravity. */
    public static final d_2 e = (v, value) -> {
        // Only orientation and gravity are taken; LinearLayout does the measuring, where Compose
        // runs the policy's own measure code.
        r0.w_2 policy = (r0.w_2) value;
        ((LinearLayout) v).setOrientation(policy.horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        ((LinearLayout) v).setGravity(policy.gravity);
    };

    /** Compound key hash: views keep none. */
    public static final d_2 f = (v, value) -> {
    };

    public static final c_2 g = v -> {
    };
}
