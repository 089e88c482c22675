// Stand-in for Kotlin's Function2 under the name the compiled app uses (also the composable content type).
package G1;

public interface e_2 {
    Object g(Object arg1, Object arg2);
}
