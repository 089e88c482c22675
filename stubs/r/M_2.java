// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: the size modifiers.
package r;

import android.view.View;
import android.widget.LinearLayout;

public final class M_2 {
    /** fillMaxWidth. */
    public static final s_2 a = new s_2(null, false);
    /** fillMaxSize. */
    public static final s_2 c = new s_2(null, true);

    /** height in dp. */
    public static T.o_2 a(T.o_2 modifier, float height) {
        return new T.o_2(modifier) {
            @Override
            protected void a(View v, LinearLayout.LayoutParams lp) {
                lp.height = px(v, height);
            }
        };
    }

    /** width in dp. */
    public static T.o_2 b(T.o_2 modifier, float width) {
        return new T.o_2(modifier) {
            @Override
            protected void a(View v, LinearLayout.LayoutParams lp) {
                lp.width = px(v, width);
            }
        };
    }
}
