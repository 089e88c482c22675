// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: State.
package F;

public interface Z0_2 {
    Object getValue();
}
