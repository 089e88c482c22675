/*
 * Builds the settings screen from string resources and a ModulePrefs stored in the composer, and
 * holds two helpers that the row code uses. sp packs a font size into the long form that Text
 * takes, and notifyToggle shows a two-line toast.
 */
package J1;

import F.t_2;

import Z1.ModulePrefs;

import android.content.Context;
import android.widget.Toast;

import app.settings.SettingsScreen;

import c2.ModuleConfig;

import java.util.Arrays;

import ru.welbelix.telegramtweaks.R;

public final class UiUtils {
    /**
     * Draws the settings screen with the app's texts; the preferences are read once per context and
     * kept across recompositions.
     */
    public static void mainScreen(int changed, t_2 composer) {
        Context context = (Context) composer.j(u0.a_2.a);
        composer.W(-1311652024);
        boolean contextChanged = composer.h(context);
        Object prefs = composer.L();
        // A new ModulePrefs, which reads every preference from the sources, is built only when
        // contextChanged is true or the slot still holds F.n_2.a; otherwise the stored instance is
        // reused.
        if (contextChanged || prefs == F.n_2.a) {
            prefs = new ModulePrefs(context);
            composer.f0(prefs);
        }
        composer.q(false);
        String link = ModuleConfig.getString(R.string.footer_link, composer);
        // The "URL" tag spans characters 0 to link.length() of the footer text, the same tag
        // FooterLinkClick looks up, so a tap anywhere on the text can find the URL.
        D0.g_2 footer = new D0.g_2(link, "URL", ModuleConfig.getString(R.string.footer_url, composer), 0, link.length());
        // The stories labels are listed in option order, so index 0 is show, 1 is hide and 2 is
        // drawer; this matches the integer in selectedOption, whose default is 0.
        new SettingsScreen((ModulePrefs) prefs, footer, (u0.O_2) composer.j(u0.a_2.b),
                ModuleConfig.getString(R.string.chats_title, composer),
                ModuleConfig.getString(R.string.chats_subtitle, composer),
                ModuleConfig.getString(R.string.chats_note, composer), context,
                ModuleConfig.getString(R.string.messages_title, composer),
                ModuleConfig.getString(R.string.messages_note, composer),
                ModuleConfig.getString(R.string.stories_label, composer),
                Arrays.asList(ModuleConfig.getString(R.string.stories_show, composer),
                        ModuleConfig.getString(R.string.stories_hide, composer),
                        ModuleConfig.getString(R.string.stories_drawer, composer)))
                .invoke(composer, 0);
    }

    /** A font size in sp, as Text takes it: the float's bits. */
    public static long sp(int size) {
        // The mask keeps the 32 float bits unsigned inside the long, so sp(15) gives 0x41700000L.
        return Float.floatToIntBits(size) & 0xFFFFFFFFL;
    }

    /** Shows a toast of the title and the message. */
    public static void notifyToggle(Context context, int titleRes, int messageRes) {
        Toast.makeText(context, context.getString(titleRes) + "\n" + context.getString(messageRes), Toast.LENGTH_SHORT)
                .show();
    }
}
