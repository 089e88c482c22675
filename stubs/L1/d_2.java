// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: KProperty.
package L1;

public interface d_2 extends a_2 {
}
