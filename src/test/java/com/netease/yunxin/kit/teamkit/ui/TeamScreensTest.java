/*
 * Drives the team screens under Robolectric. alice owns the team "Crew", and bob and carol are its
 * members. The owner test goes from the contact tab through the team chat into settings, team
 * info, the member list and the manager screens, and adds and removes carol as a manager. The
 * member test logs bob in, opens settings by route, adds a friend who is not yet a member, is
 * refused a role change and leaves the team. Screens started for a result are not launched by
 * Robolectric, so each picker is built from its intent and its result is handed back by hand.
 */
package com.netease.yunxin.kit.teamkit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode;
import com.netease.nimlib.sdk.v2.friend.params.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatActivity;
import com.netease.yunxin.kit.contactkit.ui.KitScreens;
import com.netease.yunxin.kit.contactkit.ui.normal.selector.ContactSelectorActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.team.TeamListActivity;
import com.netease.yunxin.kit.contactkit.ui.normal.userinfo.UserInfoActivity;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamMemberSelectActivity;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamSettingActivity;
import com.netease.yunxin.kit.teamkit.ui.fun.activity.FunTeamInfoActivity;
import com.netease.yunxin.kit.teamkit.ui.normal.activity.TeamManagerActivity;
import com.netease.yunxin.kit.teamkit.ui.normal.activity.TeamManagerListActivity;
import com.netease.yunxin.kit.teamkit.ui.normal.activity.TeamMemberListActivity;
import com.netease.yunxin.kit.teamkit.ui.normal.activity.TeamMemberSelectActivity;
import com.netease.yunxin.kit.teamkit.ui.normal.activity.TeamSettingActivity;

import imserver.IMServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A team's settings, info, members and managers. */
@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest {

  /**
   * Filled in by the createTeam success callback in setUp; each test reads it after the wait.
   */
  private String teamId;

  @Before
  public void setUp() throws Exception {
    // Each test starts logged out on a reset server with three accounts, and with alice logged in.
    KitScreens.logOut();
    IMServer.get().reset();
    IMServer.get().createAccount("alice", "t", "Alice");
    IMServer.get().createAccount("bob", "t", "Bob");
    IMServer.get().createAccount("carol", "t", "Carol");
    KitScreens.logIn("alice");
    V2NIMCreateTeamParams params = new V2NIMCreateTeamParams();
    params.setName("Crew");
    // The error callback does nothing, so a failed creation shows only as teamId staying null.
    NIMClient.getService(V2NIMTeamService.class)
        .createTeam(
            params, Arrays.asList("bob", "carol"), null,
            result -> teamId = result.getTeam().getTeamId(), error -> {});
    // The team id arrives asynchronously, so setup blocks until the callback has set it.
    Await.until(() -> teamId != null);
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static View row(Activity activity, int index) {
    // Rows of the member list's RecyclerView, looked up by position.
    return KitScreens.row(activity, R.id.rvMemberList, index);
  }

  /** The team chat's title-bar menu, its "team settings" entry. */
  static TeamSettingActivity openSettingsFromChat(ChatActivity chat) {
    // The title-bar action opens a list dialog inside the chat fragment. Its content view exists
    // only after the fragment is added, so the wait checks both the fragment and its view.
    chat.findViewById(R.id.tv_action).performClick();
    FragmentManager fragments = chat.getChatFragment().getChildFragmentManager();
    Await.until(
        () -> fragments.findFragmentByTag("ListAlertDialog") != null
            && fragments.findFragmentByTag("ListAlertDialog").getView() != null);
    ViewGroup items = (ViewGroup) fragments.findFragmentByTag("ListAlertDialog").getView();
    // The settings entry is expected last in the menu, and its label confirms it is the right item
    // before the click.
    TextView last = (TextView) items.getChildAt(items.getChildCount() - 1);
    assertEquals("群设置", last.getText().toString());
    last.performClick();
    return KitScreens.next(chat, TeamSettingActivity.class);
  }

  /** The team's settings as its chat opens them: the route with the team's id. */
  static TeamSettingActivity openSettings(Activity from, String teamId) {
    // navigate is true only if a navigator is registered for the settings path and accepts the
    // team id.
    assertTrue(
        XKitRouter.withKey(TeamUIService.PATH_TEAM_SETTING_PAGE)
            .withParam(BaseTeamSettingActivity.KEY_TEAM_ID, teamId)
            .withContext(from)
            .navigate());
    return KitScreens.next(from, TeamSettingActivity.class);
  }

  @Test
  public void ownerSeesInfoMembersAndSetsAManager() {
    MainActivity main = KitScreens.contactTab();
    // Row 1 of the contact header opens the team list.
    KitScreens.row(
            main, com.netease.yunxin.kit.contactkit.ui.R.id.contact_header_layout, 1)
        .performClick();
    TeamListActivity teams = KitScreens.next(main, TeamListActivity.class);
    View team =
        KitScreens.row(teams, com.netease.yunxin.kit.contactkit.ui.R.id.recyclerView, 0);
    assertEquals("Crew", ((TextView) team.findViewById(R.id.tv_name)).getText().toString());

    team.performClick();
    TeamSettingActivity settings = openSettingsFromChat(KitScreens.next(teams, ChatActivity.class));
    // The count label reads 3 members: the owner alice plus bob and carol. It fills in
    // asynchronously, hence the wait.
    Await.until(() -> "群成员（3）".equals(text(settings, R.id.tv_member_count)));
    assertEquals("Crew", text(settings, R.id.tv_name));
    // For the owner, the quit button reads "dissolve the group" rather than "leave".
    assertEquals("解散群聊", text(settings, R.id.tv_quit));
    settings.findViewById(R.id.team_info_layout).performClick();
    FunTeamInfoActivity info = KitScreens.next(settings, FunTeamInfoActivity.class);
    Await.until(() -> "Crew".equals(text(info, R.id.tvName)));

    settings.findViewById(R.id.tv_member_count).performClick();
    TeamMemberListActivity members = KitScreens.next(settings, TeamMemberListActivity.class);
    // The owner is listed first and tagged as owner.
    assertEquals("群主", ((TextView) row(members, 0).findViewById(R.id.tv_identify)).getText().toString());
    ((EditText) members.findViewById(R.id.etSearch)).setText("Car");
    Await.until(() -> ((RecyclerView) members.findViewById(R.id.rvMemberList)).getAdapter().getItemCount() == 1);
    row(members, 0).performClick();
    UserInfoActivity carol = KitScreens.next(members, UserInfoActivity.class);
    // Tapping a member opens that user's profile, keyed by the accId extra.
    assertEquals("carol", carol.getIntent().getStringExtra("accId"));

    settings.findViewById(R.id.tv_team_manager).performClick();
    TeamManagerActivity manager = KitScreens.next(settings, TeamManagerActivity.class);
    // A new team has no managers, so the count reads 0 and the empty placeholder shows.
    Await.until(() -> "0".equals(text(manager, R.id.tvManagerCount)));
    manager.findViewById(R.id.tvEditManager).performClick();
    TeamManagerListActivity managers = KitScreens.next(manager, TeamManagerListActivity.class);
    Await.until(() -> managers.findViewById(R.id.ivEmpty).getVisibility() == View.VISIBLE);
    managers.findViewById(R.id.tvManager).performClick();
    // Adding a manager starts a picker for a result; the test builds that picker from the captured
    // intent.
    Intent pick = shadowOf(managers).getNextStartedActivityForResult().intent;
    TeamMemberSelectActivity select =
        Robolectric.buildActivity(TeamMemberSelectActivity.class, pick).setup().get();
    // The picker lists the two non-owner members, and row 1 is carol, as the result check below
    // confirms.
    row(select, 1).performClick();
    assertEquals(2, ((RecyclerView) select.findViewById(R.id.rvMemberList)).getAdapter().getItemCount());
    select.findViewById(R.id.tv_action).performClick();
    // Confirming finishes the picker with its selection as the result.
    assertTrue(select.isFinishing());
    // Passing the picker's result back is what makes the manager list apply the selection.
    shadowOf(managers).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    // Once carol is a manager, the list shows one row and the placeholder is hidden.
    Await.until(
        () ->
            ((RecyclerView) managers.findViewById(R.id.rvMemberList)).getAdapter().getItemCount() == 1
                && managers.findViewById(R.id.ivEmpty).getVisibility() == View.GONE);
    assertEquals(
        Arrays.asList("carol"),
        shadowOf(select).getResultIntent().getStringArrayListExtra(BaseTeamMemberSelectActivity.KEY_SELECTED));
    // Removing the only manager brings the empty placeholder back.
    row(managers, 0).findViewById(R.id.tv_remove).performClick();
    Await.until(() -> managers.findViewById(R.id.ivEmpty).getVisibility() == View.VISIBLE);
  }

  /**
   * A member (not owner) adds a friend who is not in the team yet, may not set managers, and
   * leaves.
   */
  @Test
  public void memberAddsAFriendCannotSetManagersAndLeaves() throws Exception {
    // dave exists but is not in the team.
    IMServer.get().createAccount("dave", "t", "Dave");
    V2NIMFriendAddParams direct =
        new V2NIMFriendAddParams(V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD, null);
    // bob gets two friends: alice, who is already a member, and dave, who is not.
    IMServer.get().addFriend("bob", "alice", direct);
    IMServer.get().addFriend("bob", "dave", direct);
    KitScreens.logIn("bob");
    MainActivity main = KitScreens.contactTab();
    // A member reaches settings by the route alone, without going through the chat menu.
    TeamSettingActivity settings = openSettings(main, teamId);
    Await.until(() -> "群成员（3）".equals(text(settings, R.id.tv_member_count)));
    // A plain member sees no manager entry, and the quit button reads "leave the group".
    assertEquals(View.GONE, settings.findViewById(R.id.tv_team_manager).getVisibility());
    assertEquals("退出群聊", text(settings, R.id.tv_quit));

    settings.findViewById(R.id.tv_add_member).performClick();
    Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
    ContactSelectorActivity selector =
        Robolectric.buildActivity(ContactSelectorActivity.class, pick).setup().get();
    RecyclerView friends = selector.findViewById(com.netease.yunxin.kit.contactkit.ui.R.id.contact_listView);
    // Of bob's two friends only one row is listed, because alice is already in the team.
    Await.until(() -> friends.getChildCount() == 1);
    assertEquals("Dave", ((TextView) friends.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    friends.getChildAt(0).performClick();
    selector.findViewById(R.id.tv_action).performClick();
    // Handing the selector's result to settings triggers the invite.
    shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
    // The count rises from 3 to 4 once dave joins.
    Await.until(() -> "群成员（4）".equals(text(settings, R.id.tv_member_count)));

    // A one-element array lets the error lambda record the code.
    int[] refused = new int[1];
    // Called directly on the SDK, because the member's screen offers no manager entry; the server
    // must refuse bob with 403.
    NIMClient.getService(V2NIMTeamService.class)
        .updateTeamMemberRole(
            teamId, V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED, Arrays.asList("carol"), 2,
            ok -> {}, error -> refused[0] = error.getCode());
    Await.until(() -> refused[0] == 403);

    // Leaving closes the settings screen, and the server no longer lists any team for bob.
    settings.findViewById(R.id.tv_quit).performClick();
    Await.until(settings::isFinishing);
    assertTrue(IMServer.get().getJoinedTeams("bob").isEmpty());
  }
}
