/*
 * Holds two LiveData results fed by the IM SDK's team service: the joined-team list and one
 * looked-up team. Each call replaces the stored value, and LiveData also hands the latest value to
 * an observer that subscribes later.
 */
package com.netease.yunxin.kit.contactkit.ui.team;

import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.yunxin.kit.common.ui.viewmodel.BaseViewModel;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;

import java.util.List;

/** My teams, and a team looked up by its id. */
public class TeamViewModel extends BaseViewModel {

  final MutableLiveData<FetchResult<List<V2NIMTeam>>> teamList = new MutableLiveData<>();
  final MutableLiveData<FetchResult<V2NIMTeam>> searchResult = new MutableLiveData<>();

  public MutableLiveData<FetchResult<List<V2NIMTeam>>> getTeamList() {
    return teamList;
  }

  public MutableLiveData<FetchResult<V2NIMTeam>> getSearchResult() {
    return searchResult;
  }

  /**
   * On success the teams are wrapped as an Init result; on failure the SDK error's code and
   * description become the result, so a failure reaches the same observer.
   */
  public void loadTeamList() {
    NIMClient.getService(V2NIMTeamService.class)
        .getJoinedTeamList(
            null,
            teams -> teamList.setValue(new FetchResult<>(FetchResult.FetchType.Init, teams)),
            error -> teamList.setValue(new FetchResult<>(error.getCode(), error.getDesc())));
  }

  /**
   * Looks the id up only as an advanced team; the answer, team or error, goes to searchResult the
   * same way loadTeamList fills teamList.
   */
  public void searchTeam(String teamId) {
    NIMClient.getService(V2NIMTeamService.class)
        .getTeamInfo(
            teamId,
            V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED,
            team -> searchResult.setValue(new FetchResult<>(FetchResult.FetchType.Init, team)),
            error -> searchResult.setValue(new FetchResult<>(error.getCode(), error.getDesc())));
  }
}
