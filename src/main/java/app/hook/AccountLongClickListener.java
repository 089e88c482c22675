/*
 * Long-click handler: dismisses the weakly held dialog if it has not been collected, then passes
 * the pressed view to openAccountSelector on the account selector.
 */
package app.hook;

import android.view.View;

import java.lang.ref.WeakReference;

import common.ClassLookup;

public final class AccountLongClickListener implements View.OnLongClickListener {
    public final Object accountSelector;
    public final WeakReference dialogRef;

    public AccountLongClickListener(WeakReference dialogRef, Object accountSelector) {
        this.dialogRef = dialogRef;
        this.accountSelector = accountSelector;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object dialog = dialogRef.get();
        if (dialog != null) {
            ClassLookup.invoke(dialog, "dismiss");
        }
        ClassLookup.invoke(accountSelector, "openAccountSelector", view);
        // Returning true consumes the long press.
        return true;
    }
}
