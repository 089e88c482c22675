// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: LocalContext and LocalUriHandler.
package u0;

public final class a_2 {
    public static final F.q0_2 a = new F.q0_2(null);
    public static final F.q0_2 b = new F.q0_2(null);
}
