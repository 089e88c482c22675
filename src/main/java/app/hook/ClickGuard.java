/*
 * Wraps a click listener so that a shared AtomicBoolean reads true while the wrapped onClick runs
 * and is set back to false after it returns, letting other code tell whether it is inside that
 * click.
 */
package app.hook;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ClickGuard implements View.OnClickListener {
    public final AtomicBoolean busy;
    public final View.OnClickListener listener;

    public ClickGuard(AtomicBoolean busy, View.OnClickListener listener) {
        this.busy = busy;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        this.busy.set(true);
        this.listener.onClick(v);
        this.busy.set(false);
    }
}
