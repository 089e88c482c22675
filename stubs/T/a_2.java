// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: ComposedModifier materialization.
package T;

public final class a_2 {
    /** The modifiers here need no composing, so the chain is used as it is. */
    public static o_2 b(F.t_2 composer, o_2 modifier) {
        return modifier;
    }
}
