/*
 * Forwards an option index chosen on the settings screen to the stories preference, which takes
 * PrefDelegate.set's Integer path because the value is not a Boolean.
 */
package B;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import Z1.ModulePrefs;

/** The stories option callback (mode 5): stores the chosen index in the preferences. */
public final class StoriesOptionCallback implements Function1 {
    public final int mode;
    public final Object prefs;

    public StoriesOptionCallback(int mode, Object prefs) {
        this.mode = mode;
        this.prefs = prefs;
    }

    @Override
    public Object invoke(Object index) {
        ((ModulePrefs) prefs).selectedOption.set(ModulePrefs.properties[7], index);
        return Unit.INSTANCE;
    }
}
