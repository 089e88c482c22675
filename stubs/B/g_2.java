// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: LocalColorScheme, by default a plain light scheme.
package B;

public final class g_2 {
    public static final F.q0_2 a = new F.q0_2(
            new e_2(0xFF3F51B5L, 0xFFD6DBF5L, 0xFF101A4DL, 0xFFFFFFFFL, 0xFFEEEEEEL, 0xFF9E9E9EL, 0xFF1C1C1CL));
}
