// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: MutableState.
package F;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

/** Reading it while composing records the restart group; writing another value composes those groups again. */
public final class c0_2 implements Z0_2 {
    private Object value;
    private final LinkedHashSet<t_2.G> readers = new LinkedHashSet<>();

    public c0_2(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        if (t_2.composing != null) t_2.composing.read(readers);
        return value;
    }

    public void setValue(Object value) {
        if (Objects.equals(this.value, value)) return;
        this.value = value;
        ArrayList<t_2.G> live = new ArrayList<>();
        for (t_2.G g : readers) if (!g.dead) live.add(g);
        readers.clear();
        readers.addAll(live);
        t_2 composer = live.isEmpty() ? t_2.last : owner(live.get(0));
        // No reader: the root content is composed again.
        if (composer != null) composer.invalidate(live.isEmpty() ? java.util.Collections.singleton(composer.root) : live);
    }

    private static t_2 owner(t_2.G g) {
        while (g.parent != null) g = g.parent;
        return g.owner;
    }
}
