/*
 * Wraps the settings content in a theme. One of two fixed seven-colour schemes is provided under
 * B.g_2.a, and the rows read it back through composer.j. The content is drawn inside a layout node
 * whose background is the scheme's n colour.
 */
package a2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import F.t_2;

import c2.ClassLookup;

/**
 * The app theme: its colour scheme is provided to the content, which is drawn on a background
 * filling the screen.
 */
public final class PreviewScreen {
    static final B.e_2 LIGHT = new B.e_2(0xFF1E6FD9L, 0xFFD3E4FBL, 0xFF0B2E5CL, 0xFFF7F9FCL, 0xFFE8EEF5L,
            0xFFB0BAC6L, 0xFF1A1C1EL);
    static final B.e_2 DARK = new B.e_2(0xFF8CB8F2L, 0xFF1F3F66L, 0xFFD3E4FBL, 0xFF111417L, 0xFF20262DL,
            0xFF56606BL, 0xFFE2E4E8L);

    /** dynamicColor would take the wallpaper colours; the plain views here have none, so it is not used. */
    public static void render(boolean darkTheme, boolean dynamicColor, Function2 content, t_2 composer, int changed) {
        B.e_2 scheme = darkTheme ? DARK : LIGHT;
        // The content runs inside the provide lambda, so its reads of B.g_2.a get this scheme;
        // q(true) closes the background node opened just before the content.
        composer.provide(B.g_2.a, scheme, (c, flags) -> {
            ClassLookup.node(composer, new r.p_2(), n.B_2.b(r.M_2.c, scheme.n, a0.y_2.b));
            content.invoke(composer, 0);
            composer.q(true);
            return Unit.INSTANCE;
        });
    }
}
