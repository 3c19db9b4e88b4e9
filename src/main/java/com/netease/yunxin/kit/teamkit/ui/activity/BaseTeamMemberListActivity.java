package com.netease.yunxin.kit.teamkit.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.chatkit.model.TeamMemberWithUserInfo;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.contactkit.ui.ContactUIService;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.netease.yunxin.kit.teamkit.ui.utils.TeamMemberLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a team (the team's id in "teamId"), filtered by a search text; a member opens
 * the profile.
 */
public abstract class BaseTeamMemberListActivity extends BaseActivity {

  protected String teamId;
  protected List<TeamMemberWithUserInfo> members = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    teamId = getIntent().getStringExtra(BaseTeamSettingActivity.KEY_TEAM_ID);
    setContentView(initViewAndGetRootView(savedInstanceState));
    TeamMemberLoader.load(
        teamId,
        list -> {
          members = list;
          showMembers(filter(""));
        });
  }

  protected abstract View initViewAndGetRootView(@Nullable Bundle savedInstanceState);

  /** Shows these members, or the empty view when there are none. */
  protected abstract void showMembers(List<TeamMemberWithUserInfo> shown);

  /** The members whose name or account holds the text. */
  protected List<TeamMemberWithUserInfo> filter(String text) {
    List<TeamMemberWithUserInfo> shown = new ArrayList<>();
    for (TeamMemberWithUserInfo member : members) {
      if (TeamMemberLoader.name(member).contains(text)
          || member.getTeamMember().getAccountId().contains(text)) {
        shown.add(member);
      }
    }
    return shown;
  }

  /** Opens the member's profile. */
  public static void g(BaseTeamMemberListActivity activity, TeamMemberWithUserInfo member) {
    XKitRouter.withKey(ContactUIService.PATH_USER_INFO_PAGE)
        .withParam(ContactUIService.KEY_ACCOUNT, member.getTeamMember().getAccountId())
        .withContext(activity)
        .navigate();
  }
}
