/*
 * Stores the arguments of ModuleConfig.SwitchItem and calls it again on each invoke, taking the
 * composer from invoke's first argument. Unlike the wrappers that pass F.l_2.u(1), this one keeps
 * its changed value and derives the trailing int from it.
 */
package composeui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import F.t_2;

import T.o_2;

import c2.ModuleConfig;

public final class ScaledLambda implements Function2 {
    public final Function1 onChange;
    public final boolean checked;
    public final o_2 modifier;
    public final long color;
    public final int width;
    public final float scale;
    public final long offset;
    public final boolean animated;
    /**
     * Set only in the constructor and read by invoke to build the trailing int.
     */
    public final int changed;

    @Override
    public final Object invoke(Object object1, Object object2) {
        t_2 composer = (t_2) object1;
        ((Integer) object2).intValue();
        // The stored changed value gets bit 0 set before F.l_2.u, for example 6 becomes 7.
        int arg1 = F.l_2.u(changed | 1);
        ModuleConfig.SwitchItem(this.onChange, this.checked, this.modifier, this.color, this.width, this.scale, this.offset, this.animated, composer, arg1);
        return Unit.INSTANCE;
    }

    /**
     * Stores every argument, changed included, in the field of the same name.
     */
    public ScaledLambda(Function1 onChange, boolean checked, o_2 modifier, long color, int width, float scale, long offset, boolean animated, int changed) {
        this.onChange = onChange;
        this.checked = checked;
        this.modifier = modifier;
        this.color = color;
        this.width = width;
        this.scale = scale;
        this.offset = offset;
        this.animated = animated;
        this.changed = changed;
    }
}
