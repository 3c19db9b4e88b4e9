/*
 * Shows how many members of a team hold the manager role, and lets the user open the manager list
 * for editing. The team ID is read from the launching intent in onCreate. It is reused both for
 * the click that starts TeamManagerListActivity and for the count, which is rebuilt from a fresh
 * member load on every onResume.
 */
package com.netease.yunxin.kit.teamkit.ui.normal.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.chatkit.model.TeamMemberWithUserInfo;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamSettingActivity;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamManagerActivityBinding;
import com.netease.yunxin.kit.teamkit.ui.utils.TeamMemberLoader;

/** The team's management: how many managers it has; the row opens the managers' list. */
public class TeamManagerActivity extends BaseActivity {

  private TeamManagerActivityBinding binding;
  private String teamId;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    teamId = getIntent().getStringExtra(BaseTeamSettingActivity.KEY_TEAM_ID);
    binding = TeamManagerActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.viewTitle.setTitle(R.string.team_manager_title);
    binding.viewTitle.setOnBackIconClickListener(v -> finish());
    binding.tvEditManager.setOnClickListener(
        v ->
            startActivity(
                new Intent(this, TeamManagerListActivity.class)
                    .putExtra(BaseTeamSettingActivity.KEY_TEAM_ID, teamId)));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading in onResume rather than onCreate means that returning from the manager list, where
    // managers may have changed, shows the new count.
    TeamMemberLoader.load(
        teamId,
        members -> {
          // Only ROLE_MANAGER is counted, so roles owner, manager, normal, manager give 2. If the
          // load fails, the callback never runs and the old text stays.
          int managers = 0;
          for (TeamMemberWithUserInfo member : members) {
            if (member.getTeamMember().getMemberRole() == TeamMemberLoader.ROLE_MANAGER) {
              managers++;
            }
          }
          binding.tvManagerCount.setText(String.valueOf(managers));
        });
  }
}
