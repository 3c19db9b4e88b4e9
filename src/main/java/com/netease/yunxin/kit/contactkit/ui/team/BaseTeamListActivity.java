package com.netease.yunxin.kit.contactkit.ui.team;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.yunxin.kit.chatkit.ui.page.ResultDispatchObserver;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.ui.ContactUIService;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.ArrayList;
import java.util.List;

/** My teams; a team opens its chat. */
public abstract class BaseTeamListActivity extends BaseActivity {

  protected TeamViewModel viewModel;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before setContentView so a subclass can already use viewModel inside
    // initViewAndGetRootView; the provider hands back the same instance after a configuration
    // change.
    viewModel = new ViewModelProvider(this).get(TeamViewModel.class);
    setContentView(initViewAndGetRootView(savedInstanceState));
    // Observed with this activity as lifecycle owner, so results arrive only while it is started
    // and the observer is dropped on destroy.
    viewModel.getTeamList().observe(this, new ResultDispatchObserver(4, this));
    viewModel.loadTeamList();
  }

  protected abstract View initViewAndGetRootView(@Nullable Bundle savedInstanceState);

  /** Shows the teams, or the empty view when there are none. */
  protected abstract void showTeams(List<V2NIMTeam> teams);

  protected void openTeamChat(V2NIMTeam team) {
    XKitRouter.withKey(ContactUIService.PATH_CHAT_TEAM)
        .withParam(ContactUIService.KEY_CHAT_TEAM, team.getTeamId())
        .withContext(this)
        .navigate();
  }

  public static void onTeamListResult(BaseTeamListActivity activity, FetchResult result) {
    // Any other status, such as an error, is ignored, so the list already on screen stays.
    if (result.getLoadStatus() != LoadStatus.Success) {
      return;
    }
    @SuppressWarnings("unchecked")
    List<V2NIMTeam> teams = (List<V2NIMTeam>) result.getData();
    activity.showTeams(teams == null ? new ArrayList<>() : teams);
  }
}
