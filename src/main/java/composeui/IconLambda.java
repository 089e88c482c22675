/*
 * Repeats ClassLookup.switchRow as a two-argument function object. The composer comes from
 * invoke's first argument, and the trailing int is always F.l_2.u(1), whatever the constructor was
 * given. The Integer second argument is only unboxed, so passing null throws NullPointerException.
 */
package composeui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import F.t_2;

import c2.ClassLookup;

import app.settings.ModulePreferenceProperty;

/**
 * Calls ClassLookup.switchRow with the captured fields. The constructor's changed argument is
 * not stored, and defaults is passed unchanged.
 */
public final class IconLambda implements Function2 {
    public final int labelRes;
    public final ModulePreferenceProperty state;
    public final boolean enabled;
    public final int defaults;

    @Override
    public final Object invoke(Object object1, Object object2) {
        t_2 composer = (t_2) object1;
        ((Integer) object2).intValue();
        int arg1 = F.l_2.u(1);
        ClassLookup.switchRow(this.labelRes, this.state, this.enabled, composer, arg1, this.defaults);
        return Unit.INSTANCE;
    }

    public IconLambda(int labelRes, ModulePreferenceProperty state, boolean enabled, int changed, int defaults) {
        this.labelRes = labelRes;
        this.state = state;
        this.enabled = enabled;
        this.defaults = defaults;
    }
}
