/*
 * Lists a team's managers in rows that each show a remove button, and adds managers through the
 * inherited addManagers. The overridden hooks supply the layout, render whatever manager list is
 * given to showManagers, and name the picker screen used for adding.
 */
package com.netease.yunxin.kit.teamkit.ui.normal.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.chatroom.task.ChatroomCallbackTask;

import com.netease.yunxin.kit.chatkit.model.TeamMemberWithUserInfo;
import com.netease.yunxin.kit.contactkit.ui.view.RowAdapter;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamManagerListActivity;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamManagerListActivityBinding;

import java.util.List;

/** The team's managers, each with "remove"; the top row adds managers. */
public class TeamManagerListActivity extends BaseTeamManagerListActivity {

  private TeamManagerListActivityBinding binding;
  private RowAdapter<TeamMemberWithUserInfo> adapter;

  @Override
  protected View initViewAndGetRootView(@Nullable Bundle savedInstanceState) {
    binding = TeamManagerListActivityBinding.inflate(getLayoutInflater());
    binding.viewTitle.setTitle(R.string.team_manager_edit);
    binding.viewTitle.setOnBackIconClickListener(v -> finish());
    binding.tvManager.setOnClickListener(v -> addManagers());
    adapter =
        new RowAdapter<>(
            R.layout.team_member_item,
            (row, member) -> {
              TeamMemberRows.bind(row, member);
              // The row layout is shared with the member list and the picker, so the remove button
              // is made visible explicitly on each bind.
              View remove = row.findViewById(R.id.tv_remove);
              remove.setVisibility(View.VISIBLE);
              remove.setOnClickListener(
                  v -> runOnUiThread(new ChatroomCallbackTask(8, this, member)));
            });
    binding.rvMemberList.setAdapter(adapter);
    return binding.getRoot();
  }

  @Override
  protected void showManagers(List<TeamMemberWithUserInfo> managers) {
    adapter.setItems(managers);
    // The empty-state group shows only while the list has no managers, and hides again as soon as
    // a non-empty list arrives.
    binding.groupEmtpy.setVisibility(managers.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override
  protected Class<?> getMemberSelectActivity() {
    // Adding managers goes through the normal-style member picker.
    return TeamMemberSelectActivity.class;
  }
}
