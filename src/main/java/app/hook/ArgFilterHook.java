package app.hook;

import kotlin.collections.ArraysKt;
import de.robv.android.xposed.XC_MethodHook;

import common.HookBase;

/**
 * Forces args[1] from true to false for button indices 0 to 3 whose hide flag is set. False values,
 * other indices and a non-Integer args[0] pass unchanged.
 */
public final class ArgFilterHook extends HookBase {
    public final boolean hideSearch;
    public final boolean hideGift;
    public final boolean hideSuggest;
    public final boolean hideGigaGroupInfo;

    public ArgFilterHook(boolean hideSearch, boolean hideGift, boolean hideSuggest, boolean hideGigaGroupInfo) {
        this.hideSearch = hideSearch;
        this.hideGift = hideGift;
        this.hideSuggest = hideSuggest;
        this.hideGigaGroupInfo = hideGigaGroupInfo;
    }

    @Override
    public final void beforeHook(XC_MethodHook.MethodHookParam param) {
        // args[0] — индекс, args[1] — значение
        Object first = ArraysKt.getOrNull(param.args, 0);
        Integer index = (first instanceof Integer) ? (Integer) first : null;
        if (index == null) {
            return;
        }
        int button = index;

        Object second = ArraysKt.getOrNull(param.args, 1);
        Boolean value = (second instanceof Boolean) ? (Boolean) second : null;
        // Example: with hideSuggest set, args (2, true) become (2, false), while (2, false) is left
        // alone.
        if (value != null && value) {
            Boolean replacement = null;
            if (hideSearch && button == 0) {
                replacement = false;
            } else if (hideGift && button == 1) {
                replacement = false;
            } else if (hideSuggest && button == 2) {
                replacement = false;
            } else if (hideGigaGroupInfo && button == 3) {
                replacement = false;
            }
            if (replacement != null) {
                param.args[1] = replacement;
            }
        }
    }
}
