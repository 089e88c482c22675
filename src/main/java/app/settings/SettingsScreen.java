/*
 * Draws the module's settings page when invoked with a composer and an int flag word, reading and
 * writing ModulePrefs through ModulePreferenceProperty bindings. An outer column holds the title,
 * subtitle, master switch and a divider. A scrolling column follows, with the bottom-tabs switch,
 * a chats toggle section, a messages toggle section, the reactions switch with an indented
 * long-press row, the stories option selector and the update switch. A link footer comes last.
 * Every row after the master switch is passed a value of prefs.getModuleEnabled() read during this
 * same call.
 */
package app.settings;

import ru.welbelix.telegramtweaks.R;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import B.Y_2;

import D0.g_2;

import F.i_2;
import F.r0_2;
import F.t_2;
import F.FooterLinkClick;

import kotlin.jvm.internal.Intrinsics;

import J1.UiUtils;

import N0.k_2;

import T.l_2;
import T.o_2;

import Z1.ModulePrefs;

import android.content.Context;

import b2.PrefDelegate;

import c2.ClassLookup;
import c2.ModuleConfig;

import java.util.List;

import n.B_2;

import r.C_2;
import r.J_2;
import r.K_2;
import r.M_2;
import r.n_2;
import r.p_2;
import r.s_2;
import r.x_2;

import t0.w_2;

import u0.O_2;

public final class SettingsScreen implements Function2 {
    /**
     * Source of every switch binding and of the stories option index; it is also the value checked
     * before the stored stories option callback is reused.
     */
    public final ModulePrefs prefs;
    public final g_2 footerLink;
    /**
     * Checked for null, together with footerLink, just before the footer is drawn, then handed to
     * its FooterLinkClick.
     */
    public final O_2 uriHandler;
    /**
     * chatsTitle, chatsSubtitle and chatsNote feed the chats toggle section; the messages section
     * has no subtitle and passes null in that slot.
     */
    public final String chatsTitle;
    public final String chatsSubtitle;
    public final String chatsNote;
    /**
     * Given to each IconToggleLambda and checked before each stored toggle callback is reused.
     */
    public final Context context;
    public final String messagesTitle;
    public final String messagesNote;
    public final String storiesLabel;
    /**
     * Bounds the stored option index: only values from 0 to size() - 1 are kept.
     */
    public final List storiesOptions;

    public SettingsScreen(
            ModulePrefs prefs,
            g_2 footerLink,
            O_2 uriHandler,
            String chatsTitle,
            String chatsSubtitle,
            String chatsNote,
            Context context,
            String messagesTitle,
            String messagesNote,
            String storiesLabel,
            List storiesOptions
    ) {
        this.prefs = prefs;
        this.footerLink = footerLink;
        this.uriHandler = uriHandler;
        this.chatsTitle = chatsTitle;
        this.chatsSubtitle = chatsSubtitle;
        this.chatsNote = chatsNote;
        this.context = context;
        this.messagesTitle = messagesTitle;
        this.messagesNote = messagesNote;
        this.storiesLabel = storiesLabel;
        this.storiesOptions = storiesOptions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t_2 composer = (t_2) obj;
        // As in ContentLambda, when the low two bits of obj2 equal 2 and composer.A() is true,
        // only composer.R() is called and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
            composer.R();
        } else {
            l_2 modifier = l_2.a;
            // The value 16 is used for the outer modifier, after the subtitle and for the
            // long-press row's modifier; smallSpacing (4) and mediumSpacing (8) are used between
            // the rows below.
            float largeSpacing = 16;
            o_2 paddedModifier = x_2.f(modifier, largeSpacing);

            // Outer column node
            p_2 measurePolicy = n_2.a(composer);
            long compoundKey = composer.R_3;
            // Folds the 64-bit key into an int the same way Long.hashCode does: for a key of
            // 4294967298 (2^32 + 2), 2 ^ 1 gives 3.
            int hash = (int) (compoundKey ^ compoundKey >>> 32);
            r0_2 localMap = composer.l();
            o_2 materializedModifier = T.a_2.b(composer, paddedModifier);
            t0.f_2.c.getClass();
            w_2 nodeFactory = t0.e_2.b;
            composer.Y();
            if (composer.Q) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            // These setters and nodeFactory are reused unchanged for the scrolling column and the
            // long-press row, so they must stay declared before those blocks; each block passes
            // them to F.l_2 in this same order.
            t0.d_2 setMeasurePolicy = t0.e_2.e;
            F.l_2.s(composer, setMeasurePolicy, measurePolicy);
            t0.d_2 setLocalMap = t0.e_2.d;
            F.l_2.s(composer, setLocalMap, localMap);
            t0.d_2 setHash = t0.e_2.f;
            F.l_2.n(composer, hash, setHash);
            t0.c_2 applyHash = t0.e_2.g;
            F.l_2.r(composer, applyHash);
            t0.d_2 setModifier = t0.e_2.c;
            F.l_2.s(composer, setModifier, materializedModifier);

            String titleText = ModuleConfig.getString(R.string.title, composer);
            long titleSize = UiUtils.sp(20);
            s_2 fillWidth = M_2.a;
            Y_2.b(titleText, fillWidth, 0L, titleSize, 0L, new k_2(3), 0L, 0, false, 0, 0, null, composer, 24624, 0,
                    261100);
            String subtitleText = ModuleConfig.getString(R.string.subtitle, composer);
            float smallSpacing = 4;
            Y_2.b(subtitleText, x_2.h(fillWidth, 0.0F, smallSpacing, 0.0F, 13), 0L, 0L, 0L, new k_2(3), 0L, 0, false,
                    0, 0, null, composer, 48, 0, 261116);
            x_2.a(composer, M_2.a(modifier, largeSpacing));

            // The master switch binds kind 0 and, unlike the other switches, passes false instead
            // of prefs.getModuleEnabled() as its third argument.
            ClassLookup.switchRow(R.string.module_enabled,
                    new ModulePreferenceProperty(0, 0, ModulePrefs.class, prefs, "moduleEnabled", "getModuleEnabled()Z"),
                    false, composer, 0, 4);

            ClassLookup.divider(0.0F, composer, 0);

            // Scrollable column with the options
            o_2 scrollModifier = B_2.j(new C_2(1.0F), B_2.h(composer));
            p_2 innerMeasurePolicy = n_2.a(composer);
            long innerKey = composer.R_3;
            int innerHash = (int) (innerKey ^ innerKey >>> 32);
            r0_2 innerLocalMap = composer.l();
            o_2 innerModifier = T.a_2.b(composer, scrollModifier);
            composer.Y();
            if (composer.Q) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            F.l_2.s(composer, setMeasurePolicy, innerMeasurePolicy);
            F.l_2.s(composer, setLocalMap, innerLocalMap);
            F.l_2.n(composer, innerHash, setHash);
            F.l_2.r(composer, applyHash);
            F.l_2.s(composer, setModifier, innerModifier);

            // Kind 5 binds removeBottomTabs, at properties[8].
            ClassLookup.switchRow(R.string.remove_bottom_tabs,
                    new ModulePreferenceProperty(0, 5, ModulePrefs.class, prefs, "removeBottomTabs", "getRemoveBottomTabs()Z"),
                    prefs.getModuleEnabled(), composer, 0, 0);
            x_2.a(composer, M_2.a(modifier, smallSpacing));

            // The chats section receives four icons but five bindings and five callbacks.
            Integer searchIcon = R.drawable.icon_chat_search;
            Integer muteIcon = R.drawable.icon_chat_mute;
            Integer suggestIcon = R.drawable.icon_chat_suggest;
            Integer giftIcon = R.drawable.icon_chat_gift;
            ModulePreferenceProperty removeSearch = new ModulePreferenceProperty(0, 7, ModulePrefs.class, prefs, "removeSearch", "getRemoveSearch()Z");
            ModulePreferenceProperty disableMuteUnmute = new ModulePreferenceProperty(0, 8, ModulePrefs.class, prefs, "disableMuteUnmute", "getDisableMuteUnmute()Z");
            ModulePreferenceProperty removeGigaGroupInfo = new ModulePreferenceProperty(0, 9, ModulePrefs.class, prefs, "removeGigaGroupInfo", "getRemoveGigaGroupInfo()Z");
            ModulePreferenceProperty removeSuggest = new ModulePreferenceProperty(0, 10, ModulePrefs.class, prefs, "removeSuggest", "getRemoveSuggest()Z");
            // Kind 11 has no case of its own in ModulePreferenceProperty; it reaches removeGift
            // through the default branch of both get() and setPrefValue().
            ModulePreferenceProperty removeGift = new ModulePreferenceProperty(0, 11, ModulePrefs.class, prefs, "removeGift", "getRemoveGift()Z");

            // Toggle callbacks are cached and recreated only when the context changes
            composer.W(-1003821736);
            // Each caching block below has its own constant key for composer.W. A new
            // IconToggleLambda is built when composer.h(context) is true or when the value from
            // composer.L() is the F.n_2.a marker, and it is then stored with composer.f0.
            boolean searchChanged = composer.h(context);
            Object searchCached = composer.L();
            i_2 empty = F.n_2.a;
            if (searchChanged || searchCached == empty) {
                // Mode 0 here through mode 6 in the messages section match the IconToggleLambda
                // cases; for example, mode 4 for the gift toggle shows remove_gift.
                searchCached = new IconToggleLambda(context, 0);
                composer.f0(searchCached);
            }
            Function1 searchToggle = (Function1) searchCached;
            composer.q(false);

            composer.W(-1003811271);
            boolean muteChanged = composer.h(context);
            Object muteCached = composer.L();
            if (muteChanged || muteCached == empty) {
                muteCached = new IconToggleLambda(context, 1);
                composer.f0(muteCached);
            }
            Function1 muteToggle = (Function1) muteCached;
            composer.q(false);

            composer.W(-1003800767);
            boolean gigaGroupChanged = composer.h(context);
            Object gigaGroupCached = composer.L();
            if (gigaGroupChanged || gigaGroupCached == empty) {
                gigaGroupCached = new IconToggleLambda(context, 2);
                composer.f0(gigaGroupCached);
            }
            Function1 gigaGroupToggle = (Function1) gigaGroupCached;
            composer.q(false);

            composer.W(-1003790023);
            boolean suggestChanged = composer.h(context);
            Object suggestCached = composer.L();
            if (suggestChanged || suggestCached == empty) {
                suggestCached = new IconToggleLambda(context, 3);
                composer.f0(suggestCached);
            }
            Function1 suggestToggle = (Function1) suggestCached;
            composer.q(false);

            composer.W(-1003779530);
            boolean giftChanged = composer.h(context);
            Object giftCached = composer.L();
            if (giftChanged || giftCached == empty) {
                giftCached = new IconToggleLambda(context, 4);
                composer.f0(giftCached);
            }
            Function1 giftToggle = (Function1) giftCached;
            composer.q(false);

            boolean mainSectionEnabled = prefs.getModuleEnabled();
            // After a leading null, this passes in order chatsTitle, chatsSubtitle, four icons,
            // five bindings, chatsNote, five callbacks and prefs.getModuleEnabled(), then null,
            // the composer and three ints.
            ModuleConfig.toggleSection(null, this.chatsTitle, this.chatsSubtitle, searchIcon, muteIcon, suggestIcon,
                    giftIcon, removeSearch, disableMuteUnmute, removeGigaGroupInfo, removeSuggest, removeGift,
                    this.chatsNote, searchToggle, muteToggle, gigaGroupToggle, suggestToggle, giftToggle, mainSectionEnabled,
                    null, composer, 0, 0, 524289);

            float mediumSpacing = 8;
            x_2.a(composer, M_2.a(modifier, mediumSpacing));

            Integer summaryIcon = R.drawable.icon_message_summary;
            Integer shareIcon = R.drawable.icon_message_share;
            ModulePreferenceProperty disableMessageSummarize = new ModulePreferenceProperty(0, 1, ModulePrefs.class, prefs, "disableMessageSummarize", "getDisableMessageSummarize()Z");
            ModulePreferenceProperty disableMessageSharing = new ModulePreferenceProperty(0, 2, ModulePrefs.class, prefs, "disableMessageSharing", "getDisableMessageSharing()Z");

            composer.W(-1003751973);
            boolean summarizeChanged = composer.h(context);
            Object summarizeCached = composer.L();
            if (summarizeChanged || summarizeCached == empty) {
                summarizeCached = new IconToggleLambda(context, 5);
                composer.f0(summarizeCached);
            }
            Function1 summarizeToggle = (Function1) summarizeCached;
            composer.q(false);

            composer.W(-1003741415);
            boolean sharingChanged = composer.h(context);
            Object sharingCached = composer.L();
            if (sharingChanged || sharingCached == empty) {
                sharingCached = new IconToggleLambda(context, 6);
                composer.f0(sharingCached);
            }
            Function1 sharingToggle = (Function1) sharingCached;
            composer.q(false);

            boolean messageSectionEnabled = prefs.getModuleEnabled();
            r.a_2 spacedArrangement = r.e_2.c;
            // Fills only the first and last binding and callback slots, passing null for the three
            // between and for the subtitle, and puts shareIcon in the fourth icon slot.
            // spacedArrangement takes the slot where the chats call passes null.
            ModuleConfig.toggleSection(null, this.messagesTitle, null, summaryIcon, null, null, shareIcon,
                    disableMessageSummarize, null, null, null, disableMessageSharing, this.messagesNote, summarizeToggle, null,
                    null, null, sharingToggle, messageSectionEnabled, spacedArrangement, composer, 0, 805306368, 116533);
            x_2.a(composer, M_2.a(modifier, mediumSpacing));

            // Kind 3 binds disableReactions, the same properties[9] value that is read below for
            // the long-press row.
            ClassLookup.switchRow(R.string.disable_reactions,
                    new ModulePreferenceProperty(0, 3, ModulePrefs.class, prefs, "disableReactions", "getDisableReactions()Z"),
                    prefs.getModuleEnabled(), composer, 0, 0);

            // Indented row for the long-press option
            o_2 rowModifier = x_2.h(modifier, largeSpacing, 0.0F, 0.0F, 14);
            K_2 rowMeasurePolicy = J_2.a(r.e_2.a, composer, 48);
            long rowKey = composer.R_3;
            int rowHash = (int) (rowKey ^ rowKey >>> 32);
            r0_2 rowLocalMap = composer.l();
            o_2 rowMaterialized = T.a_2.b(composer, rowModifier);
            composer.Y();
            if (composer.Q) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            F.l_2.s(composer, setMeasurePolicy, rowMeasurePolicy);
            F.l_2.s(composer, setLocalMap, rowLocalMap);
            F.l_2.n(composer, rowHash, setHash);
            F.l_2.r(composer, applyHash);
            F.l_2.s(composer, setModifier, rowMaterialized);

            ModulePreferenceProperty allowLongPressReactions = new ModulePreferenceProperty(0, 4, ModulePrefs.class, prefs, "allowLongPressReactions", "getAllowLongPressReactions()Z");
            // True only when getModuleEnabled() and disableReactions are both true. Enabled with
            // reactions disabled gives true; enabled with reactions allowed gives false; a
            // disabled module gives false whatever disableReactions holds.
            boolean longPressEnabled;
            if (prefs.getModuleEnabled()) {
                KProperty reactionsProperty = ModulePrefs.properties[9];
                // Unboxing throws NullPointerException if the delegate holds null;
                // disableReactions is only read when getModuleEnabled() is true.
                if ((Boolean) prefs.disableReactions.get(reactionsProperty)) {
                    longPressEnabled = true;
                } else {
                    longPressEnabled = false;
                }
            } else {
                longPressEnabled = false;
            }
            ClassLookup.switchRow(R.string.allow_long_press, allowLongPressReactions, longPressEnabled, composer, 0, 0);
            // This is the first of three composer.q(true) calls, which pair in reverse order with
            // the three composer.Y() calls: first this row, then the scrolling column, then the
            // outer column.
            composer.q(true);

            x_2.a(composer, M_2.a(modifier, mediumSpacing));

            // Fall back to the first option when the stored index is out of range
            KProperty[] properties = ModulePrefs.properties;
            KProperty optionProperty = properties[7];
            PrefDelegate selectedOption = prefs.selectedOption;
            // With three options, a stored 2 is kept, while a stored 3 or -1 is replaced by 0 and
            // 0 is written back to prefs during drawing. With an empty list, every index counts as
            // out of range.
            int storedIndex = ((Number) selectedOption.get(optionProperty)).intValue();
            Integer validIndex = storedIndex;
            if (storedIndex < 0 || storedIndex >= storiesOptions.size()) {
                validIndex = null;
            }
            int optionIndex;
            if (validIndex != null) {
                optionIndex = validIndex;
            } else {
                // Writes through the same delegate and index that the stored value was read from.
                selectedOption.set(properties[7], 0);
                optionIndex = 0;
            }

            composer.W(-1003697093);
            // The option callback is rebuilt when composer.h(prefs) is true or the stored value is
            // the F.n_2.a marker, so it depends on prefs rather than on context.
            boolean prefsChanged = composer.h(prefs);
            Object cachedOptionCallback = composer.L();
            if (prefsChanged || cachedOptionCallback == empty) {
                cachedOptionCallback = new B.StoriesOptionCallback(5, prefs);
                composer.f0(cachedOptionCallback);
            }
            Function1 onOptionSelected = (Function1) cachedOptionCallback;
            composer.q(false);

            boolean optionsEnabled = prefs.getModuleEnabled();
            // optionIndex is always within storiesOptions here, except when the list is empty, in
            // which case it is 0.
            ModuleConfig.optionSelector(this.storiesLabel, storiesOptions, optionIndex, onOptionSelected, null, null,
                    optionsEnabled, composer, 0);
            x_2.a(composer, M_2.a(modifier, mediumSpacing));

            // Kind 6 binds blockUpdate, at properties[6].
            ClassLookup.switchRow(R.string.block_update,
                    new ModulePreferenceProperty(0, 6, ModulePrefs.class, prefs, "blockUpdate", "getBlockUpdate()Z"),
                    prefs.getModuleEnabled(), composer, 0, 0);

            composer.q(true);

            // Passed after the scrolling column's last row and before the footer; 32 is larger
            // than the 4, 8 and 16 used elsewhere.
            x_2.a(composer, M_2.a(modifier, 32));

            // Both null checks run before the footer, so a null footerLink or uriHandler throws
            // here; FooterLinkClick then receives both values.
            Intrinsics.checkNotNullParameter(footerLink, "<this>");
            Intrinsics.checkNotNullParameter(uriHandler, "uriHandler");
            ModuleConfig.linkFooter(footerLink, null, null, false, 0, 0, null, new FooterLinkClick(4, footerLink, uriHandler), composer, 0);

            composer.q(true);
        }
        return Unit.INSTANCE;
    }
}
