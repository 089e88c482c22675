/*
 * Emits one row per string in items, marking the row whose position equals selectedIndex. For each
 * row it builds a modifier from M_2.a, a background colour and y_2.b, adds click handling with
 * padding and a cached DismissAction, then applies x_2.f with 8. It then opens a node with the
 * r.i_2.d policy and writes the text with Y_2.b. The background colour and the text colour both
 * depend on whether the row is selected. A click therefore reports the row's index to onSelect and
 * then sets expandedState to false.
 */
package composeui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import F.c0_2;
import F.n_2;
import F.r0_2;
import F.t_2;

import T.o_2;

import a0.r_2;
import a0.y_2;

import java.util.List;

import B.J_2;
import B.K_2;
import B.Y_2;

import n.B_2;

import r.M_2;
import r.q_2;
import r.s_2;
import r.x_2;

import r0.w_2;

import kotlin.collections.CollectionsKt;

public final class DropdownContent implements Function3 {
    /**
     * Each element is cast to String in invoke, so any other element type throws
     * ClassCastException.
     */
    public final List items;
    /**
     * Compared with the running position; a value outside 0 to items.size() - 1 leaves every row
     * unselected.
     */
    public final int selectedIndex;
    public final Function1 onSelect;
    public final c0_2 expandedState;

    @Override
    public final Object invoke(Object object1, Object object2, Object object3) {
        q_2 scope = (q_2) object1;
        t_2 composer = (t_2) object2;
        // The third argument may be any Number and is read as an int.
        int changed = ((Number) object3).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$DropdownMenu");
        // nothing changed and the composer may skip: skip the whole group
        if ((changed & 0x11) == 16 && composer.A()) {
            composer.R();
        } else {
            int index = 0;
            for (Object item : this.items) {
                int nextIndex = index + 1;
                // index can only go negative after more than Integer.MAX_VALUE items, and then
                // throwIndexOverflow throws, so the throw null after it is not reached.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String menuItem = (String) item;
                boolean isSelected = index == selectedIndex;
                s_2 fillWidth = M_2.a;
                composer.W(781636641);
                // A selected row uses field c of the B.e_2 read under B.g_2.a, and any other row
                // uses the constant r_2.e; with selectedIndex 2 only the third row gets c.
                long backgroundColor = isSelected ? ((B.e_2) composer.j(B.g_2.a)).c : r_2.e;
                composer.q(false);

                o_2 baseModifier = B_2.b(fillWidth, backgroundColor, y_2.b);
                K_2 padding = J_2.a(0.0f, ((B.e_2) composer.j(B.g_2.a)).a, 3);
                composer.W(-1403381962);
                Object cachedInteractionSource = composer.L();
                F.i_2 empty = n_2.a;
                // A new p.i_2 is made and passed to f0 only when L returns n_2.a itself; otherwise
                // whatever L returned is cast and used.
                if (cachedInteractionSource == empty) {
                    cachedInteractionSource = new p.i_2();
                    composer.f0(cachedInteractionSource);
                }
                p.i_2 interactionSource = (p.i_2) cachedInteractionSource;
                composer.q(false);
                composer.W(-1403390699);
                // The non-short-circuit | makes both f and d run on every pass, whatever f
                // returns.
                boolean callbackChanged = composer.f(onSelect) | composer.d(index);
                Object cachedDismissAction = composer.L();
                // A new DismissAction is built when either check reports true or nothing was
                // cached yet; it captures this row's index, so each row passes its own position to
                // onSelect.
                if (callbackChanged || cachedDismissAction == empty) {
                    cachedDismissAction = new DismissAction(onSelect, index, expandedState);
                    composer.f0(cachedDismissAction);
                }
                composer.q(false);

                baseModifier = B_2.c(baseModifier, interactionSource, padding, (Function0) cachedDismissAction);
                baseModifier = x_2.f(baseModifier, 8);

                w_2 boxPolicy = r.i_2.d(T.c_2.d, false);
                long compoundKey = composer.R_3;
                // Folds the 64-bit R_3 into an int by XOR-ing its high and low halves; for example
                // 0x0000000100000002 gives 3.
                int compositionHash = (int) (compoundKey ^ (compoundKey >>> 32));
                r0_2 localMap = composer.l();
                o_2 modifier = T.a_2.b(composer, baseModifier);
                t0.w_2 nodeFactory = t0.e_2.b;
                composer.Y();
                // When Q is true a node is made from nodeFactory through k, otherwise i0 is
                // called; the F.l_2 calls below run in both cases.
                if (composer.Q) {
                    composer.k(nodeFactory);
                } else {
                    composer.i0();
                }
                F.l_2.s(composer, t0.e_2.e, boxPolicy);
                F.l_2.s(composer, t0.e_2.d, localMap);

                F.l_2.n(composer, compositionHash, t0.e_2.f);
                F.l_2.r(composer, t0.e_2.g);
                F.l_2.s(composer, t0.e_2.c, modifier);

                long textColor;
                // Selected text uses field d and other text uses field q, each inside its own W
                // group; the single q(false) after the branch follows both.
                if (isSelected) {
                    composer.W(-849659040);
                    textColor = ((B.e_2) composer.j(B.g_2.a)).d;
                } else {
                    composer.W(-849657449);
                    textColor = ((B.e_2) composer.j(B.g_2.a)).q;
                }
                composer.q(false);

                Y_2.b(menuItem, null, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                composer.q(true);
                index = nextIndex;
            }
        }
        return Unit.INSTANCE;
    }

    public DropdownContent(List items, int selectedIndex, Function1 onSelect, c0_2 expandedState) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.expandedState = expandedState;
    }
}
