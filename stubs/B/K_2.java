// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: Indication (ripple); plain views show none.
package B;

public final class K_2 {
    public final long color;

    public K_2(long color) {
        this.color = color;
    }
}
