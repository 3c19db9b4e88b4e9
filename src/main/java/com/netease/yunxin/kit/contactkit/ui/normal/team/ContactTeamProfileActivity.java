/*
 * Shows a team whose id arrives under TeamSearchActivity.KEY_TEAM_ID and offers either chat or
 * join. load fetches the team as an advanced team, then fetches my joined teams to set isMember
 * before show fills the views. If the joined list fails, the team is still shown and isMember
 * keeps its earlier value. The button reads isMember: a member is routed to the team chat, anyone
 * else applies to join, and a successful application runs load again.
 */
package com.netease.yunxin.kit.contactkit.ui.normal.team;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.contactkit.ui.ContactUIService;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.ContactTeamProfileActivityBinding;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

/**
 * A team found by its id: avatar, name, id, owner and introduction. A member opens its chat; anyone
 * else joins it.
 */
public class ContactTeamProfileActivity extends BaseActivity {

  private ContactTeamProfileActivityBinding binding;
  private String teamId;
  /**
   * Set only inside load and false until the joined list arrives, so a tap before that applies to
   * join.
   */
  private boolean isMember;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    teamId = getIntent().getStringExtra(TeamSearchActivity.KEY_TEAM_ID);
    binding = ContactTeamProfileActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.title.setTitle(R.string.team_info_title);
    binding.title.setOnBackIconClickListener(v -> finish());
    binding.tvIntroduce.setText(R.string.team_info_introduce_text);
    binding.tvChat.setOnClickListener(v -> chatOrJoin());
    load();
  }

  private void load() {
    V2NIMTeamService service = NIMClient.getService(V2NIMTeamService.class);
    service.getTeamInfo(
        teamId,
        V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED,
        team ->
            service.getJoinedTeamList(
                null,
                joined -> {
                  // Reset before the scan so that a repeated load cannot keep a stale true.
                  isMember = false;
                  for (V2NIMTeam mine : joined) {
                    // OR-ing keeps true once any joined team matches. For example, joined ids [a,
                    // b] with teamId b give true.
                    isMember |= mine.getTeamId().equals(teamId);
                  }
                  show(team);
                },
                error -> show(team)),
        error -> ToastX.showShortToast(error.getDesc()));
  }

  private void show(V2NIMTeam team) {
    binding.tvName.setText(team.getName());
    binding.avatarView.setData(
        team.getAvatar(), team.getName(), AvatarColor.avatarColor(team.getTeamId()));
    binding.tvAccount.setText(getString(R.string.team_info_id_text, team.getTeamId()));
    binding.tvCommentName.setText(
        getString(R.string.team_info_owner_text, team.getOwnerAccountId()));
    // TextUtils.isEmpty turns a null intro into empty text.
    binding.tvIntroduceContent.setText(TextUtils.isEmpty(team.getIntro()) ? "" : team.getIntro());
    binding.tvChat.setText(isMember ? R.string.chat : R.string.apply_to_join_group);
  }

  private void chatOrJoin() {
    if (isMember) {
      XKitRouter.withKey(ContactUIService.PATH_CHAT_TEAM)
          .withParam(ContactUIService.KEY_CHAT_TEAM, teamId)
          .withContext(this)
          .navigate();
      return;
    }
    NIMClient.getService(V2NIMTeamService.class)
        .applyJoinTeam(
            teamId,
            V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED,
            null,
            team -> {
              ToastX.showShortToast(R.string.team_apply_join_tip);
              // Reloads the team and its membership so the button text follows any change the
              // application made.
              load();
            },
            error -> ToastX.showShortToast(R.string.team_apply_join_error_tip));
  }
}
