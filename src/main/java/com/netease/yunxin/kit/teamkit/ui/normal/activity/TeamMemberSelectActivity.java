/*
 * Lets the user pick team members, keeping the picked account IDs in the inherited selected set.
 * Tapping a row toggles that account and redraws the list. Each bind reads the row's checkbox from
 * selected, so the set alone decides which marks are shown.
 */
package com.netease.yunxin.kit.teamkit.ui.normal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.chatroom.task.ChatroomCallbackTask;

import com.netease.yunxin.kit.chatkit.model.TeamMemberWithUserInfo;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.view.RowAdapter;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamMemberSelectActivity;

import java.util.List;

/** Picks team members: a row toggles its member, the title's action hands the picked back. */
public class TeamMemberSelectActivity extends BaseTeamMemberSelectActivity {

  private RowAdapter<TeamMemberWithUserInfo> adapter;

  @Override
  protected View initViewAndGetRootView(@Nullable Bundle savedInstanceState) {
    View root = getLayoutInflater().inflate(R.layout.team_member_select_activity, null);
    BackTitleBar title = root.findViewById(R.id.viewTitle);
    title.setTitle(R.string.team_member_select_title);
    title.setOnBackIconClickListener(v -> finish());
    title.setActionText(R.string.team_sure);
    title.setActionListener(v -> runOnUiThread(new ChatroomCallbackTask(10, this, selected)));
    adapter =
        new RowAdapter<>(
            R.layout.team_member_item,
            (row, member) -> {
              TeamMemberRows.bind(row, member);
              CheckBox check = row.findViewById(R.id.cb_select);
              check.setVisibility(View.VISIBLE);
              // The checked state is recomputed from selected on each bind, so recycled rows never
              // carry another member's mark.
              check.setChecked(selected.contains(member.getTeamMember().getAccountId()));
            });
    adapter.setOnItemClick(
        (row, member) -> {
          toggle(member.getTeamMember().getAccountId());
          // toggle only changes selected, so without this full redraw the visible checkbox would
          // keep its old state until the row was rebound.
          adapter.notifyDataSetChanged();
        });
    ((RecyclerView) root.findViewById(R.id.rvMemberList)).setAdapter(adapter);
    return root;
  }

  @Override
  protected void showMembers(List<TeamMemberWithUserInfo> members) {
    // Unlike the other list screens, this one toggles no empty-state view.
    adapter.setItems(members);
  }
}
