/*
 * Loads the module the way the host would and checks each chat feature against stub host classes:
 * the mute overlay, hidden chat buttons, reaction taps, summarize and share, and a missing host
 * class disabling only its own feature. load resets the static hook registry and preference state,
 * seeds a ProviderPrefsSource, runs handleLoadPackage with a class loader that can hide named
 * classes, attaches the application and returns a set-up LaunchActivity; chat and cell then place
 * a ChatActivity and message cells on it. Two tests call MuteUtils.resolveMuteState and
 * ArgFilterHook directly without loading.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.hook.ArgFilterHook;
import app.hook.MuteState;
import app.hook.MuteUtils;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Cells.ChatMessageCell;

import prefstore.PrefsFacade;
import prefstore.ProviderPrefsSource;
import prefstore.SharedPrefsSource;
import ru.welbelix.telegramtweaks.XposedMod;

/** Chat preferences, run as the host loads the module: each flow with its preference on. */
@RunWith(RobolectricTestRunner.class)
public class ChatFeaturesTest {
    /**
     * Fresh hook registry and preferences, the given preferences stored ("KEY" for true, "KEY=value"), handleLoadPackage, the host's attach, then the host's activity.
     * Host classes named in hidden are missing from its class loader.
     */
    public static LaunchActivity load(List<String> hidden, String... prefs) throws Exception {
        // Hooks from an earlier load would stack with the new ones, so the registry is emptied
        // first.
        clearHooks();
        // Reset so the facade builds its provider list again for this load instead of reusing an
        // earlier test's list.
        PrefsFacade.initialized.set(false);
        PrefsFacade.providers.clear();
        // Both ready flags are set before the values below are stored through the source.
        SharedPrefsSource.ready.set(true);
        ProviderPrefsSource.ready.set(true);
        Application app = RuntimeEnvironment.getApplication();
        ProviderPrefsSource source = new ProviderPrefsSource();
        for (String pref : prefs) {
            // "KEY" splits into one part and counts as true; "KEY=false" parses to false.
            // "PREF_STORIES_OPTIONS=2", for example, goes to setStoriesOptions with 2, and every
            // other key goes to putBoolean.
            String[] kv = pref.split("=");
            if (kv[0].equals("PREF_STORIES_OPTIONS")) source.setStoriesOptions(app, Integer.parseInt(kv[1]));
            else source.putBoolean(app, kv[0], kv.length == 1 || Boolean.parseBoolean(kv[1]));
        }
        XC_LoadPackage.LoadPackageParam lpp = new XC_LoadPackage.LoadPackageParam();
        // Delegates to the test's loader and throws ClassNotFoundException only for names in
        // hidden, so the module sees those host classes as absent.
        lpp.classLoader = new ClassLoader(ChatFeaturesTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (hidden.contains(name)) throw new ClassNotFoundException(name);
                return super.loadClass(name, resolve);
            }
        };
        // Hooks are installed here, before the application attach and the activity creation they
        // act on.
        new XposedMod().handleLoadPackage(lpp);
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        // attachBaseContext is protected, hence the reflection; calling it on a new
        // ApplicationLoader replays the host's application startup with the Robolectric
        // application as the base context.
        attach.invoke(new ApplicationLoader(), app);
        // setup creates, starts, resumes and shows the activity, so fragments can be presented on
        // it.
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** The Xposed registry is static: each test starts and ends with no hooks. */
    @After
    public void tearDown() throws Exception {
        clearHooks();
    }

    public static void clearHooks() throws Exception {
        // HOOKS is private, so it is reached by reflection; it is static, hence get(null) below.
        Field hooks = XposedBridge.class.getDeclaredField("HOOKS");
        hooks.setAccessible(true);
        ((Map<?, ?>) hooks.get(null)).clear();
    }

    static ChatActivity chat(LaunchActivity launch) {
        ChatActivity chat = new ChatActivity(null);
        // Presenting the fragment gives it the fragmentView and overlay views the tests use.
        launch.presentFragment(chat);
        return chat;
    }

    static ChatMessageCell cell(LaunchActivity launch, ChatActivity chat, MessageObject message) {
        ChatMessageCell cell = new ChatMessageCell(launch);
        cell.setMessageObject(message);
        ((ViewGroup) chat.fragmentView).addView(cell);
        return cell;
    }

    public static void idle(long millis) {
        // Runs the main looper's posted and delayed work up to the given time from now.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void overlayTapDoesNotToggleMute() throws Exception {
        ChatActivity chat = chat(load(List.of(), "PREF_DISABLE_MUTE_UNMUTE"));
        // With the preference on, the overlay still shows the mute label but is disabled.
        assertEquals("Mute", chat.bottomOverlayChatText.textLayout.getText().toString());
        assertFalse(chat.bottomOverlayChatText.isEnabled());
        chat.bottomOverlayChatText.performClick();
        assertFalse(chat.muted);
        // only the tap is kept from toggling
        chat.toggleMute(true);
        assertTrue(chat.muted);
        assertEquals("Unmute", chat.bottomOverlayChatText.textLayout.getText().toString());
    }

    @Test
    public void removedChatButtonsStayHidden() throws Exception {
        ChatActivity chat = chat(load(List.of(), "PREF_REMOVE_GIFT", "PREF_REMOVE_SEARCH"));
        assertFalse(chat.giftButtonShown);
        // Suggest stays shown because only gift and search were turned off.
        assertTrue(chat.suggestButtonShown);
        assertEquals(List.of(2, 3), shownButtons(chat));
        // load starts over with fresh hooks and preferences, so the explicit "=false" values show
        // a stored false leaves gift and search shown.
        chat = chat(load(List.of(), "PREF_REMOVE_GIFT=false", "PREF_REMOVE_SEARCH=false",
            "PREF_REMOVE_SUGGEST", "PREF_REMOVE_GIGA_GROUP_INFO"));
        assertTrue(chat.giftButtonShown);
        assertFalse(chat.suggestButtonShown);
        assertEquals(List.of(0, 1), shownButtons(chat));
    }

    private static List<Integer> shownButtons(ChatActivity chat) {
        List<Integer> shown = new ArrayList<>();
        // Only the first four children are read, and their indices are collected in order.
        for (int i = 0; i < 4; i++) if (chat.channelButtonsLayout.getChildAt(i).getVisibility() == View.VISIBLE) shown.add(i);
        return shown;
    }

    @Test
    public void reactionTapSetsNoneAndAllowedLongPressIsReplayedAsTap() throws Exception {
        LaunchActivity launch = load(List.of(), "PREF_DISABLE_REACTIONS");
        ChatActivity chat = chat(launch);
        MessageObject tapped = new MessageObject(), pressed = new MessageObject();
        ChatMessageCell tappedCell = cell(launch, chat, tapped);
        // A plain tap (false) on the first cell, then a long press (true) on the second, both with
        // reactions disabled.
        chat.didPressReaction(tappedCell, new ChatMessageCell.ReactionButton("+1"), false, 0f, 0f);
        chat.didPressReaction(cell(launch, chat, pressed), new ChatMessageCell.ReactionButton("+1"), true, 0f, 0f);
        // Runs 300 ms of posted work, so any delayed reaction would have been applied before the
        // checks.
        idle(300);
        assertNull(tapped.chosenReaction);
        // The cell still holds the same message, so the tap was absorbed without replacing it.
        assertSame(tapped, tappedCell.getPrimaryMessageObject());
        // not allowed: the long press runs as the host has it
        assertSame(pressed, chat.reactionsListMessage);

        launch = load(List.of(), "PREF_DISABLE_REACTIONS", "PREF_REACTIONS_ALLOW_LONG_PRESS");
        chat = chat(launch);
        pressed = new MessageObject();
        chat.didPressReaction(cell(launch, chat, pressed), new ChatMessageCell.ReactionButton("+1"), true, 0f, 0f);
        // Right after the long press nothing is chosen yet; the reaction only appears after the
        // looper runs.
        assertNull(pressed.chosenReaction);
        idle(300);
        // After 300 ms the long press has been replayed as a tap, setting "+1", and no reactions
        // list was opened.
        assertEquals("+1", pressed.chosenReaction);
        assertNull(chat.reactionsListMessage);
    }

    @Test
    public void summarizeAndShareAreBlocked() throws Exception {
        LaunchActivity launch = load(List.of(), "PREF_DISABLE_MESSAGE_SUMMARIZE", "PREF_DISABLE_MESSAGE_SHARING");
        ChatActivity chat = chat(launch);
        MessageObject message = new MessageObject();
        ChatMessageCell cell = cell(launch, chat, message);
        chat.chatMessageCellDelegate.didPressSummarize(cell);
        // With the preference on, summarizing a full message leaves it unsummarized.
        assertFalse(message.summarized);
        // a summary already shown can still be turned back into the full text
        message.summarized = true;
        chat.chatMessageCellDelegate.didPressSummarize(cell);
        assertFalse(message.summarized);
        chat.chatMessageCellDelegate.didPressSideButton(cell);
        // No dialog is left visible after the side-button press.
        assertNull(chat.visibleDialog);
        // other dialogs still show
        chat.showDialog(new Dialog(launch));
        assertTrue(chat.visibleDialog.isShowing());
    }

    @Test
    public void missingHostClassSkipsOnlyItsFeature() throws Exception {
        // LocaleController and ChatActionCell are hidden from the module's loader.
        LaunchActivity launch = load(List.of("org.telegram.messenger.LocaleController", "org.telegram.ui.Cells.ChatActionCell"),
            "PREF_DISABLE_MUTE_UNMUTE", "PREF_REMOVE_GIFT", "PREF_DISABLE_REACTIONS");
        ChatActivity chat = chat(launch);
        chat.bottomOverlayChatText.performClick();
        // The mute tap toggles again, so the mute feature was skipped, while gift removal and
        // reaction blocking below still apply.
        assertTrue(chat.muted);
        assertFalse(chat.giftButtonShown);
        MessageObject message = new MessageObject();
        chat.didPressReaction(cell(launch, chat, message), new ChatMessageCell.ReactionButton("+1"), false, 0f, 0f);
        assertNull(message.chosenReaction);
    }

    @Test
    public void muteStateMatchesLoadedLabels() {
        AtomicReference<String> muted = new AtomicReference<>("Notifications muted"), unmuted = new AtomicReference<>(),
            mute = new AtomicReference<>("Mute"), unmute = new AtomicReference<>("Unmute");
        AtomicBoolean flag = new AtomicBoolean(true);
        // until all four are loaded: NONE, flag untouched
        assertEquals(MuteState.NONE, MuteUtils.resolveMuteState(muted, unmuted, mute, unmute, flag, "Mute"));
        assertTrue(flag.get());
        unmuted.set("Notifications unmuted");
        // All four texts are now loaded, and "Join" matches none of them, so the result is NONE
        // and flag is cleared.
        assertEquals(MuteState.NONE, MuteUtils.resolveMuteState(muted, unmuted, mute, unmute, flag, "Join"));
        assertFalse(flag.get());
        // Texts equal to the unmuted status or the mute label resolve to MUTED, and the match sets
        // flag back to true; the muted status and the unmute label resolve to UNMUTED.
        assertEquals(MuteState.MUTED, MuteUtils.resolveMuteState(muted, unmuted, mute, unmute, flag, "Notifications unmuted"));
        assertTrue(flag.get());
        assertEquals(MuteState.MUTED, MuteUtils.resolveMuteState(muted, unmuted, mute, unmute, flag, "Mute"));
        assertEquals(MuteState.UNMUTED, MuteUtils.resolveMuteState(muted, unmuted, mute, unmute, flag, "Notifications muted"));
        assertEquals(MuteState.UNMUTED, MuteUtils.resolveMuteState(muted, unmuted, mute, unmute, flag, "Unmute"));
        // a text on both sides counts as MUTED
        unmute.set("Mute");
        assertEquals(MuteState.MUTED, MuteUtils.resolveMuteState(muted, unmuted, mute, unmute, flag, "Mute"));
    }

    @Test
    public void argFilterHidesOnlyFlaggedIndices() {
        // The four booleans flag argument indices 0 to 3, so indices 0 and 2 are flagged.
        ArgFilterHook hook = new ArgFilterHook(true, false, true, false);
        // Each case is the first argument, the second argument and the expected second argument
        // after the hook. Flagged 0 and 2 turn true into false, while 1, 3, index 4 past the flags
        // and the String "0" leave it true.
        Object[][] cases = {{0, true, false}, {1, true, true}, {2, true, false}, {3, true, true}, {4, true, true}, {"0", true, true}};
        for (Object[] c : cases) {
            XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
            param.args = new Object[]{c[0], c[1]};
            hook.beforeHook(param);
            assertEquals(c[2], param.args[1]);
        }
    }
}
