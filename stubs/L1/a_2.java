// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: KCallable.
package L1;

public interface a_2 {
}
