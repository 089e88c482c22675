// Stand-in for Kotlin's Function3 under the name the compiled app uses.
package G1;

public interface f_2 {
    Object f(Object arg1, Object arg2, Object arg3);
}
