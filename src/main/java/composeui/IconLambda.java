package composeui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import F.t_2;

import c2.ClassLookup;

import app.settings.ModulePreferenceProperty;

/**
 * Calls ClassLookup.switchRow with the captured fields. The constructor's updated argument is
 * not stored, and updated1 is passed unchanged.
 */
public final class IconLambda implements Function2 {
    public final int kind;
    public final ModulePreferenceProperty state;
    public final boolean enabled;
    public final int updated1;

    @Override
    public final Object invoke(Object object1, Object object2) {
        t_2 composer = (t_2) object1;
        ((Integer) object2).intValue();
        int arg1 = F.l_2.u(1);
        ClassLookup.switchRow(this.kind, this.state, this.enabled, composer, arg1, this.updated1);
        return Unit.INSTANCE;
    }

    public IconLambda(int kind, ModulePreferenceProperty state, boolean enabled, int updated, int updated1) {
        this.kind = kind;
        this.state = state;
        this.enabled = enabled;
        this.updated1 = updated1;
    }
}
