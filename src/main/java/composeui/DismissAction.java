/*
 * Passes the stored index to onClick and then writes false into the visible state holder, in that
 * order; DropdownContent builds one of these as the click action of each row.
 */
package composeui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import F.c0_2;

public final class DismissAction implements Function0 {
    public final Function1 onClick;
    public final int index;
    public final c0_2 visible;

    @Override
    public final Object invoke() {
        onClick.invoke(index);
        visible.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public DismissAction(Function1 onClick, int index, c0_2 visible) {
        this.onClick = onClick;
        this.index = index;
        this.visible = visible;
    }
}
