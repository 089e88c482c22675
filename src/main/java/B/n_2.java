package B;

import kotlin.Unit;

import Z1.ModulePrefs;

/** The stories option callback (mode 5): stores the chosen index in the preferences. */
public final class n_2 implements G1.c_2 {
    public final int mode;
    public final Object receiver;

    public n_2(int mode, Object receiver) {
        this.mode = mode;
        this.receiver = receiver;
    }

    @Override
    public Object i(Object index) {
        ((ModulePrefs) receiver).selectedOption.set(ModulePrefs.properties[7], index);
        return Unit.INSTANCE;
    }
}
