// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: ComposableLambda: a restart group around block.
package N;

import kotlin.jvm.functions.Function2;

public final class e_2 implements Function2 {
    public final int key;
    public final Function2 block;

    public e_2(int key, boolean tracked, Function2 block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        F.t_2 c = (F.t_2) composer;
        c.startRestartGroup(key);
        block.invoke(c, changed);
        c.endRestartGroup(this);
        return kotlin.Unit.INSTANCE;
    }
}
