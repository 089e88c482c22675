// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.HostHooks;

/** The root view: the screens' layout with the side menu drawer over it. */
public class DrawerLayoutContainer extends FrameLayout {
    public ViewGroup drawerLayout;
    public ViewGroup parentActionBarLayout;
    public boolean drawerOpened;

    public DrawerLayoutContainer(Context context) {
        super(context);
    }

    public void setDrawerLayout(ViewGroup layout, View menu) {
        HostHooks.call(DrawerLayoutContainer.class, "setDrawerLayout", this, new Object[]{layout, menu}, (t, a) -> {
            drawerLayout = (ViewGroup) a[0];
            addView(drawerLayout);
            return null;
        });
    }

    public void setParentActionBarLayout(ViewGroup layout) {
        HostHooks.call(DrawerLayoutContainer.class, "setParentActionBarLayout", this, new Object[]{layout}, (t, a) -> {
            parentActionBarLayout = (ViewGroup) a[0];
            addView(parentActionBarLayout, 0);
            return null;
        });
    }

    public void openDrawer(boolean fast) {
        drawerOpened = true;
    }

    public void closeDrawer(boolean fast) {
        drawerOpened = false;
    }
}
