/*
 * Shows my teams as a list on base_list_activity_layout. BaseTeamListActivity supplies the teams
 * through showTeams, and a row tap hands the team to the base's openTeamChat.
 */
package com.netease.yunxin.kit.contactkit.ui.normal.team;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.yunxin.kit.common.ui.utils.AvatarColor;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.team.BaseTeamListActivity;
import com.netease.yunxin.kit.contactkit.ui.view.RowAdapter;

import java.util.List;

/** "My teams" of the contact tab. */
public class TeamListActivity extends BaseTeamListActivity {

  /**
   * Kept from initViewAndGetRootView because showTeams looks up the empty layout in it.
   */
  private View root;
  private RowAdapter<V2NIMTeam> adapter;

  @Override
  protected View initViewAndGetRootView(@Nullable Bundle savedInstanceState) {
    root = getLayoutInflater().inflate(R.layout.base_list_activity_layout, null);
    BackTitleBar title = root.findViewById(R.id.title);
    title.setTitle(R.string.my_team);
    title.setOnBackIconClickListener(v -> finish());
    // Each row shows the team name and avatar, and the avatar color is keyed by the team id.
    adapter =
        new RowAdapter<>(
            R.layout.team_list_view_holder,
            (row, team) -> {
              ((TextView) row.findViewById(R.id.tv_name)).setText(team.getName());
              ((ContactAvatarView) row.findViewById(R.id.avatar_view))
                  .setData(
                      team.getAvatar(), team.getName(), AvatarColor.avatarColor(team.getTeamId()));
            });
    adapter.setOnItemClick((row, team) -> openTeamChat(team));
    RecyclerView list = root.findViewById(R.id.recyclerView);
    list.setLayoutManager(new LinearLayoutManager(this));
    list.setAdapter(adapter);
    return root;
  }

  @Override
  protected void showTeams(List<V2NIMTeam> teams) {
    adapter.setItems(teams);
    // The rows are replaced first. The empty view is then shown for an empty list and hidden
    // otherwise, so it clears again once teams arrive.
    root.findViewById(R.id.empty_layout).setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
  }
}
