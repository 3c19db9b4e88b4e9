package com.netease.yunxin.kit.teamkit.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.common.ui.activities.BaseActivity;

/** The managers of a team (the team's id in "teamId"). */
public abstract class BaseTeamManagerListActivity extends BaseActivity {

  protected String teamId;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    teamId = getIntent().getStringExtra(BaseTeamSettingActivity.KEY_TEAM_ID);
    setContentView(initViewAndGetRootView(savedInstanceState));
  }

  protected abstract View initViewAndGetRootView(@Nullable Bundle savedInstanceState);
}
