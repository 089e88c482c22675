// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: ComposableLambda: a restart group around block.
package N;

public final class e_2 implements G1.e_2 {
    public final int key;
    public final G1.e_2 block;

    public e_2(int key, boolean tracked, G1.e_2 block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object g(Object composer, Object changed) {
        F.t_2 c = (F.t_2) composer;
        c.startRestartGroup(key);
        block.g(c, changed);
        c.endRestartGroup(this);
        return kotlin.Unit.INSTANCE;
    }
}
