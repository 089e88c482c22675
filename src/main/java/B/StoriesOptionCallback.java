package B;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import Z1.ModulePrefs;

/** The stories option callback (mode 5): stores the chosen index in the preferences. */
public final class n_2 implements Function1 {
    public final int mode;
    public final Object receiver;

    public n_2(int mode, Object receiver) {
        this.mode = mode;
        this.receiver = receiver;
    }

    @Override
    public Object invoke(Object index) {
        ((ModulePrefs) receiver).selectedOption.set(ModulePrefs.properties[7], index);
        return Unit.INSTANCE;
    }
}
