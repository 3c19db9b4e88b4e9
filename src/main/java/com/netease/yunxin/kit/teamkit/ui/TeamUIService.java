package com.netease.yunxin.kit.teamkit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamSettingActivity;
import com.netease.yunxin.kit.teamkit.ui.normal.activity.TeamSettingActivity;

/** The team kit's route: a team's settings, opened from its chat with the team's id. */
public class TeamUIService {

  public static final String PATH_TEAM_SETTING_PAGE = "imkit://team/setting";

  /** Registers the route, opened with the caller's context or else this one. */
  public void create(Context context) {
    XKitRouter.registerRouter(
        PATH_TEAM_SETTING_PAGE,
        (target, params, observer) -> {
          Object teamId = params == null ? null : params.get(BaseTeamSettingActivity.KEY_TEAM_ID);
          if (!(teamId instanceof String)) {
            return false;
          }
          Context from = target instanceof Context ? (Context) target : context;
          Intent intent =
              new Intent(from, TeamSettingActivity.class)
                  .putExtra(BaseTeamSettingActivity.KEY_TEAM_ID, (String) teamId);
          if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          }
          from.startActivity(intent);
          return true;
        });
  }
}
