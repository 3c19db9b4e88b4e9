/*
 * Shows a team's members in a searchable list whose rows are drawn by TeamMemberRows. Each edit of
 * the search box trims the text and passes it to the inherited filter. The result is shown through
 * showMembers, which also toggles the empty-state group.
 */
package com.netease.yunxin.kit.teamkit.ui.normal.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import app.chatroom.task.ChatroomCallbackTask;

import com.netease.yunxin.kit.chatkit.model.TeamMemberWithUserInfo;
import com.netease.yunxin.kit.contactkit.ui.view.RowAdapter;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamMemberListActivity;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberListActivityBinding;

import java.util.List;

/** The team's members with a search box; a member opens the profile. */
public class TeamMemberListActivity extends BaseTeamMemberListActivity {

  private TeamMemberListActivityBinding binding;
  private RowAdapter<TeamMemberWithUserInfo> adapter;

  @Override
  protected View initViewAndGetRootView(@Nullable Bundle savedInstanceState) {
    binding = TeamMemberListActivityBinding.inflate(getLayoutInflater());
    binding.viewTitle.setTitle(R.string.team_member_title);
    binding.viewTitle.setOnBackIconClickListener(v -> finish());
    adapter = new RowAdapter<>(R.layout.team_member_item, TeamMemberRows::bind);
    adapter.setOnItemClick(
        (row, member) -> runOnUiThread(new ChatroomCallbackTask(9, this, member)));
    binding.rvMemberList.setAdapter(adapter);
    // Setting the text to empty fires afterTextChanged, so the list is refiltered with an empty
    // query instead of staying on the old results.
    binding.ivClear.setOnClickListener(v -> binding.etSearch.setText(""));
    binding.etSearch.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            // Trimming makes a query of only spaces filter the same as an empty query.
            showMembers(filter(s.toString().trim()));
          }
        });
    return binding.getRoot();
  }

  @Override
  protected void showMembers(List<TeamMemberWithUserInfo> shown) {
    adapter.setItems(shown);
    // The empty group also appears when a search matches nobody, not only when the team has no
    // members.
    binding.groupEmtpy.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
  }
}
