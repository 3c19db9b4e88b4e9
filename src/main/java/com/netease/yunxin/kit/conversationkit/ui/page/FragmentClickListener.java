/*
 * Click listener keyed by a kind code that carries two untyped objects. It casts them per kind and
 * passes them, with the clicked view, to a static handler on the conversation fragment, the team
 * settings screen or the group call screen.
 */
package com.netease.yunxin.kit.conversationkit.ui.page;

import android.view.View;

import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamSettingActivity;
import com.netease.yunxin.nertc.ui.group.GroupCallActivity;

public final class FragmentClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object payload;

  public FragmentClickListener(
      int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    Object payload = this.payload;
    Object target = this.target;
    // For kinds 0 and 1, target is the screen and payload is the data. For other kinds, target is
    // a View and payload is the GroupCallActivity.
    switch (kind) {
      case 0:
        ConversationBaseFragment.onActionClick(
            (ConversationBaseFragment) target, (String) payload, view);
        return;
      case 1:
        BaseTeamSettingActivity.onTeamViewClick(
            (BaseTeamSettingActivity) target, (V2NIMTeam) payload, view);
        return;
      default:
        GroupCallActivity.onGroupCallViewClick((View) target, (GroupCallActivity) payload, view);
        return;
    }
  }
}
