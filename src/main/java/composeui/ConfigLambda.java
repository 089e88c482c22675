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
    public final Integer startIcon;
    public final Integer endIcon;
    public final Integer trailingIcon;
    public final Integer badgeIcon;
    public final ModulePreferenceProperty leftColor;
    public final ModulePreferenceProperty rightColor;
    public final ModulePreferenceProperty topColor;
    public final ModulePreferenceProperty bottomColor;
    public final ModulePreferenceProperty borderColor;
    public final String label;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final Function1 onFourth;
    public final Function1 onFifth;
    public final boolean enabled;
    public final r.c_2 colors;
    public final int updated;
    public final int updated1;

    @Override
    public final Object invoke(Object object1, Object object2) {
        t_2 composer = (t_2) object1;
        ((Integer) object2).intValue();
        int arg1 = F.l_2.u(1);
        // The trailing ints are F.l_2.u(1), then F.l_2.u of the field updated, then the field
        // updated1 as is.
        int arg2 = F.l_2.u(this.updated);
        int arg3 = this.updated1;
        // The argument order must match toggleSection exactly. Neighbours share types (five
        // properties, five callbacks, four Integers), so a swap still compiles.
        ModuleConfig.toggleSection(this.modifier, this.title, this.subtitle, this.startIcon, this.endIcon, this.trailingIcon, this.badgeIcon, this.leftColor, this.rightColor, this.topColor, this.bottomColor, this.borderColor, this.label, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.enabled, this.colors, composer, arg1, arg2, arg3);
        return Unit.INSTANCE;
    }

    public ConfigLambda(T.l_2 modifier, String title, String subtitle, Integer startIcon, Integer endIcon, Integer trailingIcon, Integer badgeIcon, ModulePreferenceProperty leftColor, ModulePreferenceProperty rightColor, ModulePreferenceProperty topColor, ModulePreferenceProperty bottomColor, ModulePreferenceProperty borderColor, String label, Function1 onFirst, Function1 onSecond, Function1 onThird, Function1 onFourth, Function1 onFifth, boolean enabled, r.c_2 colors, int updated, int updated1, int updated2) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.trailingIcon = trailingIcon;
        this.badgeIcon = badgeIcon;
        this.leftColor = leftColor;
        this.rightColor = rightColor;
        this.topColor = topColor;
        this.bottomColor = bottomColor;
        this.borderColor = borderColor;
        this.label = label;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.enabled = enabled;
        this.colors = colors;
        this.updated = updated1;
        this.updated1 = updated2;
    }
}
