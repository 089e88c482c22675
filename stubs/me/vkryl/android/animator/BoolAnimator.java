// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package me.vkryl.android.animator;

import org.telegram.HostHooks;

/** A boolean animated as a float from 0 to 1; the stand-in plays no frames, so a value is reached at once. */
public class BoolAnimator {
    private boolean value;

    public BoolAnimator(boolean initialValue) {
        value = initialValue;
    }

    public void setValue(boolean value, boolean animated) {
        HostHooks.call(BoolAnimator.class, "setValue", this, new Object[]{value, animated}, (t, a) -> this.value = (Boolean) a[0]);
    }

    public float getFloatValue() {
        return (Float) HostHooks.call(BoolAnimator.class, "getFloatValue", this, new Object[0], (t, a) -> value ? 1f : 0f);
    }
}
