// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: the composition locals in effect.
package F;

import java.util.HashMap;

public final class r0_2 extends HashMap<Object, Object> {
    public r0_2() {
    }

    public r0_2(r0_2 outer) {
        super(outer);
    }
}
