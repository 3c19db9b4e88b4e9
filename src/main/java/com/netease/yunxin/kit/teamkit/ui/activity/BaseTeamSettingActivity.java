package com.netease.yunxin.kit.teamkit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.ToastX;

/**
 * A team's settings, opened from its chat with the team's id ("teamId"): the team's header opens
 * its info, and the screen leads on to the members and the team's management.
 */
public abstract class BaseTeamSettingActivity extends BaseActivity {

  public static final String KEY_TEAM_ID = "teamId";

  protected String teamId;
  @Nullable protected V2NIMTeam team;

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

  protected abstract void showTeam(V2NIMTeam team);

  /** The screen that shows the team's info. */
  protected abstract Class<?> getTeamInfoActivity();

  protected void loadTeam() {
    NIMClient.getService(V2NIMTeamService.class)
        .getTeamInfo(
            teamId,
            V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED,
            result -> {
              team = result;
              showTeam(result);
            },
            error -> ToastX.showShortToast(error.getDesc()));
  }

  /** Opens a screen of this team. */
  protected void openTeamScreen(Class<?> screen) {
    startActivity(new Intent(this, screen).putExtra(KEY_TEAM_ID, teamId));
  }

  /** A click on the team's header opens the team's info. */
  public static void onTeamViewClick(BaseTeamSettingActivity activity, V2NIMTeam team, View view) {
    activity.startActivity(
        new Intent(activity, activity.getTeamInfoActivity())
            .putExtra(KEY_TEAM_ID, team.getTeamId()));
  }
}
