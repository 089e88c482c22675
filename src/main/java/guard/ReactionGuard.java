/*
 * A zero-argument Kotlin function object that reads the reaction-blocking setting each time it is
 * called.
 */
package guard;

import kotlin.jvm.functions.Function0;

import ru.welbelix.telegramtweaks.XposedMod;

/**
 * Tells StoryHookCallback whether reaction blocking is on: invoke() is
 * XposedMod.callIsReactionBlockEnabled().
 */
public final class ReactionGuard implements Function0 {
    public final int id;

    public ReactionGuard(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        // Nothing is cached here; every call delegates again.
        return XposedMod.callIsReactionBlockEnabled();
    }
}
