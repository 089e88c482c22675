// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: the Composer.
package F;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Objects;

/**
 * Keeps a tree of groups matched by key and position on every pass. A group keeps its remembered
 * slots, a node group its view; a restart group keeps the lambda that composes it again when a
 * state it read is written.
 */
public final class t_2 {
    static final class G {
        final int key;
        final G parent;
        final ArrayList<G> kids = new ArrayList<>();
        final ArrayList<Object> slots = new ArrayList<>();
        int kidPos, slotPos, pass;
        long parentKey;
        r0_2 locals;
        View view;
        boolean restartable, dead;
        Function2 restart;
        t_2 owner;

        G(int key, G parent) {
            this.key = key;
            this.parent = parent;
        }
    }

    static t_2 composing;
    static t_2 last;

    public final Context context;
    /** True while the group at hand was made in this pass, so its node must be created. */
    public boolean Q;
    public long R_3;
    final G root;
    G cur;
    r0_2 locals;
    Function2 content;
    int pass;
    final LinkedHashSet<G> pending = new LinkedHashSet<>();

    public t_2(LinearLayout rootView, r0_2 locals) {
        context = rootView.getContext();
        root = new G(0, null);
        root.view = rootView;
        root.owner = this;
        root.restartable = true;
        root.locals = locals;
        last = this;
    }

    /** Composes content into the root view; a later state write without readers runs it again. */
    public void setContent(Function2 content) {
        this.content = content;
        invalidate(java.util.Collections.singleton(root));
    }

    void start(int key) {
        G p = cur;
        G g = p.kidPos < p.kids.size() ? p.kids.get(p.kidPos) : null;
        Q = g == null || g.key != key;
        if (Q) {
            g = new G(key, p);
            p.kids.add(p.kidPos, g);
        }
        p.kidPos++;
        g.kidPos = 0;
        g.slotPos = 0;
        g.pass = pass;
        g.locals = locals;
        g.parentKey = R_3;
        R_3 = Long.rotateLeft(R_3, 3) ^ key;
        cur = g;
    }

    /** Ends the group at hand: groups not met again are dropped, then a node lays out its children. */
    void end() {
        G g = cur;
        while (g.kids.size() > g.kidPos) kill(g.kids.remove(g.kids.size() - 1));
        if (g.view instanceof LinearLayout) sync(g);
        R_3 = g.parentKey;
        cur = g.parent;
    }

    static void kill(G g) {
        g.dead = true;
        for (G k : g.kids) kill(k);
    }

    /** Starts a replaceable group. */
    public void W(int key) {
        start(key);
    }

    /** Ends a group (node true for a node group). */
    public void q(boolean node) {
        end();
    }

    /** Starts a node group. */
    public void Y() {
        start(125);
    }

    /** Creates the node of a new node group. */
    public void k(t0.w_2 factory) {
        cur.view = factory.a(context);
    }

    /** Reuses the node of an existing node group (it is kept in the group). */
    public void i0() {
    }

    /** Starts a leaf node group and returns its view, made by factory when new; end it with q(true). */
    public View node(int key, t0.w_2 factory) {
        start(key);
        if (Q) k(factory);
        return cur.view;
    }

    public View view() {
        return cur.view;
    }

    public void startRestartGroup(int key) {
        start(key);
        cur.restartable = true;
    }

    /** Ends a restart group, keeping the lambda that composes it again. */
    public void endRestartGroup(Function2 restart) {
        cur.restart = restart;
        end();
    }

    /** Nothing is skipped: every pass composes the whole group. */
    public boolean A() {
        return false;
    }

    public void R() {
        cur.kidPos = cur.kids.size();
    }

    Object next() {
        G g = cur;
        return g.slotPos < g.slots.size() ? g.slots.get(g.slotPos++) : next(n_2.a);
    }

    private Object next(Object empty) {
        cur.slots.add(empty);
        cur.slotPos++;
        return empty;
    }

    /** Remembered value at this place, or n_2.a when none. */
    public Object L() {
        return next();
    }

    /** Stores the value remembered at the place L() just read. */
    public void f0(Object value) {
        cur.slots.set(cur.slotPos - 1, value);
    }

    /** Whether value differs from the one this place saw last time (equality). */
    public boolean h(Object value) {
        Object old = next();
        if (old != n_2.a && Objects.equals(old, value)) return false;
        f0(value);
        return true;
    }

    /** Whether value is another instance than last time. */
    public boolean f(Object value) {
        Object old = next();
        if (old == value) return false;
        f0(value);
        return true;
    }

    public boolean d(int value) {
        return h(value);
    }

    public r0_2 l() {
        return locals;
    }

    /** Reads a composition local: the provided value, else its default. */
    public Object j(q0_2 local) {
        return locals.containsKey(local) ? locals.get(local) : local.a;
    }

    /** Composes content with local set to value. */
    public void provide(q0_2 local, Object value, Function2 content) {
        r0_2 outer = locals;
        locals = new r0_2(outer);
        locals.put(local, value);
        start(202);
        content.invoke(this, 0);
        end();
        locals = outer;
    }

    /** Registers the restart group composing now as a reader of state. */
    void read(Collection<G> readers) {
        G g = cur;
        while (!g.restartable) g = g.parent;
        readers.add(g);
    }

    /** Composes the given scopes again now, or after the pass running now; outer scopes first. */
    void invalidate(Collection<G> scopes) {
        pending.addAll(scopes);
        if (composing == this) return;
        t_2 outer = composing;
        composing = this;
        try {
            while (!pending.isEmpty()) {
                ArrayList<G> list = new ArrayList<>(pending);
                pending.clear();
                list.sort((a, b) -> depth(a) - depth(b));
                pass++;
                for (G g : list) {
                    if (!g.dead && g.pass != pass) recompose(g);
                }
            }
        } finally {
            composing = outer;
        }
    }

    static int depth(G g) {
        int d = 0;
        for (; g.parent != null; g = g.parent) d++;
        return d;
    }

    void recompose(G g) {
        locals = g.locals;
        if (g == root) {
            g.pass = pass;
            cur = root;
            root.kidPos = 0;
            R_3 = 0;
            content.invoke(this, 0);
            cur = root;
            q(true);
            return;
        }
        G p = g.parent;
        cur = p;
        p.kidPos = p.kids.indexOf(g);
        R_3 = g.parentKey;
        g.restart.invoke(this, 1);
        while (p.view == null) p = p.parent;
        if (p.view instanceof LinearLayout) sync(p);
    }

    static void collect(G g, ArrayList<View> out) {
        for (G k : g.kids) {
            if (k.view == null) {
                collect(k, out);
            } else {
                out.add(k.view.getParent() instanceof ScrollView ? (View) k.view.getParent() : k.view);
            }
        }
    }

    /** Puts the views of g's nodes into its layout in order; weighted children share its main axis. */
    static void sync(G g) {
        LinearLayout layout = (LinearLayout) g.view;
        boolean row = layout.getOrientation() == LinearLayout.HORIZONTAL;
        ArrayList<View> views = new ArrayList<>();
        collect(g, views);
        boolean weighted = false;
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (lp.weight > 0) {
                weighted = true;
                if (row) lp.width = 0;
                else lp.height = 0;
            }
            if (layout.getChildAt(i) != v) {
                if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
                layout.addView(v, i, lp);
            } else {
                v.setLayoutParams(lp);
            }
        }
        while (layout.getChildCount() > views.size()) layout.removeViewAt(views.size());
        ViewGroup.LayoutParams own = layout.getLayoutParams();
        if (weighted && !row && own instanceof LinearLayout.LayoutParams) {
            own.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layout.setLayoutParams(own);
        }
    }
}
