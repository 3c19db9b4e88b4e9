package com.netease.yunxin.kit.teamkit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.common.ui.activities.BaseActivity;

import java.util.ArrayList;

/**
 * Picks members of a team (the team's id in "teamId"); the picked accounts go back to the caller
 * under "selected_members".
 */
public abstract class BaseTeamMemberSelectActivity extends BaseActivity {

  public static final String KEY_SELECTED = "selected_members";

  protected String teamId;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    teamId = getIntent().getStringExtra(BaseTeamSettingActivity.KEY_TEAM_ID);
    setContentView(initViewAndGetRootView(savedInstanceState));
  }

  protected abstract View initViewAndGetRootView(@Nullable Bundle savedInstanceState);

  /** Hands the picked accounts back and closes the screen. */
  public static void d(BaseTeamMemberSelectActivity activity, ArrayList selected) {
    Intent result = new Intent();
    result.putStringArrayListExtra(KEY_SELECTED, selected);
    activity.setResult(RESULT_OK, result);
    activity.finish();
  }
}
