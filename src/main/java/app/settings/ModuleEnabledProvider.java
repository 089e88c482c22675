package app.settings;

import kotlin.jvm.functions.Function0;

import ru.welbelix.telegramtweaks.XposedMod;

/**
 * Returns the flag fixed at construction, run through XposedMod.callIsLongPressAllowed on every call.
 */
public final class ModuleEnabledProvider implements Function0 {
    public ModuleEnabledProvider(boolean allowLongPress) {
        this.allowLongPress = allowLongPress;
    }

    @Override
    public final Object invoke() {
        return XposedMod.callIsLongPressAllowed(allowLongPress);
    }

    public final boolean allowLongPress;
}
