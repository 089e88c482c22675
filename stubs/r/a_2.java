// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: Arrangement.spacedBy.
package r;

public final class a_2 implements c_2 {
    public final float space;

    public a_2(float space) {
        this.space = space;
    }

    @Override
    public float a() {
        return space;
    }
}
