package composeui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import F.t_2;

import T.o_2;

import c2.ModuleConfig;

import java.util.List;

/**
 * Repeats ModuleConfig.optionSelector with the captured arguments. The integer passed to invoke is
 * unboxed but otherwise unused.
 */
public final class SettingsItemLambda implements Function2 {
    public final String text;
    public final List items;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final o_2 modifier;
    public final String title;
    public final boolean enabled;

    @Override
    public final Object invoke(Object object1, Object object2) {
        t_2 composer = (t_2) object1;
        ((Integer) object2).intValue();
        int arg1 = F.l_2.u(1);
        ModuleConfig.optionSelector(this.text, this.items, this.selectedIndex, this.onSelect, this.modifier, this.title, this.enabled, composer, arg1);
        return Unit.INSTANCE;
    }

    /**
     * changed is accepted but not stored. The last argument passed to optionSelector is always
     * F.l_2.u(1).
     */
    public SettingsItemLambda(String text, List items, int selectedIndex, Function1 onSelect, o_2 modifier, String title, boolean enabled, int changed) {
        this.text = text;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.title = title;
        this.enabled = enabled;
    }
}
