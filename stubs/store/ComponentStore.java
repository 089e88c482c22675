// Stand-in for the AndroidX saved-state runtime's small component store under the name the compiled app uses.
package store;

public final class ComponentStore {
    /** Slots for up to capacity components. */
    public final Object[] items;

    public ComponentStore(int capacity) {
        this.items = new Object[capacity];
    }
}
