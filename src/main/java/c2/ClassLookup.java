/*
 * Builds the settings rows on a composer. node opens a layout node that the caller must close.
 * ToggleItem lays out a label and a SwitchItem in one node, and switchRow and divider build on it
 * for a preference row and a separator line. Each composable method brackets its work with
 * startRestartGroup and endRestartGroup, and passes the end call a lambda holding its own
 * arguments.
 */
package c2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import F.t_2;

import android.content.Context;

import app.settings.ModulePreferenceProperty;

import composeui.IconLambda;
import composeui.SizedLambda;
import composeui.ToggleLambda;
import composeui.ValueSetter;

/** Rows of the settings screen: a preference switch row, a divider and the labelled switch they use. */
public final class ClassLookup {
    /** Opens a layout node with the measure policy and modifier; close it with composer.q(true). */
    public static void node(t_2 composer, r0.w_2 policy, T.o_2 modifier) {
        composer.Y();
        // Both branches go on to the two setter calls, so the policy and the modifier are passed
        // on every call, whichever branch ran.
        if (composer.Q) {
            composer.k(t0.e_2.b);
        } else {
            composer.i0();
        }
        F.l_2.s(composer, t0.e_2.e, policy);
        F.l_2.s(composer, t0.e_2.c, modifier);
    }

    /**
     * A switch row for a boolean preference: it shows the stored value and stores what the user
     * picks. Bit 2 of defaults leaves enabled at its default, true.
     */
    public static void switchRow(int labelRes, ModulePreferenceProperty state, boolean enabled, t_2 composer,
            int changed, int defaults) {
        composer.startRestartGroup(-1594323370);
        // Bit 2 has the value 4, so defaults = 4 with enabled = false still draws an enabled row.
        if ((defaults & 4) != 0) {
            enabled = true;
        }
        // The checked state is read from state on every call, and a pick is written back through
        // setPrefValue, so the switch shows the stored value on the next pass.
        ToggleItem(labelRes, (Boolean) state.get(), enabled, value -> {
            state.setPrefValue(value);
            return Unit.INSTANCE;
        }, composer, 0);
        composer.endRestartGroup(new IconLambda(labelRes, state, enabled, changed, defaults));
    }

    /** A full-width line in the outline colour; 0 dp thickness is a hairline of one pixel. */
    public static void divider(float thickness, t_2 composer, int changed) {
        composer.startRestartGroup(1329584410);
        Context context = (Context) composer.j(u0.a_2.a);
        // A thickness of zero becomes 1 / density dp, which is one pixel (0.5 dp at density 2.0);
        // any other thickness is used as given.
        float dp = thickness == 0 ? 1 / context.getResources().getDisplayMetrics().density : thickness;
        r.x_2.a(composer, n.B_2.b(r.M_2.a(r.M_2.a, dp), ((B.e_2) composer.j(B.g_2.a)).v, a0.y_2.b));
        composer.endRestartGroup(new SizedLambda(thickness, changed));
    }

    /**
     * A label and a switch in a row. While enabled, a tap on the row or the switch hands the new
     * value to onChange; otherwise the label fades and the switch is disabled.
     */
    public static void ToggleItem(int labelRes, boolean checked, boolean enabled, Function1 onChange, t_2 composer,
            int changed) {
        composer.startRestartGroup(-1857372311);
        B.e_2 colors = (B.e_2) composer.j(B.g_2.a);
        T.o_2 modifier = r.x_2.h(r.M_2.a, 0, 6, 0, 13);
        // Only an enabled row gets a click modifier; ValueSetter receives onChange and the current
        // checked value.
        if (enabled) {
            modifier = n.B_2.c(modifier, new p.i_2(), null, new ValueSetter(onChange, checked, 2));
        }
        node(composer, new r.K_2(), modifier);
        // A disabled label uses faded, which has the same 38% alpha that toggleSection gives
        // disabled icons.
        B.Y_2.b(ModuleConfig.getString(labelRes, composer), new r.C_2(1), enabled ? colors.q : ModuleConfig.faded(colors.q),
                J1.UiUtils.sp(15), 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
        // A disabled row passes null, which SwitchItem turns into a disabled Switch with no
        // listener; when enabled, the row and the switch share onChange.
        ModuleConfig.SwitchItem(enabled ? onChange : null, checked, T.l_2.a, colors.a, 52, 1, 0L, true, composer, 0);
        // Closes the row node opened by node above, after both the label and the switch.
        composer.q(true);
        composer.endRestartGroup(new ToggleLambda(labelRes, checked, enabled, onChange, changed));
    }
}
