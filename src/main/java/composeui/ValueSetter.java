package composeui;

import kotlin.Unit;

/**
 * Kinds 0 and 1 pass value to target. Any other kind passes its negation, so a stored true sends
 * false.
 */
public final class ValueSetter implements G1.a_2 {
    public final int kind;
    public final G1.c_2 target;
    public final boolean value;

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
            case 1: {
                Boolean b = value;
                target.i(b);
                return Unit.INSTANCE;
            }
            default: {
                boolean newTarget = !value;
                Boolean negated = newTarget;
                target.i(negated);
                return Unit.INSTANCE;
            }
        }
    }

    public ValueSetter(G1.c_2 target, boolean value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
