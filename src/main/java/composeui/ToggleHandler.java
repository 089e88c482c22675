/*
 * Receives a Boolean, writes it to the preference property when one is present, and then passes
 * the same Boolean on to next. kind is stored and switched on, but every branch, the default
 * included, runs the same three steps, so each kind gives the same result.
 */
package composeui;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.settings.ModulePreferenceProperty;

public final class ToggleHandler implements Function1 {
    public final int kind;
    public final ModulePreferenceProperty state;
    public final Function1 next;

    @Override
    public final Object invoke(Object arg) {
        // The argument must be a Boolean; a null value throws NullPointerException at booleanValue
        // before anything is written.
        Boolean valueObj = (Boolean) arg;
        switch (kind) {
            case 0: {
                valueObj.booleanValue();
                if (this.state != null) {
                    this.state.setPrefValue(valueObj);
                }
                // next is called even when state is null, so the value still reaches it without
                // being saved.
                this.next.invoke(valueObj);
                return Unit.INSTANCE;
            }
            case 1: {
                valueObj.booleanValue();
                if (this.state != null) {
                    this.state.setPrefValue(valueObj);
                }
                this.next.invoke(valueObj);
                return Unit.INSTANCE;
            }
            case 2: {
                valueObj.booleanValue();
                if (this.state != null) {
                    this.state.setPrefValue(valueObj);
                }
                this.next.invoke(valueObj);
                return Unit.INSTANCE;
            }
            case 3: {
                valueObj.booleanValue();
                if (this.state != null) {
                    this.state.setPrefValue(valueObj);
                }
                this.next.invoke(valueObj);
                return Unit.INSTANCE;
            }
            default: {
                valueObj.booleanValue();
                if (this.state != null) {
                    this.state.setPrefValue(valueObj);
                }
                this.next.invoke(valueObj);
                return Unit.INSTANCE;
            }
        }
    }

    public ToggleHandler(ModulePreferenceProperty state, Function1 next, int kind) {
        this.kind = kind;
        this.state = state;
        this.next = next;
    }
}
