// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: TextAlign (3: centre).
package N0;

public final class k_2 {
    public final int a;

    public k_2(int value) {
        a = value;
    }
}
