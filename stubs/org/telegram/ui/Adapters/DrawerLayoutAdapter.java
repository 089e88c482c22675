// Stand-in for the host messenger app's class (the module runs inside the real app on a device).
package org.telegram.ui.Adapters;

import java.util.ArrayList;

import org.telegram.HostHooks;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.RecyclerListView;

/** The side menu's items; a data change rebuilds them and rebinds the list. */
public class DrawerLayoutAdapter {
    public final ArrayList<Item> items = new ArrayList<>();
    public RecyclerListView listView;

    public static class Item {
        public int id;
        public CharSequence text;

        /**
         * The icon argument is dropped here, while the app's Item keeps its icon for drawing the
         * row.
         */
        public Item(int id, CharSequence text, int icon) {
            this.id = id;
            this.text = text;
        }
    }

    public DrawerLayoutAdapter() {
        resetItems();
    }

    public int getItemCount() {
        return items.size();
    }

    /** The id of the item at position, -1 for an empty row. */
    public int getId(int position) {
        // The stub maps positions straight onto items; the app's adapter first counts its profile
        // header and account rows.
        Item item = position < items.size() ? items.get(position) : null;
        return item != null ? item.id : -1;
    }

    public void notifyDataSetChanged() {
        resetItems();
        if (listView != null) listView.bindRows();
    }

    public void resetItems() {
        HostHooks.call(DrawerLayoutAdapter.class, "resetItems", this, new Object[0], (t, a) -> {
            items.clear();
            int[] ids = {16, 2, 6, 10, 11, 8};
            String[] keys = {"MyProfile", "NewGroup", "Contacts", "Calls", "SavedMessages", "Settings"};
            for (int i = 0; i < ids.length; i++) items.add(new Item(ids[i], LocaleController.getString(keys[i], 0), 0));
            return null;
        });
    }
}
