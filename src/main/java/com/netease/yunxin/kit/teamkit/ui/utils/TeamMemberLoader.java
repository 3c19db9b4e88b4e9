/*
 * Loads a team's members and joins each one with its user profile. load first asks the team
 * service for the member list, then collects the account IDs in list order and asks the user
 * service for those profiles. join pairs each member with its profile by account and keeps the
 * member order. name picks the label the rows show.
 */
package com.netease.yunxin.kit.teamkit.ui.utils;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.yunxin.kit.chatkit.model.TeamMemberWithUserInfo;
import com.netease.yunxin.kit.common.ui.utils.ToastX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A team's members with their profiles, in the team's order, from the IM SDK. */
public final class TeamMemberLoader {

  /**
   * Role codes that the UI compares with getMemberRole.
   */
  public static final int ROLE_NORMAL = 0;
  public static final int ROLE_OWNER = 1;
  public static final int ROLE_MANAGER = 2;

  public interface Callback {
    void onMembers(List<TeamMemberWithUserInfo> members);
  }

  private TeamMemberLoader() {}

  public static void load(String teamId, Callback callback) {
    NIMClient.getService(V2NIMTeamService.class)
        .getTeamMemberList(
            teamId,
            V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED,
            result -> {
              List<V2NIMTeamMember> members = result.getMemberList();
              List<String> accounts = new ArrayList<>();
              // Accounts are collected in member order, and duplicates are passed on as they are.
              for (V2NIMTeamMember member : members) {
                accounts.add(member.getAccountId());
              }
              NIMClient.getService(V2NIMUserService.class)
                  .getUserList(
                      accounts,
                      users -> callback.onMembers(join(members, users)),
                      error -> callback.onMembers(join(members, new ArrayList<>())));
            },
            error -> ToastX.showShortToast(error.getDesc()));
  }

  private static List<TeamMemberWithUserInfo> join(
      List<V2NIMTeamMember> members, List<V2NIMUser> users) {
    // If two profiles share an account ID, the later one wins. A member with no matching profile
    // gets null.
    Map<String, V2NIMUser> byAccount = new HashMap<>();
    for (V2NIMUser user : users) {
      byAccount.put(user.getAccountId(), user);
    }
    List<TeamMemberWithUserInfo> joined = new ArrayList<>();
    for (V2NIMTeamMember member : members) {
      joined.add(new TeamMemberWithUserInfo(member, byAccount.get(member.getAccountId())));
    }
    return joined;
  }

  /** The team nick, else the user's name, else the account. */
  public static String name(TeamMemberWithUserInfo member) {
    V2NIMTeamMember teamMember = member.getTeamMember();
    if (!TextUtils.isEmpty(teamMember.getTeamNick())) {
      return teamMember.getTeamNick();
    }
    V2NIMUser user = member.getUserInfo();
    // A member with no team nick, and with a missing profile or an empty profile name, is labelled
    // by account ID.
    return user == null || TextUtils.isEmpty(user.getName())
        ? teamMember.getAccountId()
        : user.getName();
  }
}
