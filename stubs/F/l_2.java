// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: the node Updater helpers.
package F;

public final class l_2 {
    /** Applies value to the node at hand through setter. */
    public static void s(t_2 composer, t0.d_2 setter, Object value) {
        setter.a(composer.view(), value);
    }

    public static void n(t_2 composer, Integer value, t0.d_2 setter) {
        setter.a(composer.view(), value);
    }

    public static void r(t_2 composer, t0.c_2 block) {
        block.a(composer.view());
    }

    /** Changed flags passed on to a restarted group, unchanged here (nothing is skipped). */
    public static int u(int flags) {
        return flags;
    }
}
