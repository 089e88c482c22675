// Stand-in for Kotlin's Function1 under the name the compiled app uses.
package G1;

public interface c_2 {
    Object i(Object arg);
}
