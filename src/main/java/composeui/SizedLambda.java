package composeui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import F.t_2;

import c2.ClassLookup;

/**
 * Calls ClassLookup.divider with the captured thickness. The changed constructor argument is not
 * stored.
 */
public final class SizedLambda implements Function2 {
    public final float thickness;

    @Override
    public final Object invoke(Object object1, Object object2) {
        t_2 composer = (t_2) object1;
        ((Integer) object2).intValue();
        int arg1 = F.l_2.u(1);
        ClassLookup.divider(this.thickness, composer, arg1);
        return Unit.INSTANCE;
    }

    public SizedLambda(float thickness, int changed) {
        this.thickness = thickness;
    }
}
