// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: Arrangement.Top / Start: children packed with no space.
package r;

public final class m_2 implements c_2 {
    @Override
    public float a() {
        return 0;
    }
}
