/*
 * Walks the contact tab's screens end to end, with IMServer as the IM back end and, in one test,
 * an AppServer for phone logins. setUp logs out and resets IMServer to two accounts, alice and
 * bob. Each test then logs in, opens screens by clicking or by router, and picks up each started
 * activity with next. List rows and labels are awaited with Await.until. Results are checked on
 * screen and in IMServer's records of friends, applications and teams. signIn covers the test
 * whose accounts live on the app server: LoginSteps.login, then the main screen's contact tab.
 */
package com.netease.yunxin.kit.contactkit.ui.normal;

import static com.netease.yunxin.kit.contactkit.ui.KitScreens.contactTab;
import static com.netease.yunxin.kit.contactkit.ui.KitScreens.logIn;
import static com.netease.yunxin.kit.contactkit.ui.KitScreens.logOut;
import static com.netease.yunxin.kit.contactkit.ui.KitScreens.next;
import static com.netease.yunxin.kit.contactkit.ui.KitScreens.row;
import static com.netease.yunxin.kit.contactkit.ui.KitScreens.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;
import com.netease.nimlib.sdk.v2.friend.params.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.LoginSteps;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.contactkit.ui.ContactUIService;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.normal.addfriend.AddFriendActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.selector.forward.ForwardSelectorActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.team.ContactTeamProfileActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.team.TeamSearchActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.userinfo.UserInfoActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.verify.VerifyListActivity;
import com.netease.yunxin.kit.contactkit.ui.selector.forward.adapter.BaseForwardSelectorActivity;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import appserver.AppServer;

import imserver.IMServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The contact tab's screens, reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {

  @Before
  public void setUp() throws Exception {
    // Every test starts with no one logged in and only the two accounts created below.
    logOut();
    IMServer.get().reset();
    IMServer.get().createAccount("alice", "t", "Alice");
    IMServer.get().createAccount("bob", "t", "Bob");
  }

  @Test
  public void friendRequestSentFromAddFriendIsAcceptedInVerifyList() throws Exception {
    logIn("bob");
    MainActivity bobMain = contactTab();
    // The main screen's action button opens the add-friend screen, which next confirms.
    bobMain.findViewById(R.id.tv_action).performClick();
    AddFriendActivity addFriend = next(bobMain, AddFriendActivity.class);
    EditText account = addFriend.findViewById(R.id.et_add_friend_account);
    account.setText("alice");
    // The lookup is triggered by the keyboard's search action, not by a button.
    account.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    UserInfoActivity profile = next(addFriend, UserInfoActivity.class);
    // The profile name loads asynchronously, so it is awaited rather than read at once.
    Await.until(() -> "Alice".equals(text(profile.getWindow().getDecorView(), R.id.tv_name)));
    View info = profile.getWindow().getDecorView();
    // The delete action is hidden because bob and alice are not yet friends.
    assertEquals(View.GONE, info.findViewById(R.id.tv_delete).getVisibility());
    // On a non-friend profile this button sends a friend request, seen as one application for
    // alice.
    info.findViewById(R.id.tv_chat).performClick();
    Await.until(() -> IMServer.get().getFriendApplications("alice").size() == 1);
    // An account without a name shows its id.
    IMServer.get().createAccount("dan", "t", null);
    // A second request, made directly on the server in apply mode, so alice has two pending
    // requests.
    IMServer.get().addFriend(
        "dan", "alice", new V2NIMFriendAddParams(V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_APPLY, null));

    logIn("alice");
    MainActivity aliceMain = contactTab();
    View verifyEntry = row(aliceMain, R.id.contact_header_layout, 0);
    // The verify entry's badge counts both pending requests, bob's and dan's.
    Await.until(() -> "2".equals(text(verifyEntry, R.id.unread_tv)));
    verifyEntry.performClick();
    VerifyListActivity verify = next(aliceMain, VerifyListActivity.class);
    // dan's later request is listed first and bob's second.
    assertEquals("dan", text(row(verify, R.id.contact_listView, 0), R.id.tv_name));
    View request = row(verify, R.id.contact_listView, 1);
    assertEquals("Bob", text(request, R.id.tv_name));
    request.findViewById(R.id.tv_accept).performClick();
    // The row is looked up again on every pass, because rebinding after accept may replace the
    // view.
    Await.until(
        () -> {
          View answered = row(verify, R.id.contact_listView, 1);
          return answered.findViewById(R.id.tv_verify_result).getVisibility() == View.VISIBLE
              && "已同意".equals(text(answered, R.id.tv_verify_result));
        });
    // Accepting makes exactly one friend for alice.
    assertEquals(1, IMServer.get().getFriends("alice").size());

    // Back on the contact tab, the new friend is listed and opens the profile as a friend.
    aliceMain = contactTab();
    // contact_listview is the friend list; it is a different id from the verify list's
    // contact_listView.
    View friend = row(aliceMain, R.id.contact_listview, 0);
    Await.until(() -> "Bob".equals(text(friend, R.id.tv_name)));
    friend.performClick();
    UserInfoActivity bob = next(aliceMain, UserInfoActivity.class);
    // The delete action appears once the profile knows bob is a friend.
    Await.until(
        () -> bob.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
    // A friend's profile offers chat (聊天) on this button.
    assertEquals("聊天", text(bob.getWindow().getDecorView(), R.id.tv_chat));
  }

  /**
   * Logged in the app's way, a phone number unknown to the back end finds no one; a known one opens
   * that user's profile, with the user's last logins. The user rejects the request in the verify
   * list.
   */
  @Test
  public void phoneSearchGoesThroughTheBackEndAndARejectedRequestShowsSo() throws Exception {
    // A separate AppServer for phone-number accounts, stopped in the finally block whatever the
    // outcome.
    AppServer server = new AppServer();
    String url = server.start();
    try {
      // alice's numeric id; IMServer records for her are looked up by its decimal string.
      long aliceId = server.addUser("13800000001", "pw", "Alice");
      server.addUser("13800000002", "pw", "Bob");
      signIn(url, "13800000001");
      MainActivity bobMain = signIn(url, "13800000002");
      bobMain.findViewById(R.id.tv_action).performClick();
      AddFriendActivity addFriend = next(bobMain, AddFriendActivity.class);
      EditText account = addFriend.findViewById(R.id.et_add_friend_account);
      account.setText("13899999999");
      account.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
      // An unknown number only shows the empty layout; the profile check below needs the search
      // for a known number.
      Await.until(
          () -> addFriend.findViewById(R.id.add_friend_empty_layout).getVisibility() == View.VISIBLE);
      account.setText("13800000001");
      account.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
      UserInfoActivity profile = next(addFriend, UserInfoActivity.class);
      // The profile is opened with alice's id as the accId extra, not her phone number.
      assertEquals(String.valueOf(aliceId), profile.getIntent().getStringExtra("accId"));
      Await.until(() -> "Alice".equals(text(profile.getWindow().getDecorView(), R.id.tv_name)));
      // The profile's last-login row shows where the user last logged in (the last-login sheet).
      profile.findViewById(R.id.tv_time).performClick();
      // Waits for both the fragment and its view, since the view is created after the fragment is
      // added.
      Await.until(() -> profile.getSupportFragmentManager().findFragmentByTag("last_login") != null
          && profile.getSupportFragmentManager().findFragmentByTag("last_login").getView() != null);
      View sheet = profile.getSupportFragmentManager().findFragmentByTag("last_login").getView();
      assertEquals(1, ((ViewGroup) sheet.findViewById(R.id.lly_content)).getChildCount());
      assertEquals("Android", text(sheet, R.id.tv_platform));
      profile.findViewById(R.id.tv_chat).performClick();
      // The request sent from the profile is filed under alice's numeric id.
      Await.until(
          () -> IMServer.get().getFriendApplications(String.valueOf(aliceId)).size() == 1);

      MainActivity aliceMain = signIn(url, "13800000001");
      // Row 0 of the header list is the verify entry.
      row(aliceMain, R.id.contact_header_layout, 0).performClick();
      VerifyListActivity verify = next(aliceMain, VerifyListActivity.class);
      // The request row shows the named account's name, as the profile does.
      assertEquals("Bob", text(row(verify, R.id.contact_listView, 0), R.id.tv_name));
      row(verify, R.id.contact_listView, 0).findViewById(R.id.tv_reject).performClick();
      // Rejecting shows the rejected label (已拒绝) in the same row.
      Await.until(
          () -> "已拒绝".equals(text(row(verify, R.id.contact_listView, 0), R.id.tv_verify_result)));
      // Once answered, the row's accept and reject buttons are hidden.
      assertEquals(View.GONE, row(verify, R.id.contact_listView, 0).findViewById(R.id.lly_operate).getVisibility());
      // A rejected request adds no friend.
      assertEquals(0, IMServer.get().getFriends(String.valueOf(aliceId)).size());
    } finally {
      server.stop();
    }
  }

  /** "Join a team" finds a team by id (an unknown id shows the empty view); its profile joins it. */
  @Test
  public void teamFoundByIdOpensItsProfileWhichJoinsIt() throws Exception {
    V2NIMCreateTeamParams params = new V2NIMCreateTeamParams();
    params.setName("Hikers");
    // The team is created on the server by alice, so bob is not a member when he searches.
    String teamId = IMServer.get().createTeam("alice", params, null).getTeam().getTeamId();
    logIn("bob");
    MainActivity main = contactTab();
    assertTrue(
        XKitRouter.withKey(ContactUIService.PATH_TEAM_SEARCH_PAGE).withContext(main).navigate());
    TeamSearchActivity search = next(main, TeamSearchActivity.class);
    EditText id = search.findViewById(R.id.et_account);
    // An id no team has must show the empty view instead of opening a profile.
    id.setText("999999");
    id.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Await.until(() -> search.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    id.setText(teamId);
    id.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    ContactTeamProfileActivity profile = next(search, ContactTeamProfileActivity.class);
    View page = profile.getWindow().getDecorView();
    // For a non-member the button reads as a join request (申请入群).
    Await.until(() -> "申请入群".equals(text(page, R.id.tv_chat)));
    assertEquals("Hikers", text(page, R.id.tv_name));
    // The header's divider runs under its last line (the owner), not through it.
    assertTrue(page.findViewById(R.id.divide_line1).getTop()
        >= page.findViewById(R.id.tv_comment_name).getBottom() + page.findViewById(R.id.ll_info).getTop());
    page.findViewById(R.id.tv_chat).performClick();
    // After joining, the button changes to chat and bob has one joined team.
    Await.until(() -> "聊天".equals(text(page, R.id.tv_chat)));
    assertEquals(1, IMServer.get().getJoinedTeams("bob").size());
  }

  /** The forward picker lists my friends and teams, filters by name and hands back conversations. */
  @Test
  public void forwardSelectorHandsBackThePickedConversations() throws Exception {
    // ADD mode makes bob alice's friend at once, with no request to accept.
    IMServer.get().addFriend(
        "alice", "bob", new V2NIMFriendAddParams(V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD, null));
    V2NIMCreateTeamParams params = new V2NIMCreateTeamParams();
    params.setName("Crew");
    String teamId = IMServer.get().createTeam("alice", params, null).getTeam().getTeamId();
    logIn("alice");
    MainActivity main = contactTab();
    assertTrue(
        XKitRouter.withKey(ContactUIService.PATH_FORWARD_SELECTOR_PAGE)
            .withParam(ContactUIService.KEY_REQUEST_CODE, 7)
            .withContext(main)
            .navigate());
    // The request code given to the router must come back as the request code of the started
    // activity.
    ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(7, pick.requestCode);
    // Built from the started intent so the picker receives the router's parameters.
    ForwardSelectorActivity forward =
        Robolectric.buildActivity(ForwardSelectorActivity.class, pick.intent).setup().get();
    // Unfiltered, the friend is row 0 and the team Crew is row 1.
    assertEquals("Crew", text(row(forward, R.id.recyclerView, 1), R.id.tv_name));
    ((EditText) forward.findViewById(R.id.searchEt)).setText("Bo");
    Await.until(() -> "Bob".equals(text(row(forward, R.id.recyclerView, 0), R.id.tv_name))
        && ((RecyclerView) forward.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    // Bob is selected while filtered; he must still be selected after the filter is cleared.
    row(forward, R.id.recyclerView, 0).performClick();
    ((EditText) forward.findViewById(R.id.searchEt)).setText("");
    Await.until(() -> ((RecyclerView) forward.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
    // With the filter cleared, row 1 is the team again.
    row(forward, R.id.recyclerView, 1).performClick();
    forward.findViewById(R.id.tv_action).performClick();
    // The result lists the P2P conversation and then the team conversation, which is both pick
    // order and list order here.
    assertEquals(
        Arrays.asList(
            V2NIMConversationIdUtil.p2pConversationId("bob"),
            V2NIMConversationIdUtil.teamConversationId(teamId)),
        shadowOf(forward).getResultIntent().getStringArrayListExtra(BaseForwardSelectorActivity.KEY_SELECTED));
  }

  /** Welcome screen, login screen with this back end, then the main screen's contact tab. */
  private static MainActivity signIn(String url, String phone) {
    // LoginSteps.login returns the intent the login flow would start for the main screen.
    Intent main = LoginSteps.login(url, phone, "pw");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    // The contact tab button belongs to the app module, so its id comes from the app's R.
    activity.findViewById(com.netease.yunxin.app.im.R.id.contact_btn_group).performClick();
    Await.until(() -> activity.findViewById(R.id.contact_header_layout) != null);
    return activity;
  }
}
