// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: the type of Composer.Empty.
package F;

public final class i_2 {
}
