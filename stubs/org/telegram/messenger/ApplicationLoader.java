// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.telegram.HostHooks;

/** The host's Application; its attachBaseContext is ContextWrapper's, so hooks on that member run here. */
public class ApplicationLoader extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        HostHooks.call(ContextWrapper.class, "attachBaseContext", this, new Object[]{base}, (t, a) -> {
            super.attachBaseContext((Context) a[0]);
            return null;
        });
    }
}
