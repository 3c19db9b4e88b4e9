/*
 * Runs the conversation-group screens and the move sheet under Robolectric, each built from an
 * Intent made by the kit's router or written by hand with the extras the screens read. Setup logs
 * alice in with peers bob and carol and keeps their p2p conversation ids. Each test seeds groups
 * on IMServer, drives the UI, then checks both the rendered rows and what the server stored: the
 * groups and each conversation's group ids. open first asserts that the Intent targets the
 * expected screen, then builds the activity and idles, so asynchronous loads finish before rows
 * are read.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.SdkState;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIService;
import com.netease.yunxin.kit.conversationkit.ui.KitSession;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.page.viewmodel.ConversationGroupSessionsViewModel;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import imserver.IMServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The conversation-group screens, opened by the kit's routes (the Application
 * registers them) or by the screen before them, on the IM server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

  /**
   * The routes navigate with this context, so the activities they start are recorded on the
   * application's shadow.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private String bob;
  private String carol;

  @Before
  public void login() throws Exception {
    // p2p yields each peer's conversation id, the key under which IMServer stores group membership
    // and which groupIds reads back.
    KitSession.loginAlice("bob", "carol");
    bob = KitSession.p2p("bob");
    carol = KitSession.p2p("carol");
  }

  @After
  public void logout() {
    KitSession.logout();
  }

  /**
   * Checking the component before building catches a route that resolved to a different screen.
   */
  private static <T extends Activity> T open(Class<T> screen, Intent intent) {
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    KitSession.idle();
    return activity;
  }

  /**
   * The "unused" key is passed for routes that take no parameter; the started Intent is taken from
   * the application's shadow because app is the navigation context.
   */
  private Intent route(String path, String key, String value) {
    XKitRouter.withKey(path).withParam(key, value).withContext(app).navigate();
    return shadowOf(app).getNextStartedActivity();
  }

  /**
   * The 1600-pixel height leaves room for every row of these short lists to be laid out.
   */
  private static List<View> rows(Activity activity, int listId) {
    RecyclerView list = activity.findViewById(listId);
    list.measure(
        View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 1600);
    List<View> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(list.getChildAt(i));
    }
    return rows;
  }

  private static List<String> texts(Activity activity, int listId, int textId) {
    List<String> texts = new ArrayList<>();
    for (View row : rows(activity, listId)) {
      texts.add(((TextView) row.findViewById(textId)).getText().toString());
    }
    return texts;
  }

  private static void save(Activity activity) {
    activity.findViewById(com.netease.yunxin.kit.common.ui.R.id.tv_action).performClick();
    KitSession.idle();
  }

  /**
   * Like the tab's menu, the dialog's first child is not an item, so item 0 clicks child 1.
   */
  private static void pickMenuItem(FragmentActivity activity, int item) {
    ViewGroup menu =
        (ViewGroup)
            activity.getSupportFragmentManager().findFragmentByTag("ListAlertDialog").getView();
    menu.getChildAt(item + 1).performClick();
    KitSession.idle();
  }

  /**
   * Returns null when no group has the name, which is how deletion is asserted.
   */
  private static V2NIMConversationGroup group(String me, String name) {
    for (V2NIMConversationGroup group : IMServer.get().getGroups(me)) {
      if (group.getName().equals(name)) {
        return group;
      }
    }
    return null;
  }

  /**
   * A conversation in no group may report null group ids; this turns that into an empty list.
   */
  private static List<String> groupIds(String conversationId) throws Exception {
    V2NIMConversation conversation = IMServer.get().getConversation("alice", conversationId);
    return conversation.getGroupIds() == null ? new ArrayList<>() : conversation.getGroupIds();
  }

  /** The list from the group route; a row opens its manager; the menu deletes. */
  @Test
  public void groupListShowsOpensAndDeletesGroups() throws Exception {
    String work = IMServer.get().createGroup("alice", "Work", null, null).getGroup().getGroupId();
    IMServer.get().createGroup("alice", "Home", null, null);
    ConversationGroupListActivity list =
        open(
            ConversationGroupListActivity.class,
            route(ConversationUIService.PATH_CONVERSATION_GROUP_LIST, "unused", ""));
    // Rows follow the order asserted here: Work, then Home.
    assertEquals(Arrays.asList("Work", "Home"), texts(list, R.id.recyclerView, R.id.tvGroupName));

    rows(list, R.id.recyclerView).get(0).performClick();
    Intent manager = shadowOf(list).getNextStartedActivity();
    assertEquals(
        ConversationGroupSessionManagerActivity.class.getName(),
        manager.getComponent().getClassName());
    assertEquals(work, manager.getStringExtra("conversation_group_id"));

    // Menu item 1 deletes the group from both the list and the server.
    rows(list, R.id.recyclerView).get(0).performLongClick();
    KitSession.idle();
    pickMenuItem(list, 1);
    assertEquals(Collections.singletonList("Home"), texts(list, R.id.recyclerView, R.id.tvGroupName));
    assertEquals(null, group("alice", "Work"));

    // Deleting the last group hides the list and shows the empty container.
    rows(list, R.id.recyclerView).get(0).performLongClick();
    KitSession.idle();
    pickMenuItem(list, 1);
    assertEquals(View.VISIBLE, list.findViewById(R.id.emptyContainer).getVisibility());
    assertEquals(View.GONE, list.findViewById(R.id.recyclerView).getVisibility());
  }

  /** Naming refuses an empty name, renames, and fails with the server's code. */
  @Test
  public void nameScreenRefusesEmptyRenamesAndReportsRefusal() throws Exception {
    String work = IMServer.get().createGroup("alice", "Work", null, null).getGroup().getGroupId();
    Intent rename = new Intent(app, ConversationGroupCreateNameActivity.class);
    rename.putExtra("edit_conversation_group_id", work);
    rename.putExtra("edit_conversation_group_name", "Work");
    ConversationGroupCreateNameActivity screen =
        open(ConversationGroupCreateNameActivity.class, rename);
    EditText name = screen.findViewById(R.id.editGroupName);
    assertEquals("Work", name.getText().toString());

    // A name of only spaces counts as empty: a toast shows and the screen stays open.
    name.setText("   ");
    save(screen);
    assertEquals(screen.getString(R.string.conversation_group_name_empty), ShadowToast.getTextOfLatestToast());
    assertEquals(false, screen.isFinishing());

    // The name is trimmed before it is saved: " Office " is stored as "Office", and the screen
    // finishes with RESULT_OK.
    name.setText(" Office ");
    save(screen);
    assertEquals("Office", IMServer.get().getGroups("alice").get(0).getName());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertTrue(screen.isFinishing());

    // A group deleted meanwhile: the server's refusal shows with its code, the screen stays.
    ConversationGroupCreateNameActivity again =
        open(ConversationGroupCreateNameActivity.class, rename);
    // Deleting the group on the server after the screen opened makes the rename fail, and the
    // toast ends with the server's code in parentheses.
    IMServer.get().deleteGroup("alice", work);
    ((EditText) again.findViewById(R.id.editGroupName)).setText("Gone");
    save(again);
    assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(404)"));
    assertEquals(false, again.isFinishing());

    // A new name goes on to the conversation picker.
    ConversationGroupCreateNameActivity create =
        open(
            ConversationGroupCreateNameActivity.class,
            route(ConversationUIService.PATH_CONVERSATION_GROUP_CREATE, "unused", ""));
    ((EditText) create.findViewById(R.id.editGroupName)).setText("Friends");
    // Without an edit id, saving creates nothing yet and passes the name on to the picker.
    save(create);
    Intent pick = shadowOf(create).getNextStartedActivity();
    assertEquals(
        ConversationGroupPickSessionsActivity.class.getName(), pick.getComponent().getClassName());
    assertEquals("Friends", pick.getStringExtra("new_conversation_group_name"));
  }

  /** The picker lists the conversations, searches, and creates the group picked. */
  @Test
  public void pickerSearchesSelectsAndCreatesTheGroup() throws Exception {
    Intent intent = new Intent(app, ConversationGroupPickSessionsActivity.class);
    intent.putExtra("new_conversation_group_name", "Friends");
    ConversationGroupPickSessionsActivity picker =
        open(ConversationGroupPickSessionsActivity.class, intent);
    assertEquals(2, rows(picker, R.id.recyclerView).size());

    EditText search = picker.findViewById(R.id.searchEt);
    // "CAR" matches the row shown as CAROL, so the search ignores case.
    search.setText("CAR");
    assertEquals(Collections.singletonList("CAROL"), texts(picker, R.id.recyclerView, R.id.tvName));
    // Carol stays ticked through the later search change and the clear, which is why only she
    // joins the group on save.
    rows(picker, R.id.recyclerView).get(0).performClick();
    search.setText("nobody");
    assertEquals(picker.getString(R.string.conversation_search_no_result),
        ((TextView) picker.findViewById(R.id.emptyView)).getText().toString());
    picker.findViewById(R.id.clearIv).performClick();
    assertEquals(2, rows(picker, R.id.recyclerView).size());

    save(picker);
    V2NIMConversationGroup friends = group("alice", "Friends");
    assertEquals(Collections.singletonList(friends.getGroupId()), groupIds(carol));
    assertTrue(groupIds(bob).isEmpty());
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

    // Without a name, outside manager mode, the picker has nothing to do.
    ConversationGroupPickSessionsActivity unnamed =
        open(
            ConversationGroupPickSessionsActivity.class,
            new Intent(app, ConversationGroupPickSessionsActivity.class));
    assertTrue(unnamed.isFinishing());
  }

  /** A group's manager lists it, adds what the picker hands back, and removes. */
  @Test
  public void managerListsAddsPickedAndRemovesConversations() throws Exception {
    String work =
        IMServer.get().createGroup("alice", "Work", null, Collections.singletonList(bob))
            .getGroup().getGroupId();
    Intent intent = new Intent(app, ConversationGroupSessionManagerActivity.class);
    intent.putExtra("conversation_group_id", work);
    intent.putExtra("conversation_group_name", "Work");
    ConversationGroupSessionManagerActivity manager =
        open(ConversationGroupSessionManagerActivity.class, intent);
    // The manager lists the group's current conversations: bob only.
    assertEquals(Collections.singletonList("BOB"), texts(manager, R.id.recyclerView, R.id.tvName));

    manager.findViewById(R.id.addSessionContainer).performClick();
    // Add opens the picker in manager mode with the current members listed as excluded ids.
    Intent pick = shadowOf(manager).getNextStartedActivity();
    assertTrue(pick.getBooleanExtra("manager_mode", false));
    assertEquals(Collections.singletonList(bob), pick.getStringArrayListExtra("exclude_conversation_ids"));

    // The picker in manager mode leaves out bob and hands back what was ticked.
    ConversationGroupPickSessionsActivity picker =
        open(ConversationGroupPickSessionsActivity.class, pick);
    assertEquals(Collections.singletonList("CAROL"), texts(picker, R.id.recyclerView, R.id.tvName));
    rows(picker, R.id.recyclerView).get(0).performClick();
    save(picker);
    // Robolectric does not pass results between separately built activities, so the picker's
    // result code and Intent are delivered to the manager by hand.
    shadowOf(manager)
        .receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    KitSession.idle();
    // The latest changed first: carol just joined.
    assertEquals(Arrays.asList("CAROL", "BOB"), texts(manager, R.id.recyclerView, R.id.tvName));

    // Remove on BOB's row (index 1) only asks first; the rows stay the same until the dialog's
    // positive button is pressed.
    rows(manager, R.id.recyclerView).get(1).findViewById(R.id.tvRemove).performClick();
    KitSession.idle();
    assertEquals(Arrays.asList("CAROL", "BOB"), texts(manager, R.id.recyclerView, R.id.tvName));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    KitSession.idle();
    assertEquals(Collections.singletonList("CAROL"), texts(manager, R.id.recyclerView, R.id.tvName));
    assertTrue(groupIds(bob).isEmpty());

    // Without a group id the screen closes.
    assertTrue(
        open(
                ConversationGroupSessionManagerActivity.class,
                new Intent(app, ConversationGroupSessionManagerActivity.class))
            .isFinishing());
  }

  /** A group as a conversation list, with removal after a confirmation. */
  @Test
  public void groupConversationsListOnlyTheGroupAndRemoveAfterConfirming() throws Exception {
    String work =
        IMServer.get().createGroup("alice", "Work", null, Collections.singletonList(carol))
            .getGroup().getGroupId();
    Intent intent =
        route(ConversationUIService.PATH_CONVERSATION_GROUP_CONVERSATIONS,
            "conversation_group_id", work);
    ConversationGroupConversationsActivity screen =
        open(ConversationGroupConversationsActivity.class, intent);
    List<String> names = texts(screen, R.id.conversationView, R.id.nameTv);
    assertEquals(Collections.singletonList("CAROL"), names);
    // A reload that fails on the network is an error, and the list keeps its rows.
    ConversationGroupSessionsViewModel model =
        new ViewModelProvider(screen).get(ConversationGroupSessionsViewModel.class);
    // The offline link makes the reload fail on the network; restoring loopback straight after
    // lets the later calls and teardown reach the server. The ViewModelProvider keyed on the
    // screen returns the screen's own model.
    SdkState.getOptions().serverConfig.defaultLink = "offline";
    model.reset(work);
    KitSession.idle();
    SdkState.getOptions().serverConfig.defaultLink = ServerAddresses.LOOPBACK;
    // The load reports Error while the rows shown stay the same.
    assertEquals(LoadStatus.Error, model.getSessionsLiveData().getValue().getLoadStatus());
    assertEquals(names, texts(screen, R.id.conversationView, R.id.nameTv));

    rows(screen, R.id.conversationView).get(0).performLongClick();
    KitSession.idle();
    // On this screen item 0 removes from the group, and it asks for confirmation first.
    pickMenuItem(screen, 0);
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    KitSession.idle();
    assertTrue(groupIds(carol).isEmpty());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());
    // The title bar's back button shows, and closes the screen.
    View back = screen.findViewById(com.netease.yunxin.kit.common.ui.R.id.title_bar_head_img);
    // A width above zero shows the back button was laid out as visible.
    assertTrue(back.getWidth() > 0);
    back.performClick();
    assertTrue(screen.isFinishing());
  }

  /** The move route's sheet lists the groups and puts the conversation in the one tapped. */
  @Test
  public void moveRouteSheetPutsTheConversationInTheGroupTapped() throws Exception {
    IMServer.get().createGroup("alice", "Work", null, null);
    String home = IMServer.get().createGroup("alice", "Home", null, null).getGroup().getGroupId();
    ConversationGroupListActivity host =
        open(
            ConversationGroupListActivity.class,
            new Intent(app, ConversationGroupListActivity.class));
    // The host activity is the route's context, and the sheet it opens is read as the latest
    // dialog.
    XKitRouter.withKey(ConversationUIService.PATH_CONVERSATION_GROUP_MOVE)
        .withParam(ConversationUIService.KEY_CONVERSATION_ID, bob)
        .withContext(host)
        .navigate();
    KitSession.idle();
    ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    // The sheet's list is found by walking its views, not by id.
    RecyclerView groups = findRecycler(sheet);
    groups.measure(
        View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    groups.layout(0, 0, 480, 800);
    assertEquals(2, groups.getChildCount());
    // Home is the second row, after Work, and tapping it moves bob's conversation there.
    assertEquals("Home", ((TextView) groups.getChildAt(1).findViewById(R.id.groupName)).getText().toString());
    groups.getChildAt(1).performClick();
    KitSession.idle();
    assertEquals(Collections.singletonList(home), groupIds(bob));
  }

  /**
   * A depth-first search that returns the first RecyclerView under root, or null if there is none.
   */
  private static RecyclerView findRecycler(ViewGroup root) {
    for (int i = 0; i < root.getChildCount(); i++) {
      View child = root.getChildAt(i);
      if (child instanceof RecyclerView) {
        return (RecyclerView) child;
      }
      if (child instanceof ViewGroup) {
        RecyclerView found = findRecycler((ViewGroup) child);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
