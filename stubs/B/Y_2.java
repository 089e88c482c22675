// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: Text, a TextView.
package B;

import android.view.Gravity;
import android.widget.TextView;

public final class Y_2 {
    /**
     * color 0 takes the scheme's onSurface; fontSize holds the sp value's float bits (0: 16 sp);
     * textAlign 3 centres. The other values are not used by plain views.
     */
    public static void b(String text, T.o_2 modifier, long color, long fontSize, long fontStyle, N0.k_2 textAlign,
            long letterSpacing, int overflow, boolean softWrap, int maxLines, int minLines, Object onTextLayout,
            F.t_2 composer, int changed, int changed1, int defaults) {
        TextView v = (TextView) composer.node(1, TextView::new);
        F.l_2.s(composer, t0.e_2.c, modifier != null ? modifier : T.l_2.a);
        v.setText(text);
        v.setTextColor((int) (color != 0 ? color : ((e_2) composer.j(g_2.a)).q));
        v.setTextSize(fontSize != 0 ? Float.intBitsToFloat((int) fontSize) : 16);
        v.setGravity(textAlign != null && textAlign.a == 3 ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        composer.q(true);
    }
}
