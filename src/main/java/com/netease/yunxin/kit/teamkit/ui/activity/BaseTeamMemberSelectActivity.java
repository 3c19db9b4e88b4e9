/*
 * Loads the team's members through TeamMemberLoader and shows those whose account is not in the
 * caller's filter list. toggle keeps the picked account ids in selected. d returns whatever list
 * it is given as the result with RESULT_OK, then finishes the screen.
 */
package com.netease.yunxin.kit.teamkit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.chatkit.model.TeamMemberWithUserInfo;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.teamkit.ui.utils.TeamMemberLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks members of a team (the team's id in "teamId"), leaving out the accounts in "filter"; the
 * picked accounts go back to the caller under "selected_members".
 */
public abstract class BaseTeamMemberSelectActivity extends BaseActivity {

  /**
   * These extra keys are shared with callers such as BaseTeamManagerListActivity, which writes
   * KEY_FILTER and reads KEY_SELECTED.
   */
  public static final String KEY_FILTER = "filter";
  public static final String KEY_SELECTED = "selected_members";

  protected String teamId;
  /**
   * Keeps picking order, and holds each account at most once because toggle removes before it
   * adds.
   */
  protected final ArrayList<String> selected = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    teamId = getIntent().getStringExtra(BaseTeamSettingActivity.KEY_TEAM_ID);
    // Read before the load so the callback can capture it; a null filter shows every member.
    ArrayList<String> filter = getIntent().getStringArrayListExtra(KEY_FILTER);
    setContentView(initViewAndGetRootView(savedInstanceState));
    TeamMemberLoader.load(
        teamId,
        list -> {
          List<TeamMemberWithUserInfo> shown = new ArrayList<>();
          for (TeamMemberWithUserInfo member : list) {
            // Each check is a linear contains on the filter list, so the work grows with members
            // times filtered accounts.
            if (filter == null || !filter.contains(member.getTeamMember().getAccountId())) {
              shown.add(member);
            }
          }
          showMembers(shown);
        });
  }

  protected abstract View initViewAndGetRootView(@Nullable Bundle savedInstanceState);

  protected abstract void showMembers(List<TeamMemberWithUserInfo> members);

  /** Picks or drops one member. */
  protected void toggle(String accountId) {
    // remove returns false when the id was not picked, so one call both drops a picked id and adds
    // a new one. For example, toggling "x" twice leaves selected empty.
    if (!selected.remove(accountId)) {
      selected.add(accountId);
    }
  }

  /** Hands the picked accounts back and closes the screen. */
  public static void d(BaseTeamMemberSelectActivity activity, ArrayList selected) {
    Intent result = new Intent();
    result.putStringArrayListExtra(KEY_SELECTED, selected);
    // The result is set before finish, so the caller's onActivityResult receives RESULT_OK
    // together with the list.
    activity.setResult(RESULT_OK, result);
    activity.finish();
  }
}
