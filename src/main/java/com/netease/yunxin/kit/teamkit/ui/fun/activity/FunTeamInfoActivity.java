/*
 * Shows one advanced team's avatar, name and introduction, fetched once from the IM SDK when the
 * screen is created, with the team ID taken from the launching intent. The fetch is asynchronous,
 * so the views keep their layout defaults until the success callback fills them. On failure only a
 * short toast with the SDK's description appears, and the fields are left as they were.
 */
package com.netease.yunxin.kit.teamkit.ui.fun.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamSettingActivity;
import com.netease.yunxin.kit.teamkit.ui.databinding.FunTeamInfoActivityBinding;

/** A team's info: its avatar, name and introduction. */
public class FunTeamInfoActivity extends BaseActivity {

  private FunTeamInfoActivityBinding binding;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = FunTeamInfoActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.viewTitle.setTitle(R.string.team_info_title_text);
    binding.viewTitle.setOnBackIconClickListener(v -> finish());
    NIMClient.getService(V2NIMTeamService.class)
        .getTeamInfo(
            getIntent().getStringExtra(BaseTeamSettingActivity.KEY_TEAM_ID),
            V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED,
            team -> {
              binding.tvName.setText(team.getName());
              binding.ivIcon.setData(
                  team.getAvatar(), team.getName(), AvatarColor.avatarColor(team.getTeamId()));
              // An empty or null intro shows the placeholder string instead of a blank line.
              binding.tvIntroduce.setText(
                  TextUtils.isEmpty(team.getIntro())
                      ? getString(R.string.team_intro_empty)
                      : team.getIntro());
            },
            error -> ToastX.showShortToast(error.getDesc()));
  }
}
