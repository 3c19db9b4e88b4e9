/*
 * Loads a team's members through TeamMemberLoader, keeps all of them in members, and shows those
 * whose role equals ROLE_MANAGER. Adding managers opens the member picker with every non-normal
 * member filtered out, under request code 2. The picked accounts come back in onActivityResult and
 * are set to ROLE_MANAGER, while removing one sets ROLE_NORMAL. Each successful role change
 * reloads the list, and a failure shows the SDK's error description as a toast.
 */
package com.netease.yunxin.kit.teamkit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.yunxin.kit.chatkit.model.TeamMemberWithUserInfo;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.teamkit.ui.utils.TeamMemberLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The managers of a team (the team's id in "teamId"): the owner adds managers picked among the
 * members and removes managers.
 */
public abstract class BaseTeamManagerListActivity extends BaseActivity {

  /**
   * onActivityResult matches on this request code, so any other request that reused 2 would be
   * taken as a manager pick.
   */
  static final int REQUEST_ADD_MANAGERS = 2;

  /**
   * Read from the intent in onCreate; a missing extra leaves it null, and that null is passed on
   * to the loader and the SDK.
   */
  protected String teamId;
  /**
   * Replaced wholesale by each load. addManagers builds its filter from it, so before the first
   * load finishes that filter is empty.
   */
  protected List<TeamMemberWithUserInfo> members = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before setContentView and load, so subclass view setup and the first load already see
    // the id.
    teamId = getIntent().getStringExtra(BaseTeamSettingActivity.KEY_TEAM_ID);
    setContentView(initViewAndGetRootView(savedInstanceState));
    load();
  }

  protected abstract View initViewAndGetRootView(@Nullable Bundle savedInstanceState);

  /** Shows the managers, or the empty view when there are none. */
  protected abstract void showManagers(List<TeamMemberWithUserInfo> managers);

  /** The screen that picks members. */
  protected abstract Class<?> getMemberSelectActivity();

  /**
   * Runs from onCreate and again after each successful role update, so the shown managers follow
   * the server's roles after every change.
   */
  protected void load() {
    TeamMemberLoader.load(
        teamId,
        list -> {
          members = list;
          List<TeamMemberWithUserInfo> managers = new ArrayList<>();
          for (TeamMemberWithUserInfo member : list) {
            // Example: members with roles owner, manager and normal yield a one-item list, because
            // only ROLE_MANAGER matches and the owner is left out.
            if (member.getTeamMember().getMemberRole() == TeamMemberLoader.ROLE_MANAGER) {
              managers.add(member);
            }
          }
          showManagers(managers);
        });
  }

  /** Picks members who are neither owner nor manager; they become managers. */
  protected void addManagers() {
    ArrayList<String> filter = new ArrayList<>();
    for (TeamMemberWithUserInfo member : members) {
      // Compares against ROLE_NORMAL rather than listing roles, so any role other than normal is
      // excluded from the picker.
      if (member.getTeamMember().getMemberRole() != TeamMemberLoader.ROLE_NORMAL) {
        filter.add(member.getTeamMember().getAccountId());
      }
    }
    startActivityForResult(
        new Intent(this, getMemberSelectActivity())
            .putExtra(BaseTeamSettingActivity.KEY_TEAM_ID, teamId)
            .putStringArrayListExtra(BaseTeamMemberSelectActivity.KEY_FILTER, filter),
        REQUEST_ADD_MANAGERS);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // All three checks matter: a cancelled picker returns without RESULT_OK and may return no
    // data, and this method also receives other request codes.
    if (requestCode == REQUEST_ADD_MANAGERS && resultCode == RESULT_OK && data != null) {
      ArrayList<String> picked =
          data.getStringArrayListExtra(BaseTeamMemberSelectActivity.KEY_SELECTED);
      // An empty or missing pick makes no SDK call and so triggers no reload.
      if (picked != null && !picked.isEmpty()) {
        setRole(picked, TeamMemberLoader.ROLE_MANAGER);
      }
    }
  }

  /**
   * Adding and removing both go through here, and the role goes to the SDK as given. Only a
   * success reloads, so a failed change leaves the shown list as it was.
   */
  private void setRole(List<String> accounts, int role) {
    NIMClient.getService(V2NIMTeamService.class)
        .updateTeamMemberRole(
            teamId,
            V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED,
            accounts,
            role,
            ok -> load(),
            error -> ToastX.showShortToast(error.getDesc()));
  }

  /** Removes a manager: the member stays, as a normal member. */
  public static void j(BaseTeamManagerListActivity activity, TeamMemberWithUserInfo member) {
    // The account is wrapped in a one-element list because the SDK call takes a list of accounts.
    activity.setRole(
        Collections.singletonList(member.getTeamMember().getAccountId()),
        TeamMemberLoader.ROLE_NORMAL);
  }
}
