/*
 * Observes a TeamViewModel's single-team lookup and hands the outcome to a subclass, which shows
 * the team or an empty view. onCreate only wires the view model, views and observer; a lookup
 * starts only when viewModel.searchTeam is called.
 */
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

/** Finds a team by its id: a team found opens its profile, none found shows the empty view. */
public abstract class BaseTeamSearchActivity extends BaseActivity {

  protected TeamViewModel viewModel;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Made before the views so a subclass can reach it in initViewAndGetRootView.
    viewModel = new ViewModelProvider(this).get(TeamViewModel.class);
    setContentView(initViewAndGetRootView(savedInstanceState));
    viewModel.getSearchResult().observe(this, new ResultDispatchObserver(5, this));
  }

  protected abstract View initViewAndGetRootView(@Nullable Bundle savedInstanceState);

  protected abstract void showTeam(V2NIMTeam team);

  protected abstract void showEmpty();

  /**
   * Success with a team calls showTeam and Error calls showEmpty; Success with null data, or any
   * other status, leaves the screen unchanged.
   */
  public static void onTeamSearchResult(BaseTeamSearchActivity activity, FetchResult result) {
    if (result.getLoadStatus() == LoadStatus.Success && result.getData() != null) {
      activity.showTeam((V2NIMTeam) result.getData());
    } else if (result.getLoadStatus() == LoadStatus.Error) {
      activity.showEmpty();
    }
  }
}
