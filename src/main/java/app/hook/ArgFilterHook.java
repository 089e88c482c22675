package app.hook;

import kotlin.collections.ArraysKt;
import de.robv.android.xposed.XC_MethodHook;

import common.HookBase;

/**
 * Forces args[1] from true to false for tab indices 0 to 3 whose block flag is set. False values,
 * other indices and a non-Integer args[0] pass unchanged.
 */
public final class ArgFilterHook extends HookBase {
    public final boolean blockTab0;
    public final boolean blockTab1;
    public final boolean blockTab2;
    public final boolean blockTab3;

    public ArgFilterHook(boolean blockTab0, boolean blockTab1, boolean blockTab2, boolean blockTab3) {
        this.blockTab0 = blockTab0;
        this.blockTab1 = blockTab1;
        this.blockTab2 = blockTab2;
        this.blockTab3 = blockTab3;
    }

    @Override
    public final void beforeHook(XC_MethodHook.MethodHookParam param) {
        // args[0] — индекс, args[1] — значение
        Object first = ArraysKt.getOrNull(param.args, 0);
        Integer index = (first instanceof Integer) ? (Integer) first : null;
        if (index == null) {
            return;
        }
        int tab = index;

        Object second = ArraysKt.getOrNull(param.args, 1);
        Boolean value = (second instanceof Boolean) ? (Boolean) second : null;
        // Example: with blockTab2 set, args (2, true) become (2, false), while (2, false) is left
        // alone.
        if (value != null && value) {
            Boolean replacement = null;
            if (blockTab0 && tab == 0) {
                replacement = false;
            } else if (blockTab1 && tab == 1) {
                replacement = false;
            } else if (blockTab2 && tab == 2) {
                replacement = false;
            } else if (blockTab3 && tab == 3) {
                replacement = false;
            }
            if (replacement != null) {
                param.args[1] = replacement;
            }
        }
    }
}
