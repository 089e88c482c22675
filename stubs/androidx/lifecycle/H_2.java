// Stand-in for AndroidX SavedStateRegistry under the name the compiled app uses.
package androidx.lifecycle;

public class H_2 {
    public boolean attached;

    /** Attaches the registry to its owner. */
    public void b() {
        attached = true;
    }
}
