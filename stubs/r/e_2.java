// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: Arrangement.
package r;

public final class e_2 {
    public static final m_2 a = new m_2();
    public static final a_2 c = new a_2(8);
}
