/*
 * Supplies strings and the larger composable blocks of the settings screen. toggleSection stacks
 * switch rows built with ClassLookup.ToggleItem inside a card. optionSelector keeps its own open
 * flag in the composer and renders DropdownContent under its anchor. linkFooter and SwitchItem
 * create plain Android views and set every property on each pass. Colours come from the scheme
 * that PreviewScreen provides, and faded gives the disabled variant used throughout.
 */
package c2;

import kotlin.jvm.functions.Function1;

import F.c0_2;
import F.t_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import app.settings.ModulePreferenceProperty;

import composeui.ConfigLambda;
import composeui.DropdownContent;
import composeui.ScaledLambda;
import composeui.SettingsItemLambda;
import composeui.StateSetter;
import composeui.ToggleHandler;

import java.util.List;

import ru.welbelix.telegramtweaks.R;

import static J1.UiUtils.sp;

/** Strings and the larger parts of the settings screen: sections, the option drop-down, the link footer, the switch. */
public final class ModuleConfig {
    public static String getString(int res, t_2 composer) {
        // Every string goes through the Context held under u0.a_2.a, the same one that mainScreen
        // and divider read.
        return ((Context) composer.j(u0.a_2.a)).getString(res);
    }

    /** The colour at 38% opacity, as disabled content is drawn. */
    static long faded(long color) {
        // Keeps the RGB bits and replaces the alpha with 0x61, which is 97 of 255, about 38%;
        // 0xFF1A1C1E becomes 0x611A1C1E. Any input alpha is discarded, so fading twice gives the
        // same colour.
        return color & 0xFFFFFFL | 0x61000000L;
    }

    static void text(String text, T.o_2 modifier, long color, int size, t_2 composer) {
        // The size goes through sp and every other style argument is zero, null or false, so texts
        // made here differ only in colour, size and modifier.
        B.Y_2.b(text, modifier, color, sp(size), 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
    }

    /** The label of a section row, by the preference it switches. */
    static int label(ModulePreferenceProperty property) {
        // Kinds not listed, such as 0 or 3 to 6, fall to the default and show the remove-gift
        // label.
        switch (property.kind) {
            case 1: return R.string.disable_message_summarize;
            case 2: return R.string.disable_message_sharing;
            case 7: return R.string.remove_search;
            case 8: return R.string.disable_mute_unmute;
            case 9: return R.string.remove_giga_group_info;
            case 10: return R.string.remove_suggest;
            default: return R.string.remove_gift;
        }
    }

    /**
     * A card with a title, an optional subtitle, a switch row for each non-null preference and a
     * note. Row i stores its preference and then calls toggle i; icons 1, 2, 3 and 4 go with rows 1,
     * 2, 4 and 5, and row 3 is indented. Bit 0 of defaults leaves the modifier empty, bit 19 packs
     * the rows with no space between them.
     */
    public static void toggleSection(T.l_2 modifier, String title, String subtitle, Integer icon1, Integer icon2,
            Integer icon3, Integer icon4, ModulePreferenceProperty p1, ModulePreferenceProperty p2,
            ModulePreferenceProperty p3, ModulePreferenceProperty p4, ModulePreferenceProperty p5, String note,
            Function1 on1, Function1 on2, Function1 on3, Function1 on4, Function1 on5, boolean enabled, r.c_2 arrangement,
            t_2 composer, int changed, int changed1, int defaults) {
        composer.startRestartGroup(-239810546);
        // Bit 0 (value 1) replaces whatever modifier was passed with T.l_2.a.
        if ((defaults & 1) != 0) {
            modifier = T.l_2.a;
        }
        // Bit 19 is 0x80000; when it is set, the passed arrangement is replaced by r.e_2.a.
        if ((defaults & 0x80000) != 0) {
            arrangement = r.e_2.a;
        }
        B.e_2 colors = (B.e_2) composer.j(B.g_2.a);
        // The card node stays open through the title, the rows and the note, and the
        // composer.q(true) after the note closes it.
        ClassLookup.node(composer, new r.p_2(), r.x_2.f(n.B_2.b(modifier, colors.t, new a0.y_2(12)), 12));
        text(title, null, colors.a, 17, composer);
        if (subtitle != null) {
            text(subtitle, r.x_2.h(T.l_2.a, 0, 2, 0, 13), colors.q, 13, composer);
        }
        // The null at index 2 means row 3 (i = 2) never has an icon, so icon3 and icon4 land on
        // rows 4 and 5.
        Integer[] icons = {icon1, icon2, null, icon3, icon4};
        ModulePreferenceProperty[] properties = {p1, p2, p3, p4, p5};
        Function1[] toggles = {on1, on2, on3, on4, on5};
        boolean first = true;
        for (int i = 0; i < 5; i++) {
            ModulePreferenceProperty property = properties[i];
            // A row with a null property is skipped entirely: it draws nothing and does not count
            // as the first row.
            if (property == null) {
                continue;
            }
            // A gap of arrangement.a() goes before each shown row except the first; with p1 null
            // and p2 and p3 set, the only gap falls between p2 and p3.
            if (!first && arrangement.a() > 0) {
                r.x_2.a(composer, r.M_2.a(T.l_2.a, arrangement.a()));
            }
            first = false;
            // Each row is its own node and is closed at the end of the loop body, after its
            // toggle.
            ClassLookup.node(composer, new r.K_2(), r.M_2.a);
            if (icons[i] != null) {
                ImageView icon = (ImageView) composer.node(3, ImageView::new);
                F.l_2.s(composer, t0.e_2.c, r.M_2.b(r.M_2.a(T.l_2.a, 24), 24));
                icon.setImageResource(icons[i]);
                // 0.38 matches the alpha that faded gives the labels, so a disabled icon dims
                // along with its text.
                icon.setAlpha(enabled ? 1f : 0.38f);
                composer.q(true);
            }
            // 36 equals the icon's 24 plus the 12 gap, so an iconless row keeps its label in line
            // with the labels of rows that have icons.
            r.x_2.a(composer, r.M_2.b(T.l_2.a, icons[i] != null ? 12 : 36));
            // The property is read on every pass, and enabled applies to every row in the card.
            ClassLookup.ToggleItem(label(property), (Boolean) property.get(), enabled,
                    new ToggleHandler(property, toggles[i], i), composer, 0);
            composer.q(true);
        }
        if (note != null) {
            // The note uses the faded text colour at size 12, smaller than the subtitle's 13 and
            // the title's 17.
            text(note, r.x_2.h(T.l_2.a, 0, 4, 0, 13), faded(colors.q), 12, composer);
        }
        composer.q(true);
        composer.endRestartGroup(new ConfigLambda(modifier, title, subtitle, icon1, icon2, icon3, icon4, p1, p2, p3, p4,
                p5, note, on1, on2, on3, on4, on5, enabled, arrangement, changed, changed1, defaults));
    }

    /**
     * A drop-down of items showing the selected one. While enabled a tap opens or closes the list,
     * shown below it; choosing an item hands its index to onSelect and closes the list.
     */
    public static void optionSelector(String text, List items, int selectedIndex, Function1 onSelect, T.o_2 modifier,
            String title, boolean enabled, t_2 composer, int changed) {
        composer.startRestartGroup(1874503207);
        composer.W(-1826281542);
        Object remembered = composer.L();
        // The open flag is created as false only while the slot holds F.n_2.a; later passes reuse
        // the stored c0_2, so its value carries over.
        if (remembered == F.n_2.a) {
            remembered = new c0_2(Boolean.FALSE);
            composer.f0(remembered);
        }
        composer.q(false);
        c0_2 expanded = (c0_2) remembered;
        // Disabling the selector hides an open list without clearing expanded, so enabling it
        // again shows the list open until the next tap.
        boolean open = enabled && (Boolean) expanded.getValue();
        B.e_2 colors = (B.e_2) composer.j(B.g_2.a);
        // When disabled, the label and the selected value both use the faded text colour; when
        // enabled, the value uses colors.a, the colour of titles.
        long textColor = enabled ? colors.q : faded(colors.q);
        ClassLookup.node(composer, new r.p_2(), modifier != null ? modifier : T.l_2.a);
        if (title != null) {
            text(title, null, colors.a, 17, composer);
        }
        T.o_2 anchor = r.x_2.f(n.B_2.b(T.l_2.a, colors.t, new a0.y_2(12)), 12);
        if (enabled) {
            // Only an enabled anchor is clickable; StateSetter receives expanded and the current
            // open state as 1 or 0.
            anchor = n.B_2.c(anchor, new p.i_2(), null, new StateSetter(expanded, open ? 1 : 0));
        }
        ClassLookup.node(composer, new r.K_2(), anchor);
        text(text, new r.C_2(1), textColor, 15, composer);
        // selectedIndex must lie within items, or get throws IndexOutOfBoundsException; with the
        // three stories labels, an index of 1 shows the second label.
        text((String) items.get(selectedIndex), null, enabled ? colors.a : textColor, 15, composer);
        composer.q(true);
        // The list node is a sibling of the anchor inside the outer node, so it is placed after
        // the anchor.
        if (open) {
            ClassLookup.node(composer, new r.p_2(), r.x_2.f(n.B_2.b(T.l_2.a, colors.n, new a0.y_2(12)), 4));
            // DropdownContent receives expanded as well as onSelect, which lets choosing an item
            // close the list.
            new DropdownContent(items, selectedIndex, onSelect, expanded).invoke(r.q_2.a, composer, 0);
            composer.q(true);
        }
        composer.q(true);
        composer.endRestartGroup(new SettingsItemLambda(text, items, selectedIndex, onSelect, modifier, title, enabled,
                changed));
    }

    /** Underlined link text; a tap hands the character offset tapped (0 without a touch position) to onClick. */
    public static void linkFooter(D0.g_2 text, T.o_2 modifier, Object style, boolean softWrap, int overflow,
            int maxLines, Function1 onTextLayout, Function1 onClick, t_2 composer, int changed) {
        TextView view = (TextView) composer.node(5, TextView::new);
        F.l_2.s(composer, t0.e_2.c, modifier != null ? modifier : r.M_2.a);
        view.setText(text.text);
        // Casting to int keeps the low 32 bits, which is the ARGB value that setTextColor takes.
        view.setTextColor((int) ((B.e_2) composer.j(B.g_2.a)).a);
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        // The one-element array lets the touch listener store an offset that the click listener
        // reads later; it starts at 0 and afterwards keeps the last touch.
        int[] offset = new int[1];
        view.setOnTouchListener((v, event) -> {
            offset[0] = view.getOffsetForPosition(event.getX(), event.getY());
            // Returning false leaves the event to the view's own handling, so the click still
            // fires after the offset is recorded.
            return false;
        });
        view.setOnClickListener(v -> onClick.invoke(offset[0]));
        composer.q(true);
    }

    /**
     * A Switch: checked tinted with color, at least width dp wide, scaled and moved by offset (x and
     * y dp as float bits, high and low half). A null onChange disables it; without animation it jumps.
     */
    public static void SwitchItem(Function1 onChange, boolean checked, T.o_2 modifier, long color, int width, float scale,
            long offset, boolean animated, t_2 composer, int changed) {
        composer.startRestartGroup(-1412256245);
        Switch view = (Switch) composer.node(2, Switch::new);
        F.l_2.s(composer, t0.e_2.c, modifier);
        // The old listener is removed first so that setChecked on a reused Switch does not report
        // the composed value back through onChange.
        view.setOnCheckedChangeListener(null);
        view.setChecked(checked);
        if (!animated) {
            // Without animation, jumpDrawablesToCurrentState skips the thumb's transition, so the
            // new state shows at once.
            view.jumpDrawablesToCurrentState();
        }
        view.setEnabled(onChange != null);
        view.setMinimumWidth(T.o_2.px(view, width));
        view.setScaleX(scale);
        view.setScaleY(scale);
        // offset holds x as float bits in its high 32 bits and y in its low 32 bits; an offset of
        // 0 gives 0f for both, so the switch does not move.
        view.setTranslationX(T.o_2.px(view, Float.intBitsToFloat((int) (offset >>> 32))));
        view.setTranslationY(T.o_2.px(view, Float.intBitsToFloat((int) offset)));
        // ColorStateList uses the first state set that matches, so a checked switch gets the first
        // colour and the empty set covers every other state.
        int[][] states = {{android.R.attr.state_checked}, {}};
        view.setThumbTintList(new ColorStateList(states, new int[] {(int) color, 0xFFF5F5F5}));
        // The checked track uses the thumb colour faded to 38% alpha.
        view.setTrackTintList(new ColorStateList(states, new int[] {(int) faded(color), 0xFF9E9E9E}));
        if (onChange != null) {
            // The listener is attached last, after every property is set, so only a later user
            // toggle reaches onChange.
            view.setOnCheckedChangeListener((v, isChecked) -> onChange.invoke(isChecked));
        }
        composer.q(true);
        composer.endRestartGroup(new ScaledLambda(onChange, checked, modifier, color, width, scale, offset, animated,
                changed));
    }
}
