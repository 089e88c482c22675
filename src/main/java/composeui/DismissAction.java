package composeui;

import kotlin.Unit;

import F.c0_2;

public final class DismissAction implements G1.a_2 {
    public final G1.c_2 onClick;
    public final int index;
    public final c0_2 visible;

    /**
     * Reports the chosen index first, then hides the menu by setting the visible state to false.
     */
    @Override
    public final Object b() {
        Integer indexObj = Integer.valueOf(index);
        onClick.i(indexObj);
        visible.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public DismissAction(G1.c_2 onClick, int index, c0_2 visible) {
        this.onClick = onClick;
        this.index = index;
        this.visible = visible;
    }
}
