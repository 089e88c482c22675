// Stand-in for Kotlin's Unit under the name the compiled app uses.
package v1;

public final class l_2 {
    public static final l_2 a = new l_2();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
