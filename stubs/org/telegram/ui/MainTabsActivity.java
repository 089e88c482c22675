// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.vkryl.android.animator.BoolAnimator;

import org.telegram.HostHooks;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ItemOptions;

/** The main screen: the dialogs list over a bar of tabs (chats, contacts, settings, calls, profile). */
public class MainTabsActivity extends BaseFragment {
    public BoolAnimator animatorTabsVisible;
    public View[] tabs;
    public DialogsActivity dialogsActivity;
    public int selectedTab;
    public ItemOptions accountSelector;

    public MainTabsActivity() {
        HostHooks.call(MainTabsActivity.class, "<init>", this, new Object[0], (t, a) -> animatorTabsVisible = new BoolAnimator(true));
    }

    @Override
    public View createView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        fragmentView = root;
        dialogsActivity = new DialogsActivity(null);
        dialogsActivity.setParentActivity(getParentActivity());
        root.addView(dialogsActivity.createView(context));
        LinearLayout bar = new LinearLayout(context);
        String[] keys = {"MainTabsChats", "MainTabsContacts", "Settings", "MainTabsCalls", "MainTabsProfile"};
        tabs = new View[keys.length];
        for (int i = 0; i < keys.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(LocaleController.getString(keys[i], 0));
            int index = i;
            tab.setOnClickListener(v -> selectedTab = index);
            bar.addView(tab);
            tabs[i] = tab;
        }
        root.addView(bar);
        return root;
    }

    /** The account switcher, anchored at the pressed view. */
    public void openAccountSelector(View anchor) {
        accountSelector = ItemOptions.makeOptions(this, anchor).add(0, LocaleController.getString("AddAccount", 0), null);
    }
}
