package app.settings;

import ru.welbelix.telegramtweaks.XposedMod;

/**
 * Returns the flag fixed at construction, run through XposedMod.callIsLongPressAllowed on every call.
 */
public final class ModuleEnabledProvider implements G1.a_2 {
    public ModuleEnabledProvider(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object b() {
        return XposedMod.callIsLongPressAllowed(enabled);
    }

    public final boolean enabled;
}
