/*
 * Looks up a team by the id typed in the search box. The keyboard's search action hands the
 * trimmed id to the base's view model, which answers through showTeam or showEmpty. A found team
 * opens ContactTeamProfileActivity with its id under KEY_TEAM_ID, the same key that activity
 * reads.
 */
package com.netease.yunxin.kit.contactkit.ui.normal.team;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.team.BaseTeamSearchActivity;

/** "Join a team": finds a team by its id and opens its profile. */
public class TeamSearchActivity extends BaseTeamSearchActivity {

  public static final String KEY_TEAM_ID = "teamId";

  private View root;

  @Override
  protected View initViewAndGetRootView(@Nullable Bundle savedInstanceState) {
    root = getLayoutInflater().inflate(R.layout.team_search_activity, null);
    ((TextView) root.findViewById(R.id.tv_title)).setText(R.string.join_team_title);
    ((TextView) root.findViewById(R.id.empty_tv)).setText(R.string.join_team_search_empty_tips);
    // The empty view stays hidden until a search finds nothing.
    root.findViewById(R.id.empty_layout).setVisibility(View.GONE);
    root.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    EditText teamId = root.findViewById(R.id.et_account);
    teamId.setHint(R.string.join_team_search_hint);
    root.findViewById(R.id.iv_clear).setOnClickListener(v -> teamId.setText(""));
    teamId.setOnEditorActionListener(
        (v, actionId, event) -> {
          String text = v.getText().toString().trim();
          // Other IME actions and blank text return false, so the editor handles them as usual.
          // For example, "  " trims to empty and sends no search.
          if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(text)) {
            return false;
          }
          viewModel.searchTeam(text);
          return true;
        });
    return root;
  }

  @Override
  protected void showTeam(V2NIMTeam team) {
    // A later success hides the empty view left by an earlier failed search.
    root.findViewById(R.id.empty_layout).setVisibility(View.GONE);
    startActivity(
        new Intent(this, ContactTeamProfileActivity.class).putExtra(KEY_TEAM_ID, team.getTeamId()));
  }

  @Override
  protected void showEmpty() {
    root.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
  }
}
