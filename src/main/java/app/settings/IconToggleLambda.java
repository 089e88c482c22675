/*
 * Handles a settings toggle as a one-argument callback chosen by mode. Modes 0 to 6 expect a
 * Boolean and report the new state through UiUtils.notifyToggle, pairing the setting's title
 * string with a state string. Any other mode expects an Integer and passes it, with the stored
 * context, to setStoriesOptions on each PrefsSource from PrefsFacade.getProviders(). Every path
 * returns Unit.
 */
package app.settings;

import ru.welbelix.telegramtweaks.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import J1.UiUtils;

import android.content.Context;

import prefstore.PrefsFacade;
import prefstore.PrefsSource;

import java.util.ArrayList;

import kotlin.Unit;

public final class IconToggleLambda implements Function1 {
    public final int mode;
    public final Context context;

    public IconToggleLambda(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // True selects the hidden or off string and false the shown or on one; for example, mode 1
        // with true shows disable_mute_unmute with feature_off. A null argument throws when it is
        // unboxed.
        switch (this.mode) {
            case 0:
                // Modes 1, 5 and 6 use the feature_off/feature_on message pair, and every other
                // Boolean mode uses button_hidden/button_shown.
                UiUtils.notifyToggle(context, R.string.remove_search, ((Boolean) obj).booleanValue() ? R.string.button_hidden : R.string.button_shown);
                break;
            case 1:
                UiUtils.notifyToggle(context, R.string.disable_mute_unmute, ((Boolean) obj).booleanValue() ? R.string.feature_off : R.string.feature_on);
                break;
            case 2:
                UiUtils.notifyToggle(context, R.string.remove_giga_group_info, ((Boolean) obj).booleanValue() ? R.string.button_hidden : R.string.button_shown);
                break;
            case 3:
                UiUtils.notifyToggle(context, R.string.remove_suggest, ((Boolean) obj).booleanValue() ? R.string.button_hidden : R.string.button_shown);
                break;
            case 4:
                UiUtils.notifyToggle(context, R.string.remove_gift, ((Boolean) obj).booleanValue() ? R.string.button_hidden : R.string.button_shown);
                break;
            case 5:
                UiUtils.notifyToggle(context, R.string.disable_message_summarize, ((Boolean) obj).booleanValue() ? R.string.feature_off : R.string.feature_on);
                break;
            case 6:
                UiUtils.notifyToggle(context, R.string.disable_message_sharing, ((Boolean) obj).booleanValue() ? R.string.feature_off : R.string.feature_on);
                break;
            default:
                // For a null argument, unboxing throws NullPointerException; for a Boolean, the
                // cast throws ClassCastException.
                int intValue = (Integer) obj;
                // This check runs before the loop, so a null context fails even when no source is
                // registered.
                Intrinsics.checkNotNullParameter(context, "context");
                // Pass the selected value on to every registered source
                for (PrefsSource prefsSource : (ArrayList<PrefsSource>) PrefsFacade.getProviders()) {
                    prefsSource.setStoriesOptions(context, intValue);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
