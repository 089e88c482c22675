// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: ComposeUiNode.Companion.
package t0;

public final class f_2 {
    public static final f_2 c = new f_2();
}
