/*
 * Pairs an IM SDK team member with that member's user profile in one immutable holder; the member
 * is required, while the profile may be absent, so readers of getUserInfo must handle null.
 */
package com.netease.yunxin.kit.chatkit.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;

import java.io.Serializable;

/** A team member with the user's profile, as the team member lists show it. */
public class TeamMemberWithUserInfo implements Serializable {
  private final V2NIMTeamMember teamMember;
  private final V2NIMUser userInfo;

  /**
   * Both references are stored as given.
   */
  public TeamMemberWithUserInfo(@NonNull V2NIMTeamMember teamMember, @Nullable V2NIMUser userInfo) {
    this.teamMember = teamMember;
    this.userInfo = userInfo;
  }

  @NonNull
  public V2NIMTeamMember getTeamMember() {
    return teamMember;
  }

  @Nullable
  public V2NIMUser getUserInfo() {
    return userInfo;
  }
}
