/*
 * Renders one of two screens as a two-argument callback. Mode 0 calls UiUtils.mainScreen, and any
 * other mode calls PreviewScreen.render with ComposableLambdas.backgroundLambda, which wraps the
 * mode-0 instance.
 */
package app.settings;

import kotlin.jvm.functions.Function2;

import F.t_2;

import J1.UiUtils;

import a2.PreviewScreen;

import kotlin.Unit;

public final class ContentLambda implements Function2 {
    public final int mode;

    public ContentLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        t_2 composer = (t_2) o;
        switch (mode) {
            case 0: {
                // When the second argument's low two bits equal 2 and composer.A() is true, only
                // composer.R() is called and nothing is drawn; for example, 6 & 3 = 2 may skip,
                // but 7 & 3 = 3 always draws.
                if ((((Number) o2).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                } else {
                    UiUtils.mainScreen(0, composer);
                }
                break;
            }
            default: {
                if ((((Number) o2).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                } else {
                    PreviewScreen.render(false, false, ComposableLambdas.backgroundLambda, composer, 384);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public static final ContentLambda CONTENT = new ContentLambda(0);
    public static final ContentLambda PREVIEW = new ContentLambda(1);
}
