// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.HostHooks;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.DrawerLayoutContainer;
import org.telegram.ui.Adapters.DrawerLayoutAdapter;
import org.telegram.ui.Components.RecyclerListView;

/** The host's single activity: the drawer with its side menu, and the stack of screens. */
public class LaunchActivity extends Activity {
    public DrawerLayoutContainer drawerLayoutContainer;
    public RecyclerListView sideMenu;
    public DrawerLayoutAdapter drawerLayoutAdapter;
    public FrameLayout actionBarLayout;
    public final ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();
    /** Ids of the side menu items tapped, in order (each opens its screen). */
    public final ArrayList<Integer> openedMenuItems = new ArrayList<>();
    private Resources hostResources;

    public LaunchActivity() {
        HostHooks.call(LaunchActivity.class, "<init>", this, new Object[0], (t, a) -> null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLayoutContainer = new DrawerLayoutContainer(this);
        FrameLayout drawerLayout = new FrameLayout(this);
        sideMenu = new RecyclerListView(this);
        drawerLayoutAdapter = new DrawerLayoutAdapter();
        sideMenu.setAdapter(drawerLayoutAdapter);
        sideMenu.setOnItemClickListener(new SideMenuClickListener());
        drawerLayout.addView(sideMenu);
        drawerLayoutContainer.setDrawerLayout(drawerLayout, sideMenu);
        actionBarLayout = new FrameLayout(this);
        drawerLayoutContainer.setParentActionBarLayout(actionBarLayout);
        setContentView(drawerLayoutContainer);
        presentFragment(new MainTabsActivity());
    }

    /** The host's resources: getIdentifier knows the host's R names; other names go to the framework's lookup. */
    @Override
    public Resources getResources() {
        if (hostResources == null) {
            Resources base = super.getResources();
            hostResources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public int getIdentifier(String name, String type, String pkg) {
                    try {
                        // The app's own resources know its R ids directly; this stub finds them by
                        // reading the fields of R's nested class named after type.
                        if (getPackageName().equals(pkg)) return Class.forName(R.class.getName() + "$" + type).getField(name).getInt(null);
                    } catch (ReflectiveOperationException e) {
                        // not a host resource
                    }
                    return super.getIdentifier(name, type, pkg);
                }
            };
        }
        return hostResources;
    }

    public void presentFragment(BaseFragment fragment) {
        fragment.setParentActivity(this);
        actionBarLayout.addView(fragment.createView(this));
        fragmentsStack.add(fragment);
        // Unlike the app's layout, the stub stacks views without a transition and does not pause
        // the fragment already shown.
        fragment.onResume();
    }

    public BaseFragment getLastFragment() {
        return fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    public class SideMenuClickListener implements RecyclerListView.OnItemClickListenerExtended {
        @Override
        public void onItemClick(View view, int position, float x, float y) {
            HostHooks.call(SideMenuClickListener.class, "onItemClick", this, new Object[]{view, position, x, y}, (t, a) -> {
                // The stub's default only records the id and closes the drawer; the app's listener
                // opens the matching screen.
                openedMenuItems.add(drawerLayoutAdapter.getId((Integer) a[1]));
                drawerLayoutContainer.closeDrawer(false);
                return null;
            });
        }
    }
}
