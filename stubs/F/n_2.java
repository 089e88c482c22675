// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: Composer.Companion.
package F;

public final class n_2 {
    /** What L() gives where nothing is remembered yet. */
    public static final i_2 a = new i_2();
}
