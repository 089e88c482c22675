/*
 * Passes a boolean to target when invoked. Kinds 0 and 1 pass the stored value, and any other kind
 * passes its negation, so with value true, kind 2 sends false.
 */
package composeui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ValueSetter implements Function0 {
    public final int kind;
    public final Function1 target;
    public final boolean value;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            case 1: {
                target.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                target.invoke(!value);
                return Unit.INSTANCE;
            }
        }
    }

    public ValueSetter(Function1 target, boolean value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
