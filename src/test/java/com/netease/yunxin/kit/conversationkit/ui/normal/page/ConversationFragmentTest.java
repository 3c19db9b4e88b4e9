/*
 * Drives the app's real main screen under Robolectric after a scripted login, and checks the
 * conversation tab against state seeded on the IM server and changes pushed from it later. Setup
 * clears the session and server, starts an app server with one user, creates two peer accounts, a
 * conversation with carol and a message from bob, then logs in and builds MainActivity. It waits
 * for both rows before locating the tab fragment. The helpers lay out the list at a fixed size so
 * its rows exist as children, then find rows and fields by the shown name. Tests fire menus, group
 * tabs and title-bar icons, then await the list or read the started Intent.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.LoginSteps;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.team.TeamSearchActivity;
import com.netease.yunxin.kit.conversationkit.ui.KitSession;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationView;

import appserver.AppServer;
import imserver.IMServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's conversation tab after a login, and its routes. */
@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {

  /**
   * Started in setup and stopped in teardown, so each test gets a fresh app server.
   */
  private final AppServer server = new AppServer();
  private String me;
  private V2NIMMessage hi;
  private MainActivity main;
  private ConversationFragment tab;

  @Before
  public void loginAndOpenMain() throws Exception {
    // Logging out and resetting first keeps sessions, accounts and messages from an earlier test
    // out of this one.
    KitSession.logout();
    IMServer.get().reset();
    String address = server.start();
    // The id returned by addUser is the logged-in account, and the conversation ids below are
    // built as owner, type 1 and peer joined by "|".
    me = String.valueOf(server.addUser("13800000077", "pw", "Alice"));
    IMServer.get().createAccount("bob", "t-bob", "Bob");
    IMServer.get().createAccount("carol", "t-carol", "Carol");
    // Creating carol's conversation before bob's message makes bob's row the newer one, so the
    // list starts as Bob, Carol.
    IMServer.get().createConversation(me, me + "|1|carol");
    hi = IMServer.get().sendMessage("bob", V2NIMMessageCreator.createTextMessage("hi"), "bob|1|" + me);
    Intent next = LoginSteps.login(address, "13800000077", "pw");
    main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    // The tab fragment is looked up only after rows appear; if none matches, tab stays null and
    // menu() would fail.
    Await.until(() -> names().size() == 2);
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof ConversationFragment) {
        tab = (ConversationFragment) fragment;
      }
    }
  }

  @After
  public void stop() {
    server.stop();
    KitSession.logout();
  }

  /**
   * Forces a measure and layout pass at 480x800 on each call so the list attaches its row views as
   * children; only rows that fit that height are returned.
   */
  private List<View> rows() {
    ConversationView list = main.findViewById(R.id.conversationView);
    list.measure(
        View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    List<View> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(list.getChildAt(i));
    }
    return rows;
  }

  private List<String> names() {
    List<String> names = new ArrayList<>();
    for (View row : rows()) {
      names.add(((TextView) row.findViewById(R.id.nameTv)).getText().toString());
    }
    return names;
  }

  /**
   * Throws an AssertionError naming the row, so a missing row fails with a clear message instead
   * of a null dereference.
   */
  private View row(String name) {
    for (View row : rows()) {
      if (((TextView) row.findViewById(R.id.nameTv)).getText().toString().equals(name)) {
        return row;
      }
    }
    throw new AssertionError("no row " + name);
  }

  private String text(String name, int id) {
    return ((TextView) row(name).findViewById(id)).getText().toString();
  }

  /**
   * Formats the creation time as 24-hour hour:minute in the default locale and time zone, matching
   * what the row's time field is asserted to show.
   */
  private static String hourMinute(V2NIMMessage message) {
    return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(message.getCreateTime()));
  }

  /** Long-presses a row and picks the menu's item at this index (stick, delete, move). */
  private void menu(String name, int item) {
    row(name).performLongClick();
    KitSession.idle();
    // The menu is a dialog fragment tagged "ListAlertDialog" in the tab's child fragment manager;
    // its first child is not an item, so item 0 clicks child 1.
    ViewGroup menu =
        (ViewGroup) tab.getChildFragmentManager().findFragmentByTag("ListAlertDialog").getView();
    menu.getChildAt(item + 1).performClick();
    KitSession.idle();
  }

  @Test
  public void tabListsUnreadSticksDeletesAndFiltersByGroup() throws Exception {
    // The latest first: bob's message came after carol's conversation was made.
    assertEquals(List.of("Bob", "Carol"), names());
    TextView unread = row("Bob").findViewById(R.id.unreadTv);
    assertEquals(View.VISIBLE, unread.getVisibility());
    assertEquals("1", unread.getText().toString());

    // Item 0 sticks Carol to the top, so she moves above the newer Bob.
    menu("Carol", 0);
    Await.until(() -> names().equals(List.of("Carol", "Bob")));

    // A group made elsewhere shows as a tab; its tab shows only its conversations.
    IMServer.get().createGroup(me, "Work", null, Collections.singletonList(me + "|1|carol"));
    Await.until(() -> main.findViewById(R.id.groupTabScrollView).getVisibility() == View.VISIBLE);
    ViewGroup tabs = main.findViewById(R.id.groupTabContainer);
    // Two tabs: index 1 is the new Work group, and index 0 brings back the full list.
    assertEquals(2, tabs.getChildCount());
    tabs.getChildAt(1).performClick();
    Await.until(() -> names().equals(List.of("Carol")));
    tabs.getChildAt(0).performClick();
    Await.until(() -> names().size() == 2);

    // Item 1 deletes Bob's conversation, leaving only Carol.
    menu("Bob", 1);
    Await.until(() -> names().equals(List.of("Carol")));
  }

  /**
   * A row shows its last message (a short word for a file) and its time; a revoked last message
   * shows as revoked, and a deleted one gives way to the message before it.
   */
  @Test
  public void rowsShowTheLastMessageUntilItIsRevokedOrDeleted() throws Exception {
    assertEquals("hi", text("Bob", R.id.messageTv));
    assertEquals(hourMinute(hi), text("Bob", R.id.timeTv));
    // Carol's conversation has no message yet, so its message text is empty.
    assertEquals("", text("Carol", R.id.messageTv));

    V2NIMMessage yo =
        IMServer.get().sendMessage("carol", V2NIMMessageCreator.createTextMessage("yo"), "carol|1|" + me);
    V2NIMMessage file =
        IMServer.get()
            .sendMessage("carol", V2NIMMessageCreator.createFileMessage("a.txt", "a.txt"), "carol|1|" + me);
    // The two new messages make Carol newest again, and a file message shows as the kit's file
    // label rather than its name.
    Await.until(() -> names().equals(List.of("Carol", "Bob")) && "[文件]".equals(text("Carol", R.id.messageTv)));
    assertEquals(hourMinute(file), text("Carol", R.id.timeTv));

    IMServer.get().revoke("bob", hi);
    Await.until(() -> "此消息已撤回".equals(text("Bob", R.id.messageTv)));

    // Deleting the file leaves "yo" as Carol's last message, and the time follows it.
    IMServer.get().delete(me, Collections.singletonList(file));
    Await.until(() -> "yo".equals(text("Carol", R.id.messageTv)));
    assertEquals(hourMinute(yo), text("Carol", R.id.timeTv));
  }

  @Test
  public void rowAddMenuFolderIconAndGroupTabOpenTheirScreens() throws Exception {
    // A row tap opens the chat with the peer's account id, not the full conversation id.
    row("Carol").performClick();
    Intent chat = shadowOf(main).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("carol", chat.getStringExtra(ChatKitClient.KEY_ACCOUNT));

    // The add menu's second item finds a team to join; the menu closes.
    main.findViewById(com.netease.yunxin.kit.common.ui.R.id.title_bar_more_img).performClick();
    // The add menu is a PopupWindow, which Robolectric tracks on the application's shadow.
    PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    ((ViewGroup) menu.getContentView()).getChildAt(1).performClick();
    assertFalse(menu.isShowing());
    assertEquals(
        TeamSearchActivity.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());

    main.findViewById(com.netease.yunxin.kit.common.ui.R.id.title_bar_head_img).performClick();
    Intent list = shadowOf(main).getNextStartedActivity();
    assertEquals(ConversationGroupListActivity.class.getName(), list.getComponent().getClassName());

    String groupId =
        IMServer.get().createGroup(me, "Work", null, null).getGroup().getGroupId();
    // A long press on a group tab, unlike the click that filters, opens that group's conversations
    // screen with the id and name as extras.
    Await.until(() -> ((ViewGroup) main.findViewById(R.id.groupTabContainer)).getChildCount() == 2);
    ((ViewGroup) main.findViewById(R.id.groupTabContainer)).getChildAt(1).performLongClick();
    Intent group = shadowOf(main).getNextStartedActivity();
    assertEquals(
        ConversationGroupConversationsActivity.class.getName(), group.getComponent().getClassName());
    assertEquals(groupId, group.getStringExtra("conversation_group_id"));
    assertEquals("Work", group.getStringExtra("conversation_group_name"));
  }
}
