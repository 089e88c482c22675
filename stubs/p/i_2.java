// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: MutableInteractionSource (a click needs no more here).
package p;

/**
 * Empty, unlike Compose's MutableInteractionSource, which emits interactions.
 */
public final class i_2 {
}
