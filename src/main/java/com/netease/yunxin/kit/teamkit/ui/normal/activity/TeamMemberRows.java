/*
 * Binds one team_member_item row for the member list, manager list and picker. The name comes from
 * TeamMemberLoader.name, the avatar comes from the profile with an account-based color, and a
 * label shows the member's role.
 */
package com.netease.yunxin.kit.teamkit.ui.normal.activity;

import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.yunxin.kit.chatkit.model.TeamMemberWithUserInfo;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.utils.TeamMemberLoader;

/** A member's row (team_member_item): avatar, name, and "owner" or "manager". */
final class TeamMemberRows {

  private TeamMemberRows() {}

  static void bind(View row, TeamMemberWithUserInfo member) {
    String name = TeamMemberLoader.name(member);
    // The profile is null when the user lookup failed or had no entry for this account. The avatar
    // URL then falls back to null, while the name and color still come from the member.
    V2NIMUser user = member.getUserInfo();
    String account = member.getTeamMember().getAccountId();
    ((TextView) row.findViewById(R.id.tv_name)).setText(name);
    ((ContactAvatarView) row.findViewById(R.id.avatar_view))
        .setData(user == null ? null : user.getAvatar(), name, AvatarColor.avatarColor(account));
    int role = member.getTeamMember().getMemberRole();
    TextView identify = row.findViewById(R.id.tv_identify);
    // Visibility is set on every bind because rows are recycled, so an owner's label cannot linger
    // on a normal member. Any role that is neither normal nor owner is labelled manager.
    identify.setVisibility(role == TeamMemberLoader.ROLE_NORMAL ? View.GONE : View.VISIBLE);
    if (role != TeamMemberLoader.ROLE_NORMAL) {
      identify.setText(
          role == TeamMemberLoader.ROLE_OWNER ? R.string.team_owner : R.string.team_manager);
    }
  }
}
