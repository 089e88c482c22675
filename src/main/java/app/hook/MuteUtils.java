/*
 * Static helpers that link the hooks through shared state. resolveMuteState writes the overlay
 * flag that updateOverlayEnabled reads to enable or disable the overlay. updateOverlayEnabled also
 * writes the "CA" record that MuteLabelHook's text path uses to find its activity. getValidTitle
 * and updateViewTag produce and store the VisibilityInfo tag that ChatMenuHook checks before
 * inserting its item, and findIndexByField picks that item's position. Labels are compared by
 * exact string equality, and the helpers read host objects by field name through ClassLookup.
 */
package app.hook;

import kotlin.collections.CollectionsKt;
import android.view.View;

import common.ClassLookup;

import de.robv.android.xposed.XposedHelpers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class MuteUtils {
    /**
     * Returns the index of the first non-null element whose int field equals targetValue, or null
     * when there is none. An unreadable or null field value counts as 0, so a targetValue of 0
     * also matches such elements.
     */
    public static final Integer findIndexByField(ArrayList items, Field field, int targetValue) {
        Iterator iterator = items.iterator();
        Object match = null;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Object value = null;
            if (element != null) {
                try {
                    field.setAccessible(true);
                    value = field.get(element);
                } catch (Exception ignored) {
                    value = null;
                }
            }
            Integer fieldValue = (Integer) value;
            if (element != null && (fieldValue != null ? fieldValue.intValue() : 0) == targetValue) {
                match = element;
                break;
            }
        }

        if (match != null) {
            // indexOf uses equals, so an earlier element equal to the match would give that
            // earlier index.
            int index = items.indexOf(match);
            if (index >= 0) {
                return index;
            }
        }
        return null;
    }

    /**
     * Returns user_id unchanged, or chat_id or channel_id negated, checked in that order, and 0
     * when none is non-zero. Example: user_id 0 and chat_id 42 give -42.
     */
    public static final long getPeerId(Object messagesController) {
        Object peerId = ClassLookup.getField(messagesController, "peer");
        if (peerId == null) {
            peerId = 0;
        }

        Long userIdValue = (Long) ClassLookup.getField(peerId, "user_id");
        long userId = userIdValue != null ? userIdValue : 0L;
        if (userId != 0L) return userId;

        Long chatIdValue = (Long) ClassLookup.getField(peerId, "chat_id");
        long chatId = chatIdValue != null ? chatIdValue : 0L;
        if (chatId != 0L) return -chatId;

        Long channelIdValue = (Long) ClassLookup.getField(peerId, "channel_id");
        long channelId = channelIdValue != null ? channelIdValue : 0L;
        if (channelId != 0L) return -channelId;

        return 0L;
    }

    /**
     * Returns the whole "currentTitle" text only if its first space-separated word parses as a
     * positive int, otherwise null. Examples: "12 stories" is kept, "+3 new" is kept, and "0 new",
     * "-5", "abc" and "" give null.
     */
    public static final String getValidTitle(View view) {
        CharSequence text = (CharSequence) ClassLookup.getField(view, "currentTitle");
        String title = text != null ? text.toString() : null;
        if (title != null) {
            String delimiter = " ";
            List list;
            // Splits on single spaces, so a leading space makes the first part empty, and the
            // title is then rejected.
            int index = StringsKt.indexOf(title, delimiter, 0, false);
            if (index != -1) {
                ArrayList<String> parts = new ArrayList<>(10);
                int start = 0;
                do {
                    parts.add(title.subSequence(start, index).toString());
                    start = delimiter.length() + index;
                    index = StringsKt.indexOf(title, delimiter, start, false);
                } while (index != -1);
                parts.add(title.subSequence(start, title.length()).toString());
                list = parts;
            } else {
                list = CollectionsKt.listOf(title.toString());
            }

            String candidate = (String) (list.size() > 0 ? list.get(0) : null);
            if (candidate != null) {
                CharsKt.checkRadix(10);
                Integer parsed = null;
                int length = candidate.length();
                if (length != 0) {
                    char firstChar = candidate.charAt(0);
                    int limit = -Integer.MAX_VALUE;
                    int start = 0;
                    boolean negative = false;
                    boolean valid = true;
                    // A first character below '0' is accepted only as a leading '-' or '+' with
                    // digits after it; a lone sign is invalid.
                    if (firstChar < '0') {
                        start = 1;
                        if (length == 1) {
                            valid = false;
                        } else if (firstChar == '-') {
                            limit = Integer.MIN_VALUE;
                            negative = true;
                        } else if (firstChar != '+') {
                            valid = false;
                        }
                    }
                    if (valid) {
                        // Digits are accumulated as a negative number so Integer.MIN_VALUE fits
                        int result = 0;
                        // Starting bound for the pre-multiply overflow check; it is replaced once
                        // by limit / 10 the first time the result drops below it.
                        int limitBeforeMul = -59652323;
                        int position = start;
                        while (position < length) {
                            int digit = Character.digit((int) candidate.charAt(position), 10);
                            if (digit < 0) {
                                valid = false;
                                break;
                            }
                            // Crossing the bound after it has already been replaced means result *
                            // 10 would overflow, so the word is rejected.
                            if (result < limitBeforeMul) {
                                if (limitBeforeMul != -59652323) {
                                    valid = false;
                                    break;
                                }
                                limitBeforeMul = limit / 10;
                                if (result < limitBeforeMul) {
                                    valid = false;
                                    break;
                                }
                            }
                            int shifted = result * 10;
                            // Rejects a digit whose subtraction would pass the limit. Example for
                            // "2147483648": shifted is -2147483640 and limit + 8 is -2147483639,
                            // so it is rejected. For "2147483647", -2147483640 equals limit + 7,
                            // so the value is accepted.
                            if (shifted < limit + digit) {
                                valid = false;
                                break;
                            }
                            result = shifted - digit;
                            position++;
                        }
                        if (valid) {
                            parsed = negative ? result : -result;
                        }
                    }
                }
                // Zero and negative values are rejected, as is any word that failed to parse.
                if (parsed != null && parsed.intValue() > 0) {
                    return title;
                }
            }
        }
        return null;
    }

    /**
     * Records the activity on its overlay under "CA" as a weak reference, so the text hook can
     * find it without keeping the activity alive. The overlay is disabled only while the overlay
     * flag is set and the overlay is visible.
     */
    public static final void updateOverlayEnabled(AtomicBoolean overlayFlag, Object chatActivity) {
        View overlay = (View) ClassLookup.getField(chatActivity, "bottomOverlayChatText");
        if (overlay == null) return;
        // Replaces any earlier "CA" record on each call, so the text hook sees the latest activity
        // for this overlay.
        XposedHelpers.setAdditionalInstanceField(overlay, "CA", new WeakReference<>(chatActivity));
        boolean disabled = overlayFlag.get() && overlay.getVisibility() == View.VISIBLE;
        overlay.setEnabled(!disabled);
    }

    /**
     * Returns NONE without touching the flag while any of the four labels is still null; once all
     * are loaded, every call rewrites the flag.
     */
    public static final MuteState resolveMuteState(
            AtomicReference<String> notifyMutedLabel,
            AtomicReference<String> notifyUnmutedLabel,
            AtomicReference<String> channelMuteLabel,
            AtomicReference<String> channelUnmuteLabel,
            AtomicBoolean overlayFlag,
            String overlayText) {

        String notifyMuted = notifyMutedLabel.get();
        if (notifyMuted == null) return MuteState.NONE;

        String notifyUnmuted = notifyUnmutedLabel.get();
        if (notifyUnmuted == null) return MuteState.NONE;

        String channelMute = channelMuteLabel.get();
        if (channelMute == null) return MuteState.NONE;

        String channelUnmute = channelUnmuteLabel.get();
        if (channelUnmute == null) return MuteState.NONE;

        // The notifications-unmuted text and the channel-mute label both count as "mute"; the
        // notifications-muted text and the channel-unmute label both count as "unmute".
        boolean muteMatch = Intrinsics.areEqual(overlayText, notifyUnmuted) || Intrinsics.areEqual(overlayText, channelMute);

        boolean unmuteMatch = Intrinsics.areEqual(overlayText, notifyMuted) || Intrinsics.areEqual(overlayText, channelUnmute);

        // The flag becomes true when either side matches and false otherwise, so non-label text
        // re-enables the overlay on the next update.
        overlayFlag.set(unmuteMatch || muteMatch);

        // Text that matches both sides yields MUTED, since that side is checked first.
        if (muteMatch) {
            return MuteState.MUTED;
        }
        if (unmuteMatch) {
            return MuteState.UNMUTED;
        }
        return MuteState.NONE;
    }

    /**
     * Always replaces the view's tag with a new VisibilityInfo. Returns true when the old tag was
     * missing, was not a VisibilityInfo, or differed in shown or title.
     */
    public static final boolean updateViewTag(View view, boolean shown, String title) {
        Object oldTag = view.getTag();
        VisibilityInfo oldInfo = oldTag instanceof VisibilityInfo ? (VisibilityInfo) oldTag : null;

        VisibilityInfo newInfo = new VisibilityInfo(shown, title);
        view.setTag(newInfo);

        // Two null titles count as equal, as do titles with equal strings.
        boolean unchanged = oldInfo != null && shown == oldInfo.shown &&
                (title == null && oldInfo.title == null || Intrinsics.areEqual(title, oldInfo.title));

        return !unchanged;
    }
}
