package composeui;

import kotlin.Unit;

import app.settings.ModulePreferenceProperty;

/**
 * Callback for a boolean preference: it stores the new value in the property when there is one,
 * then forwards the value to next.
 */
public final class ToggleHandler implements G1.c_2 {
    public final int kind;
    public final ModulePreferenceProperty state;
    public final G1.c_2 next;

    @Override
    public final Object i(Object arg) {
        int newTarget = kind;
        Boolean valueObj = (Boolean) arg;
        // Every kind runs the same steps. A null state skips only the store, while a null next
        // throws.
        switch (newTarget) {
            case 0: {
                // Unboxing makes a null argument throw before anything is stored or forwarded.
                valueObj.booleanValue();
                ModulePreferenceProperty prop = this.state;
                if (prop != null) {
                    // The store runs before forwarding, so next is called only after setPrefValue
                    // returns, and not at all if it throws.
                    prop.setPrefValue(valueObj);
                }
                G1.c_2 forwarder = this.next;
                forwarder.i(valueObj);
                return Unit.INSTANCE;
            }
            case 1: {
                valueObj.booleanValue();
                ModulePreferenceProperty prop = this.state;
                if (prop != null) {
                    prop.setPrefValue(valueObj);
                }
                G1.c_2 forwarder = this.next;
                forwarder.i(valueObj);
                return Unit.INSTANCE;
            }
            case 2: {
                valueObj.booleanValue();
                ModulePreferenceProperty prop = this.state;
                if (prop != null) {
                    prop.setPrefValue(valueObj);
                }
                G1.c_2 forwarder = this.next;
                forwarder.i(valueObj);
                return Unit.INSTANCE;
            }
            case 3: {
                valueObj.booleanValue();
                ModulePreferenceProperty prop = this.state;
                if (prop != null) {
                    prop.setPrefValue(valueObj);
                }
                G1.c_2 forwarder = this.next;
                forwarder.i(valueObj);
                return Unit.INSTANCE;
            }
            default: {
                valueObj.booleanValue();
                ModulePreferenceProperty prop = this.state;
                if (prop != null) {
                    prop.setPrefValue(valueObj);
                }
                G1.c_2 forwarder = this.next;
                forwarder.i(valueObj);
                return Unit.INSTANCE;
            }
        }
    }

    public ToggleHandler(ModulePreferenceProperty state, G1.c_2 next, int kind) {
        this.kind = kind;
        this.state = state;
        this.next = next;
    }
}
