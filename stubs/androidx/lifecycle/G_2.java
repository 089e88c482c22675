// Stand-in for AndroidX ViewTreeLifecycleOwner/ViewTreeViewModelStoreOwner lookups under the name the compiled app uses.
package androidx.lifecycle;

import android.view.View;
import android.view.ViewParent;

import ru.welbelix.telegramtweaks.R;

public final class G_2 {
    /** The lifecycle owner tagged on view or its nearest tagged ancestor, or null. */
    public static Object d(View view) {
        return find(view, R.id.view_tree_lifecycle_owner);
    }

    /** The view model store owner tagged on view or its nearest tagged ancestor, or null. */
    public static Object e(View view) {
        return find(view, R.id.view_tree_view_model_store_owner);
    }

    public static Object find(View view, int key) {
        while (view != null) {
            Object owner = view.getTag(key);
            if (owner != null) return owner;
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
