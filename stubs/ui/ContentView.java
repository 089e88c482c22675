// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: ComposeView.
package ui;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Composes its content into a vertical LinearLayout filling the view. */
public class ContentView extends FrameLayout {
    F.t_2 parent;
    F.t_2 composer;

    public ContentView(Context context) {
        super(context);
    }

    /** Composition whose locals the content sees too; null for none. */
    public void setParentCompositionContext(F.t_2 parent) {
        this.parent = parent;
    }

    /** Composes content now; the context and a UriHandler are provided to it. */
    public void setContent(Function2 content) {
        if (composer == null) {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            F.r0_2 locals = parent != null ? new F.r0_2(parent.l()) : new F.r0_2();
            locals.put(u0.a_2.a, getContext());
            locals.put(u0.a_2.b, new u0.O_2(getContext()));
            composer = new F.t_2(root, locals);
        }
        // Composes at once, even while detached; Compose's ComposeView waits until it is attached
        // to a window.
        composer.setContent(content);
    }

    /** Like fillMaxSize content: the view takes all the room its parent offers. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(fill(widthSpec), fill(heightSpec));
    }

    static int fill(int spec) {
        return View.MeasureSpec.getMode(spec) == View.MeasureSpec.AT_MOST
                ? View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(spec), View.MeasureSpec.EXACTLY) : spec;
    }
}
