package app.settings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import J1.UiUtils;

import android.content.Context;

import prefstore.PrefsFacade;
import prefstore.PrefsSource;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * One callback per mode. Modes 0 to 6 take a Boolean and pass notifyToggle a title resource plus
 * an on or off message resource. Any other mode takes an Integer.
 */
public final class IconToggleLambda implements Function1 {
    public final int mode;
    public final Context giga;

    public IconToggleLambda(Context context, int mode) {
        this.mode = mode;
        this.giga = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = this.giga;
        switch (this.mode) {
            case 0:
                // Modes 1, 5 and 6 use the 2131296372/2131296373 message pair, and every other
                // Boolean mode uses 2131296374/2131296375.
                UiUtils.notifyToggle(context, 2131296366, ((Boolean) obj).booleanValue() ? 2131296374 : 2131296375);
                break;
            case 1:
                UiUtils.notifyToggle(context, 2131296364, ((Boolean) obj).booleanValue() ? 2131296372 : 2131296373);
                break;
            case 2:
                UiUtils.notifyToggle(context, 2131296363, ((Boolean) obj).booleanValue() ? 2131296374 : 2131296375);
                break;
            case 3:
                UiUtils.notifyToggle(context, 2131296367, ((Boolean) obj).booleanValue() ? 2131296374 : 2131296375);
                break;
            case 4:
                UiUtils.notifyToggle(context, 2131296362, ((Boolean) obj).booleanValue() ? 2131296374 : 2131296375);
                break;
            case 5:
                UiUtils.notifyToggle(context, 2131296371, ((Boolean) obj).booleanValue() ? 2131296372 : 2131296373);
                break;
            case 6:
                UiUtils.notifyToggle(context, 2131296370, ((Boolean) obj).booleanValue() ? 2131296372 : 2131296373);
                break;
            default:
                // A null or non-Integer argument throws here, before any source is updated.
                int intValue = (Integer) obj;
                AtomicBoolean atomicBoolean = PrefsFacade.initialized;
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
