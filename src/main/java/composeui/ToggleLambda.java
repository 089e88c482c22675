/*
 * Calls ClassLookup.ToggleItem again with the stored label resource, checked and enabled flags and
 * onChange callback, taking the composer from invoke's first argument. Only the changed field
 * shapes the trailing int. The Integer second argument is unboxed and discarded, and it throws if
 * it is null.
 */
package composeui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import F.t_2;

import c2.ClassLookup;

public final class ToggleLambda implements Function2 {
    public final int labelRes;
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onChange;
    public final int changed;

    @Override
    public final Object invoke(Object object1, Object object2) {
        t_2 composer = (t_2) object1;
        ((Integer) object2).intValue();
        // Bit 0 is set before F.l_2.u, for example changed 4 becomes 5. The other fields pass
        // unchanged to ClassLookup.ToggleItem.
        int arg1 = F.l_2.u(changed | 1);
        ClassLookup.ToggleItem(this.labelRes, this.checked, this.enabled, this.onChange, composer, arg1);
        return Unit.INSTANCE;
    }

    public ToggleLambda(int labelRes, boolean checked, boolean enabled, Function1 onChange, int changed) {
        this.labelRes = labelRes;
        this.checked = checked;
        this.enabled = enabled;
        this.onChange = onChange;
        this.changed = changed;
    }
}
