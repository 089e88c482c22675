// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: Color: colours are longs holding 0xAARRGGBB.
package a0;

public final class r_2 {
    /** Transparent. */
    public static final long e = 0L;
}
