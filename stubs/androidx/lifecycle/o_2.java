// Stand-in for AndroidX Lifecycle.State under the name the compiled app uses.
package androidx.lifecycle;

public enum o_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
