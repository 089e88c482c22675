// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: a property reference (owner class, name, getter signature, bound receiver or null).
package H1;

public class m_2 implements L1.d_2 {
    public final Object e;
    public final Class owner;
    public final String name;
    public final String signature;

    public m_2(Object receiver, Class owner, String name, String signature, int flags) {
        e = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    /** The reflected property: the reference itself. */
    public L1.a_2 a() {
        return this;
    }
}
