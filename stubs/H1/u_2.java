// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: Reflection's factory.
package H1;

public final class u_2 {
    public static final u_2 a = new u_2();
}
