// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: ColorScheme (colours 0xAARRGGBB).
package B;

public final class e_2 {
    /** primary, primaryContainer, onPrimaryContainer, background, surfaceVariant, outline, onSurface. */
    public final long a, c, d, n, t, v, q;

    public e_2(long primary, long primaryContainer, long onPrimaryContainer, long background, long surfaceVariant,
            long outline, long onSurface) {
        a = primary;
        c = primaryContainer;
        d = onPrimaryContainer;
        n = background;
        t = surfaceVariant;
        v = outline;
        q = onSurface;
    }
}
