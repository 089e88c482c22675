// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: a CompositionLocal with its default value.
package F;

public final class q0_2 {
    public final Object a;

    public q0_2(Object defaultValue) {
        a = defaultValue;
    }
}
