package composeui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import F.t_2;

import c2.ClassLookup;

public final class ToggleLambda implements Function2 {
    public final int kind;
    public final boolean first;
    public final boolean second;
    public final Function1 onChange;
    public final int updated;

    @Override
    public final Object invoke(Object object1, Object object2) {
        t_2 composer = (t_2) object1;
        ((Integer) object2).intValue();
        // Bit 0 is set before F.l_2.u, for example updated 4 becomes 5. The other fields pass
        // unchanged to ClassLookup.ToggleItem.
        int arg1 = F.l_2.u(updated | 1);
        ClassLookup.ToggleItem(this.kind, this.first, this.second, this.onChange, composer, arg1);
        return Unit.INSTANCE;
    }

    public ToggleLambda(int kind, boolean first, boolean second, Function1 onChange, int updated) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.onChange = onChange;
        this.updated = updated;
    }
}
