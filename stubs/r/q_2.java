// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: ColumnScope.
package r;

public final class q_2 {
    public static final q_2 a = new q_2();
}
