/*
 * Stores the arguments of ModuleConfig.toggleSection in a two-argument function object and calls
 * toggleSection again with them each time invoke runs. The first argument to invoke is cast to t_2
 * and passed on as the composer. The second must be an Integer; it is unboxed but otherwise
 * ignored. The constructor takes a changed value that no field keeps, so only changed1 and
 * defaults shape the trailing ints.
 */
package composeui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import F.t_2;

import c2.ModuleConfig;

import app.settings.ModulePreferenceProperty;

/**
 * Holds every argument of ModuleConfig.toggleSection, so the call can be repeated with the same
 * values.
 */
public final class ConfigLambda implements Function2 {
    public final T.l_2 modifier;
    public final String title;
    public final String subtitle;
    public final Integer icon1;
    public final Integer icon2;
    public final Integer icon3;
    public final Integer icon4;
    public final ModulePreferenceProperty p1;
    public final ModulePreferenceProperty p2;
    public final ModulePreferenceProperty p3;
    public final ModulePreferenceProperty p4;
    public final ModulePreferenceProperty p5;
    public final String note;
    public final Function1 on1;
    public final Function1 on2;
    public final Function1 on3;
    public final Function1 on4;
    public final Function1 on5;
    public final boolean enabled;
    public final r.c_2 arrangement;
    public final int changed1;
    public final int defaults;

    @Override
    public final Object invoke(Object object1, Object object2) {
        // A first argument that is not a t_2 throws ClassCastException here, and a null second
        // argument throws NullPointerException when it is unboxed on the next line.
        t_2 composer = (t_2) object1;
        ((Integer) object2).intValue();
        // This trailing int depends on no field, so it is the same on every call.
        int arg1 = F.l_2.u(1);
        // The trailing ints are F.l_2.u(1), then F.l_2.u of the field changed1, then the field
        // defaults as is.
        int arg2 = F.l_2.u(this.changed1);
        int arg3 = this.defaults;
        // The argument order must match toggleSection exactly. Neighbours share types (five
        // properties, five callbacks, four Integers), so a swap still compiles.
        ModuleConfig.toggleSection(this.modifier, this.title, this.subtitle, this.icon1, this.icon2, this.icon3, this.icon4, this.p1, this.p2, this.p3, this.p4, this.p5, this.note, this.on1, this.on2, this.on3, this.on4, this.on5, this.enabled, this.arrangement, composer, arg1, arg2, arg3);
        // toggleSection's result is not used; invoke returns Unit.INSTANCE because a Function2
        // must return an Object.
        return Unit.INSTANCE;
    }

    /**
     * Copies every argument into the field of the same name except changed, which sits between
     * arrangement and changed1 and is dropped.
     */
    public ConfigLambda(T.l_2 modifier, String title, String subtitle, Integer icon1, Integer icon2, Integer icon3, Integer icon4, ModulePreferenceProperty p1, ModulePreferenceProperty p2, ModulePreferenceProperty p3, ModulePreferenceProperty p4, ModulePreferenceProperty p5, String note, Function1 on1, Function1 on2, Function1 on3, Function1 on4, Function1 on5, boolean enabled, r.c_2 arrangement, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.note = note;
        this.on1 = on1;
        this.on2 = on2;
        this.on3 = on3;
        this.on4 = on4;
        this.on5 = on5;
        this.enabled = enabled;
        this.arrangement = arrangement;
        this.changed1 = changed1;
        this.defaults = defaults;
    }
}
