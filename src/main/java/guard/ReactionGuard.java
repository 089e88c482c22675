package guard;

import ru.welbelix.telegramtweaks.XposedMod;

/**
 * Tells StoryHookCallback whether reaction blocking is on: b() is
 * XposedMod.callIsReactionBlockEnabled().
 */
public final class ReactionGuard implements G1.a_2 {
    public final int id;

    public ReactionGuard(int id) {
        this.id = id;
    }

    @Override
    public Object b() {
        return XposedMod.callIsReactionBlockEnabled();
    }
}
