/*
 * Tests the stories, bottom-tab and update-blocking features end to end. Each test loads the
 * module into a launched host activity with a preference string, then inspects the host's objects.
 * setUp seeds account 0's stories controller with two peers before every test, and tearDown
 * removes the installed hooks so tests stay independent. The last two tests call the story viewer
 * task and the MuteUtils helpers directly to pin down their selection and parsing rules.
 */
package app.hook;

import static chat.ChatFeaturesTest.clearHooks;
import static chat.ChatFeaturesTest.idle;
import static chat.ChatFeaturesTest.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import de.robv.android.xposed.XposedHelpers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.BetaUpdaterController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.MainTabsActivity;
import org.telegram.ui.Adapters.DrawerLayoutAdapter;
import org.telegram.ui.Stories.StoriesController;
import org.telegram.ui.Stories.StoryViewer;

/** Stories, bottom tabs and update preferences, run as the host loads the module. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTabsUpdateTest {
    /**
     * The menu item id under which the drawer's stories entry is expected.
     */
    private static final int STORIES_ID = 2147482647;
    private StoriesController stories;

    @Before
    public void setUp() {
        // the account 100 with stories of user 200 (unread) and channel 300 (read)
        UserConfig.getInstance(0).clientUserId = 100;
        // The controller belongs to the account and lives across tests, so both lists are cleared
        // before seeding; otherwise entries from earlier tests would remain.
        stories = MessagesController.getInstance(0).getStoriesController();
        stories.dialogListStories.clear();
        stories.hiddenListStories.clear();
        stories.dialogListStories.add(peer(200, 0, 2, 1));
        stories.dialogListStories.add(peer(0, 300, 1, 0));
    }

    @After
    public void tearDown() throws Exception {
        clearHooks();
    }

    /**
     * The arguments are user id, chat id, story count and unread count; only one of the two ids is
     * set, and unread 0 marks a fully read peer.
     */
    private static StoriesController.PeerStories peer(long userId, long chatId, int count, int unread) {
        StoriesController.PeerStories s = new StoriesController.PeerStories();
        s.peer.user_id = userId;
        s.peer.chat_id = chatId;
        s.stories = count;
        s.unread = unread;
        return s;
    }

    private static List<Integer> menuIds(DrawerLayoutAdapter adapter) {
        List<Integer> ids = new ArrayList<>();
        // Null items stay as null entries, so list positions line up with the side menu's child
        // views indexed later.
        for (DrawerLayoutAdapter.Item item : adapter.items) ids.add(item == null ? null : item.id);
        return ids;
    }

    private static DialogsActivity dialogs(LaunchActivity launch) {
        // The launch's top fragment is the tabs screen, and its dialogsActivity is the chat list
        // checked in these tests.
        return ((MainTabsActivity) launch.getLastFragment()).dialogsActivity;
    }

    @Test
    public void storiesOptionOneHidesTheRow() throws Exception {
        // Option 1 hides the stories row without adding a drawer entry, unlike option 2.
        LaunchActivity launch = load(List.of(), "PREF_STORIES_OPTIONS=1");
        assertEquals(View.GONE, dialogs(launch).dialogStoriesCell.getVisibility());
        assertFalse(menuIds(launch.drawerLayoutAdapter).contains(STORIES_ID));
    }

    @Test
    public void storiesOptionTwoMovesThemIntoTheDrawer() throws Exception {
        LaunchActivity launch = load(List.of(), "PREF_STORIES_OPTIONS=2");
        DialogsActivity dialogs = dialogs(launch);
        assertEquals(View.GONE, dialogs.dialogStoriesCell.getVisibility());
        List<Integer> ids = menuIds(launch.drawerLayoutAdapter);
        // The stories entry must sit directly after the item with id 16.
        assertEquals(ids.indexOf(16) + 1, ids.indexOf(STORIES_ID));
        assertEquals("2 stories", launch.drawerLayoutAdapter.items.get(ids.indexOf(STORIES_ID)).text);

        launch.drawerLayoutContainer.openDrawer(false);
        // The child is found by its adapter index, which matches the side menu's child order.
        launch.sideMenu.getChildAt(ids.indexOf(STORIES_ID)).performClick();
        idle(0);
        // Tapping the stories entry closes the drawer and opens the viewer itself; the host's menu
        // handling records no item.
        assertFalse(launch.drawerLayoutContainer.drawerOpened);
        assertEquals(List.of(), launch.openedMenuItems);
        StoryViewer viewer = launch.getLastFragment().getOrCreateStoryViewer();
        assertTrue(viewer.isShowing);
        // Only user 200 is shown, since it is the only seeded peer with unread stories.
        assertEquals(List.of(200L), viewer.peerIds);
        assertTrue(stories.loading.isEmpty());
        // other rows still open their screens
        launch.sideMenu.getChildAt(ids.indexOf(16)).performClick();
        assertEquals(List.of(16), launch.openedMenuItems);

        // Deleting dialog -300, which is channel 300 since chats get negative ids as getPeerId
        // shows, must also remove its stories entry.
        MessagesController.getInstance(0).deleteDialog(-300, 0);
        assertEquals(1, stories.dialogListStories.size());
        assertEquals(200L, stories.dialogListStories.get(0).dialogId());
    }

    @Test
    public void updateChecksFindNothing() throws Exception {
        // With update blocking on, neither update path may report a new version.
        load(List.of(), "PREF_BLOCK_UPDATE");
        BetaUpdaterController.checkForUpdate("99.0-beta");
        assertNull(BetaUpdaterController.getUpdate());
        assertFalse(SharedConfig.setNewAppVersionAvailable("99.0"));
        assertFalse(SharedConfig.isAppUpdateAvailable());
    }

    @Test
    public void bottomTabsMoveIntoTheProfileMenu() throws Exception {
        LaunchActivity launch = load(List.of(), "PREF_REMOVE_BOTTOM_TABS");
        MainTabsActivity main = (MainTabsActivity) launch.getLastFragment();
        // Asking to show the tabs with animation still leaves the animator at 0, so the tabs stay
        // hidden.
        main.animatorTabsVisible.setValue(true, true);
        assertEquals(0f, main.animatorTabsVisible.getFloatValue(), 0f);
        // The chat list must also be told that it has no main tabs.
        assertFalse(main.dialogsActivity.arguments.getBoolean("hasMainTabs"));
        // Hiding tab 3 checks that the profile menu lists only visible tabs.
        main.tabs[3].setVisibility(View.GONE);

        main.dialogsActivity.showItemOptions();
        var layout = main.dialogsActivity.itemOptions.layout;
        // saved messages, a gap, then contacts, settings and profile (calls is not visible)
        assertEquals(5, layout.getChildCount());
        assertFalse(layout.getChildAt(1) instanceof TextView);
        // the profile item's long press, while the menu is still up
        View profile = layout.getChildAt(4);
        // The profile item is recognized by its view tag.
        assertEquals(9999, profile.getTag());
        assertFalse(main.dialogsActivity.itemOptions.dismissed);
        // A long press must dismiss the menu and must not leave the account selector's scrim
        // drawn.
        profile.performLongClick();
        assertTrue(main.dialogsActivity.itemOptions.dismissed);
        assertFalse(main.accountSelector.drawScrim);
        // Child 3 is the settings item; clicking it selects tab index 2.
        layout.getChildAt(3).performClick();
        assertEquals(2, main.selectedTab);
    }

    @Test
    public void viewerListAndIndexRules() throws Exception {
        LaunchActivity launch = load(List.of());
        StoryViewer viewer = launch.getLastFragment().getOrCreateStoryViewer();
        // A third peer, 400, with one unread story, so the unread peers are now 200 and 400.
        stories.dialogListStories.add(peer(400, 0, 1, 1));
        // as the host's stories row lists them: the user's own entry (no stories) first
        ArrayList<Long> ids = new ArrayList<>(List.of(100L, -300L, 200L, 400L));
        // GC holds a pending-task marker that run must clear.
        XposedHelpers.setAdditionalInstanceField(launch, "GC", "task");
        // target unread: only unread dialogs, at the target's place
        new StoryViewerOpenTask(launch, ids, stories, 100, false, 400, 400).run();
        // Of 100, -300, 200 and 400, only the unread 200 and 400 remain, and the target 400 is at
        // index 1.
        assertEquals(List.of(200L, 400L), viewer.peerIds);
        assertEquals(1, viewer.position);
        assertNull(XposedHelpers.getAdditionalInstanceField(launch, "GC"));
        // own dialog while others are unread, or alone: just the target, at 0
        new StoryViewerOpenTask(launch, ids, stories, 100, true, 100, 100).run();
        assertEquals(List.of(100L), viewer.peerIds);
        assertEquals(0, viewer.position);
        // With every peer read, the unread-only rule no longer applies.
        stories.dialogListStories.forEach(s -> s.unread = 0);
        new StoryViewerOpenTask(launch, new ArrayList<>(List.of(100L)), stories, 100, true, 100, 100).run();
        assertEquals(List.of(100L), viewer.peerIds);
        assertEquals(0, viewer.position);
        // all read: every dialog with stories, at the first one after the own entry
        new StoryViewerOpenTask(launch, ids, stories, 100, false, -300, -300).run();
        // 100 is dropped as the own entry; -300, 200 and 400 all have stories, and the target -300
        // is at index 0.
        assertEquals(List.of(-300L, 200L, 400L), viewer.peerIds);
        assertEquals(0, viewer.position);
        // Even with the own dialog as the target, an all-read state gives the full list.
        new StoryViewerOpenTask(launch, ids, stories, 100, true, 100, 100).run();
        assertEquals(List.of(-300L, 200L, 400L), viewer.peerIds);
    }

    @Test
    public void menuAndTitleHelpers() throws Exception {
        load(List.of());
        var idField = DrawerLayoutAdapter.Item.class.getField("id");
        ArrayList<Object> items = new ArrayList<>();
        items.add(null);
        items.add(new DrawerLayoutAdapter.Item(11, "a", 0));
        items.add("no id");
        items.add(new DrawerLayoutAdapter.Item(16, "b", 0));
        // findIndexByField returns the first element whose field equals the value; 16 is at index
        // 3.
        assertEquals(Integer.valueOf(3), MuteUtils.findIndexByField(items, idField, 16));
        // An element without the field counts as 0, so the String at index 2 matches, while the
        // null at index 0 does not.
        assertEquals(Integer.valueOf(2), MuteUtils.findIndexByField(items, idField, 0));
        // When nothing matches, the result is null, not -1.
        assertNull(MuteUtils.findIndexByField(items, idField, 5));

        // getPeerId returns a user id as is, negates a chat or channel id, and gives 0 when no id
        // is set or the object is not a peer.
        assertEquals(200L, MuteUtils.getPeerId(peer(200, 0, 1, 0)));
        assertEquals(-42L, MuteUtils.getPeerId(peer(0, 42, 1, 0)));
        StoriesController.PeerStories channel = peer(0, 0, 1, 0);
        channel.peer.channel_id = 7;
        assertEquals(-7L, MuteUtils.getPeerId(channel));
        assertEquals(0L, MuteUtils.getPeerId(peer(0, 0, 1, 0)));
        assertEquals(0L, MuteUtils.getPeerId("no peer"));

        var cell = new org.telegram.ui.Stories.DialogStoriesCell(RuntimeEnvironment.getApplication(), null, 0);
        // Each pair is a title and its expected result. A leading positive number before "new", or
        // a "+" count, passes unchanged. Zero, a negative number, a number at the end, a number
        // too large for an int, a leading space, an empty string and null all give null.
        String[][] titles = {{"12 new", "12 new"}, {"+3", "+3"}, {"0 new", null}, {"-3 new", null}, {"new 12", null},
            {"99999999999 new", null}, {" 1", null}, {"", null}, {null, null}};
        for (String[] t : titles) {
            cell.currentTitle = t[0];
            assertEquals(t[1], MuteUtils.getValidTitle(cell));
        }

        // updateViewTag returns true only when it changes the cell's tag, so repeating the same
        // flag and text returns false.
        assertTrue(MuteUtils.updateViewTag(cell, true, "2 stories"));
        assertFalse(MuteUtils.updateViewTag(cell, true, "2 stories"));
        assertTrue(MuteUtils.updateViewTag(cell, true, null));
        assertFalse(MuteUtils.updateViewTag(cell, true, null));
        // Changing the flag counts as a change, and so does any tag the cell already carries from
        // elsewhere.
        assertTrue(MuteUtils.updateViewTag(cell, false, null));
        cell.setTag("other");
        assertTrue(MuteUtils.updateViewTag(cell, false, null));
    }
}
