// Host example (README command (c)): the module loaded into the host stand-in; each host flow runs once and prints its result.
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import common.ModuleConfig;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BetaUpdaterController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.MainTabsActivity;
import org.telegram.ui.Adapters.DrawerLayoutAdapter;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Stories.StoriesController;
import org.telegram.ui.Stories.StoryViewer;

import prefstore.PrefsFacade;
import prefstore.PrefsSource;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HostExample {
    /**
     * Joins the arguments with spaces into one property, e.g. "PREF_REMOVE_GIFT=true
     * PREF_STORIES_OPTIONS=2", which run splits again.
     */
    public static void main(String[] args) {
        // the run happens in Robolectric's sandbox, which sees system properties but not this class's statics
        System.setProperty("hostexample.args", String.join(" ", args));
        Result result = JUnitCore.runClasses(HostExample.class);
        // Every failure's stack trace goes to stderr, and the process exits 0 only when the test
        // passed.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        // as MainActivity sets them on the settings app's side
        ModuleConfig.modulePackage = "ru.example.telegramtweaks";
        ModuleConfig.prefsName = "tt_prefs";
        // An empty property trims to "" and splits into one empty string, which is skipped below;
        // an argument without '=' makes indexOf return -1, and substring then throws.
        for (String pair : System.getProperty("hostexample.args", "").trim().split("\\s+")) {
            if (pair.isEmpty()) continue;
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            for (Object source : PrefsFacade.getProviders()) {
                // PREF_STORIES_OPTIONS must parse as an int, or NumberFormatException ends the
                // run; every other key is a boolean, where anything but "true" in any case stores
                // false. Each value goes to every provider.
                if (key.equals("PREF_STORIES_OPTIONS")) ((PrefsSource) source).setStoriesOptions(app, Integer.parseInt(value));
                else ((PrefsSource) source).putBoolean(app, key, Boolean.parseBoolean(value));
            }
            System.out.println("preference stored: " + pair);
        }

        // The framework's part: the entry class from assets/xposed_init, then the host's start.
        String entry;
        // The asset holds the entry class name, and trim drops any whitespace around it.
        try (InputStream in = app.getAssets().open("xposed_init")) {
            entry = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        // The entry class needs a no-argument constructor and must implement
        // IXposedHookLoadPackage, or the cast fails.
        IXposedHookLoadPackage module = (IXposedHookLoadPackage) Class.forName(entry).getDeclaredConstructor().newInstance();
        XC_LoadPackage.LoadPackageParam lpp = new XC_LoadPackage.LoadPackageParam();
        // The module gets this class's loader, so the host classes it looks up are the same ones
        // this example drives.
        lpp.classLoader = HostExample.class.getClassLoader();
        // Hooks are installed before attachBaseContext runs, so any hook on the host's start is
        // already active when the host starts.
        module.handleLoadPackage(lpp);
        // attachBaseContext is protected in ContextWrapper, so it is reached through reflection
        // with setAccessible.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(new ApplicationLoader(), app);

        // What the server sent: the user 100, stories of user 200 (one unread) and channel 300, hidden ones of user 400.
        UserConfig.getInstance(0).clientUserId = 100;
        MessagesController messages = MessagesController.getInstance(0);
        // Dialog ids use the same signs as the deleteDialog call below: users are positive and the
        // channel is negative.
        messages.dialogs.addAll(List.of(200L, -300L, 400L));
        StoriesController stories = messages.getStoriesController();
        // In peerStories(user, channel, count, unread), user 200 has 2 stories with 1 unread, and
        // channel 300 has 1 with none unread.
        stories.dialogListStories.add(peerStories(200, 0, 2, 1));
        stories.dialogListStories.add(peerStories(0, 300, 1, 0));
        stories.hiddenListStories.add(peerStories(400, 0, 1, 1));

        // setup() takes the activity through create, start, resume and visible before
        // getLastFragment is read.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MainTabsActivity mainTabs = (MainTabsActivity) launch.getLastFragment();
        DialogsActivity dialogs = mainTabs.dialogsActivity;
        // Bundle.getBoolean returns false when hasMainTabs is absent from the arguments.
        print("dialogs screen: stories row visible=" + (dialogs.dialogStoriesCell.getVisibility() == View.VISIBLE)
            + ", room for main tabs=" + dialogs.arguments.getBoolean("hasMainTabs"));
        print("drawer menu: " + menu(launch.drawerLayoutAdapter));

        // the host opens stories from their row (after the user's own entry); each drawer row is tapped once
        if (dialogs.dialogStoriesCell.getVisibility() == View.VISIBLE) dialogs.dialogStoriesCell.openStoryForCell(1);
        launch.drawerLayoutContainer.openDrawer(false);
        // Each side-menu child is clicked once, in order, so whatever one click opens or closes
        // happens before the next click.
        for (int i = 0; i < launch.sideMenu.getChildCount(); i++) launch.sideMenu.getChildAt(i).performClick();
        // idle(0) runs main-looper work that is already due, such as work the clicks posted,
        // before the results are read.
        idle(0);
        print("drawer taps: screens opened for ids " + launch.openedMenuItems + ", drawer open=" + launch.drawerLayoutContainer.drawerOpened);
        // The viewer comes from whichever screen reports it showing, checking the dialogs screen
        // first; if neither does, the main tabs' viewer prints as not opened.
        StoryViewer viewer = dialogs.getOrCreateStoryViewer().isShowing ? dialogs.getOrCreateStoryViewer() : mainTabs.getOrCreateStoryViewer();
        print("story viewer: " + (viewer.isShowing ? "opened with dialogs " + viewer.peerIds + " at " + viewer.position : "not opened"));
        int storiesRow = -1;
        // The last adapter position whose id equals 2147482647 is kept; -1 means no such row
        // exists, and the second tap is skipped.
        for (int i = 0; i < launch.drawerLayoutAdapter.getItemCount(); i++) if (launch.drawerLayoutAdapter.getId(i) == 2147482647) storiesRow = i;
        if (storiesRow >= 0) {
            // Clearing unread on user 200's entry before the second tap shows where the viewer
            // opens once that story counts as read.
            stories.dialogListStories.get(0).unread = 0;
            // storiesRow is an adapter position but is used here as a child index, which assumes
            // the side menu's children follow adapter order.
            launch.sideMenu.getChildAt(storiesRow).performClick();
            idle(0);
            print("user 200's story read, drawer's stories row tapped again: viewer opened with dialogs " + viewer.peerIds + " at " + viewer.position);
        }

        // The dialogs, the stories row and the drawer menu are printed together after the delete,
        // so a change in any of the three shows in one line.
        messages.deleteDialog(-300, 0);
        List<Long> left = new ArrayList<>();
        for (StoriesController.PeerStories s : stories.dialogListStories) left.add(s.dialogId());
        print("delete dialog -300: dialogs " + messages.dialogs + ", stories row " + left + ", drawer menu: " + menu(launch.drawerLayoutAdapter));

        mainTabs.animatorTabsVisible.setValue(true, true);
        // The tabs count as visible when the animator's float value is above 0.
        print("main tabs: visible=" + (mainTabs.animatorTabsVisible.getFloatValue() > 0f));
        dialogs.showItemOptions();
        ViewGroup options = dialogs.itemOptions.layout;
        List<String> items = new ArrayList<>();
        View profileItem = null;
        int icons = 0;
        for (int i = 0; i < options.getChildCount(); i++) {
            View item = options.getChildAt(i);
            // Calling equals on Integer.valueOf handles a null or non-Integer tag; if several
            // items carry 9999, the last one becomes profileItem.
            if (Integer.valueOf(9999).equals(item.getTag())) profileItem = item;
            // icons advances only for TextViews, so the n-th text item gets the n-th icon and gaps
            // take none.
            items.add(item instanceof TextView ? ((TextView) item).getText() + " (icon 0x"
                + Integer.toHexString(dialogs.itemOptions.icons.get(icons++)) + ")" : "(gap)");
        }
        print("profile options menu: " + items);
        if (profileItem != null) {
            profileItem.performLongClick();
            print("profile item long press: menu dismissed=" + dialogs.itemOptions.dismissed + ", account selector opened="
                + (mainTabs.accountSelector != null) + ", scrim=" + (mainTabs.accountSelector != null && mainTabs.accountSelector.drawScrim));
            // The child at index 2 must be a TextView, or the cast throws.
            TextView mirrored = (TextView) options.getChildAt(2);
            mirrored.performClick();
            print("mirrored item \"" + mirrored.getText() + "\" tapped: tab opened=\"" + ((TextView) mainTabs.tabs[mainTabs.selectedTab]).getText() + "\"");
        }

        ChatActivity chat = new ChatActivity(null);
        launch.presentFragment(chat);
        List<Integer> channelButtons = new ArrayList<>();
        // Only the first four children are checked; with fewer than four, getChildAt returns null
        // and the call throws.
        for (int i = 0; i < 4; i++) if (chat.channelButtonsLayout.getChildAt(i).getVisibility() == View.VISIBLE) channelButtons.add(i);
        print("chat buttons: gift=" + chat.giftButtonShown + ", suggest=" + chat.suggestButtonShown + ", channel buttons shown " + channelButtons);
        print("chat overlay: text=\"" + chat.bottomOverlayChatText.textLayout.getText() + "\", enabled=" + chat.bottomOverlayChatText.isEnabled());
        // The muted flag is saved before the tap so the print can tell whether the tap flipped it.
        boolean muted = chat.muted;
        chat.bottomOverlayChatText.performClick();
        print("overlay tap: mute toggled=" + (chat.muted != muted) + ", text=\"" + chat.bottomOverlayChatText.textLayout.getText() + "\"");

        // Separate messages keep the chosenReaction of the tap apart from that of the long press.
        MessageObject tapped = new MessageObject(), pressed = new MessageObject();
        ChatMessageCell tappedCell = cell(launch, chat, tapped), pressedCell = cell(launch, chat, pressed);
        // The boolean argument is false for the tap and true for the long press, as the print
        // reports.
        chat.didPressReaction(tappedCell, new ChatMessageCell.ReactionButton("+1"), false, 0f, 0f);
        chat.didPressReaction(pressedCell, new ChatMessageCell.ReactionButton("+1"), true, 0f, 0f);
        // idle(300) moves the looper clock on by 300 ms, so delayed work from both presses has run
        // before the checks.
        idle(300);
        print("reaction tap: set=" + (tapped.chosenReaction != null) + "; long press: set=" + (pressed.chosenReaction != null)
            + ", who-reacted list shown=" + (chat.reactionsListMessage == pressed));
        chat.chatMessageCellDelegate.didPressSideButton(tappedCell);
        print("share button: share dialog shown=" + (chat.visibleDialog != null && chat.visibleDialog.isShowing()));
        chat.chatMessageCellDelegate.didPressSummarize(tappedCell);
        print("summarize button: summarized=" + tapped.summarized);

        BetaUpdaterController.checkForUpdate("99.0-beta");
        // The returned flag is printed as "offered" beside isAppUpdateAvailable, so the answer to
        // the offer and the stored state can be compared.
        boolean offered = SharedConfig.setNewAppVersionAvailable("99.0");
        print("update check: beta update=" + BetaUpdaterController.getUpdate() + ", app update offered=" + offered
            + ", available=" + SharedConfig.isAppUpdateAvailable());
    }

    /**
     * Every call above passes 0 for either userId or channelId, so each entry names a single peer
     * kind.
     */
    private static StoriesController.PeerStories peerStories(long userId, long channelId, int count, int unread) {
        StoriesController.PeerStories s = new StoriesController.PeerStories();
        s.peer.user_id = userId;
        s.peer.channel_id = channelId;
        s.stories = count;
        s.unread = unread;
        return s;
    }

    private static ChatMessageCell cell(LaunchActivity launch, ChatActivity chat, MessageObject message) {
        // The cell is built on the activity's context and added to the chat's fragment view, which
        // must be a ViewGroup, so it has a parent when pressed.
        ChatMessageCell cell = new ChatMessageCell(launch);
        cell.setMessageObject(message);
        ((ViewGroup) chat.fragmentView).addView(cell);
        return cell;
    }

    private static List<String> menu(DrawerLayoutAdapter adapter) {
        List<String> out = new ArrayList<>();
        // A null item prints as "(empty)", and any other item prints as its id followed by its
        // text.
        for (DrawerLayoutAdapter.Item item : adapter.items) out.add(item == null ? "(empty)" : item.id + " " + item.text);
        return out;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task that falls due within
        // that time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
