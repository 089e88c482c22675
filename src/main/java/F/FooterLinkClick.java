/*
 * Turns a tap on the settings footer into a URL lookup at the tapped character offset and passes
 * any URL found to the URI handler.
 */
package F;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/** The footer link's click (mode 4): opens the URL annotated at the tapped offset through the UriHandler. */
public final class FooterLinkClick implements Function1 {
    public final int mode;
    public final D0.g_2 link;
    public final u0.O_2 uriHandler;

    public FooterLinkClick(int mode, D0.g_2 link, u0.O_2 uriHandler) {
        this.mode = mode;
        this.link = link;
        this.uriHandler = uriHandler;
    }

    @Override
    public Object invoke(Object offset) {
        // offset must be an Integer or the cast throws ClassCastException; when the lookup returns
        // null, nothing is opened.
        String url = link.a("URL", (Integer) offset);
        if (url != null) {
            uriHandler.a(url);
        }
        return Unit.INSTANCE;
    }
}
