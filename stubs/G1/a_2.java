// Stand-in for Kotlin's Function0 under the name the compiled app uses.
package G1;

public interface a_2 {
    Object b();
}
