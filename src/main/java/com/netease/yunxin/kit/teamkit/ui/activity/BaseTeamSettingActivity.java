package com.netease.yunxin.kit.teamkit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.yunxin.kit.chatkit.model.TeamMemberWithUserInfo;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.contactkit.ui.ContactUIService;
import com.netease.yunxin.kit.contactkit.ui.selector.BaseContactSelectorActivity;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.netease.yunxin.kit.teamkit.ui.utils.TeamMemberLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A team's settings, opened from its chat with the team's id ("teamId"): the team's header opens
 * its info; the screen leads on to the members, adds friends as members, leads the owner and the
 * managers to the team's management, and leaves the team (the owner dismisses it).
 */
public abstract class BaseTeamSettingActivity extends BaseActivity {

  public static final String KEY_TEAM_ID = "teamId";
  static final int REQUEST_ADD_MEMBERS = 1;

  protected String teamId;
  @Nullable protected V2NIMTeam team;
  protected List<TeamMemberWithUserInfo> members = new ArrayList<>();
  protected int myRole = TeamMemberLoader.ROLE_NORMAL;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    teamId = getIntent().getStringExtra(KEY_TEAM_ID);
    setContentView(initViewAndGetRootView(savedInstanceState));
  }

  @Override
  protected void onResume() {
    super.onResume();
    loadTeam();
  }

  protected abstract View initViewAndGetRootView(@Nullable Bundle savedInstanceState);

  /** Shows team, members and myRole once they are loaded. */
  protected abstract void showTeam(V2NIMTeam team);

  /** The screen that shows the team's info. */
  protected abstract Class<?> getTeamInfoActivity();

  protected void loadTeam() {
    NIMClient.getService(V2NIMTeamService.class)
        .getTeamInfo(
            teamId,
            V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED,
            result ->
                TeamMemberLoader.load(
                    teamId,
                    list -> {
                      team = result;
                      members = list;
                      String me = NIMClient.getService(V2NIMLoginService.class).getLoginUser();
                      for (TeamMemberWithUserInfo member : list) {
                        if (member.getTeamMember().getAccountId().equals(me)) {
                          myRole = member.getTeamMember().getMemberRole();
                        }
                      }
                      showTeam(result);
                    }),
            error -> ToastX.showShortToast(error.getDesc()));
  }

  /** Opens a screen of this team. */
  protected void openTeamScreen(Class<?> screen) {
    startActivity(new Intent(this, screen).putExtra(KEY_TEAM_ID, teamId));
  }

  /** Picks friends who are not members yet; they are invited when the picker hands them back. */
  protected void addMembers() {
    ArrayList<String> inTeam = new ArrayList<>();
    for (TeamMemberWithUserInfo member : members) {
      inTeam.add(member.getTeamMember().getAccountId());
    }
    XKitRouter.withKey(ContactUIService.PATH_CONTACT_SELECTOR_PAGE)
        .withParam(BaseContactSelectorActivity.KEY_FILTER, inTeam)
        .withParam(ContactUIService.KEY_REQUEST_CODE, REQUEST_ADD_MEMBERS)
        .withContext(this)
        .navigate();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != REQUEST_ADD_MEMBERS || resultCode != RESULT_OK || data == null) {
      return;
    }
    ArrayList<String> picked =
        data.getStringArrayListExtra(BaseContactSelectorActivity.KEY_SELECTED);
    if (picked == null || picked.isEmpty()) {
      return;
    }
    NIMClient.getService(V2NIMTeamService.class)
        .inviteMember(
            teamId,
            V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED,
            picked,
            null,
            failed -> loadTeam(),
            error -> ToastX.showShortToast(error.getDesc()));
  }

  /** The owner dismisses the team, anyone else leaves it; the screen closes once that is done. */
  protected void quitTeam() {
    V2NIMTeamService service = NIMClient.getService(V2NIMTeamService.class);
    if (myRole == TeamMemberLoader.ROLE_OWNER) {
      service.dismissTeam(
          teamId, V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED, ok -> finish(),
          error -> ToastX.showShortToast(error.getDesc()));
    } else {
      service.leaveTeam(
          teamId, V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED, ok -> finish(),
          error -> ToastX.showShortToast(error.getDesc()));
    }
  }

  /** A click on the team's header opens the team's info. */
  public static void onTeamViewClick(BaseTeamSettingActivity activity, V2NIMTeam team, View view) {
    activity.startActivity(
        new Intent(activity, activity.getTeamInfoActivity())
            .putExtra(KEY_TEAM_ID, team.getTeamId()));
  }
}
