/*
 * A no-argument callback whose behaviour depends on kind. A kind of 0 sets the state to true and 1
 * sets it to false. Any other value returns the state's current value cast to List, or null when
 * state is null.
 */
package composeui;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import F.Z0_2;
import F.c0_2;

import java.util.List;

public final class StateSetter implements Function0 {
    public final int kind;
    public final c0_2 state;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                Z0_2 current = this.state;
                return current != null ? (List) current.getValue() : null;
            }
        }
    }

    public StateSetter(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
