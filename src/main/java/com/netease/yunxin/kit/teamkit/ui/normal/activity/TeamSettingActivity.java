/*
 * Builds the normal-style team settings screen and fills it once the base class supplies the team.
 * initViewAndGetRootView inflates the layout, keeps its root, and wires the member count, add
 * member, manager and quit rows to inherited actions. showTeam then writes the name, avatar,
 * member count and role-dependent rows, using the inherited members list and myRole.
 */
package com.netease.yunxin.kit.teamkit.ui.normal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.conversationkit.ui.page.FragmentClickListener;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamSettingActivity;
import com.netease.yunxin.kit.teamkit.ui.fun.activity.FunTeamInfoActivity;
import com.netease.yunxin.kit.teamkit.ui.utils.TeamMemberLoader;

/** The team settings screen that the team's chat opens. */
public class TeamSettingActivity extends BaseTeamSettingActivity {

  /**
   * Kept from inflation because showTeam looks its views up later. Calling showTeam before
   * initViewAndGetRootView would hit a null root.
   */
  private View root;

  @Override
  protected View initViewAndGetRootView(@Nullable Bundle savedInstanceState) {
    root = getLayoutInflater().inflate(R.layout.team_setting_activity, null);
    BackTitleBar title = root.findViewById(R.id.viewTitle);
    title.setTitle(R.string.team_setting_title);
    title.setOnBackIconClickListener(v -> finish());
    root.findViewById(R.id.tv_member_count)
        .setOnClickListener(v -> openTeamScreen(TeamMemberListActivity.class));
    root.findViewById(R.id.tv_add_member).setOnClickListener(v -> addMembers());
    root.findViewById(R.id.tv_team_manager)
        .setOnClickListener(v -> openTeamScreen(TeamManagerActivity.class));
    root.findViewById(R.id.tv_quit).setOnClickListener(v -> quitTeam());
    return root;
  }

  @Override
  protected void showTeam(V2NIMTeam team) {
    ((TextView) root.findViewById(R.id.tv_name)).setText(team.getName());
    ((ContactAvatarView) root.findViewById(R.id.iv_icon))
        .setData(team.getAvatar(), team.getName(), AvatarColor.avatarColor(team.getTeamId()));
    root.findViewById(R.id.team_info_layout)
        .setOnClickListener(new FragmentClickListener(1, this, team));
    ((TextView) root.findViewById(R.id.tv_member_count))
        .setText(getString(R.string.team_member_count, members.size()));
    // The manager row is hidden for normal members, so from here only the owner and managers reach
    // TeamManagerActivity. The quit row reads dismiss for the owner and quit for everyone else;
    // only its text changes, and the click still calls quitTeam.
    root.findViewById(R.id.tv_team_manager)
        .setVisibility(myRole == TeamMemberLoader.ROLE_NORMAL ? View.GONE : View.VISIBLE);
    ((TextView) root.findViewById(R.id.tv_quit))
        .setText(
            myRole == TeamMemberLoader.ROLE_OWNER ? R.string.team_dismiss : R.string.team_quit);
  }

  @Override
  protected Class<?> getTeamInfoActivity() {
    // This normal-style settings page uses the team info screen from the fun package.
    return FunTeamInfoActivity.class;
  }
}
