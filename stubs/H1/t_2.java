// Stand-in for Kotlin's Ref.ObjectRef under the name the compiled app uses: one mutable slot.
package H1;

public final class t_2 {
    public Object d;
}
