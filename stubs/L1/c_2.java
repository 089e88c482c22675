// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: KProperty0: a property read without a receiver argument.
package L1;

public interface c_2 extends d_2, G1.a_2 {
    Object d();
}
