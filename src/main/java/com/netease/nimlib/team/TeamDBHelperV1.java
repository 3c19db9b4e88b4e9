package com.netease.nimlib.team;

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.Collection;
import java.util.Map;

/**
 * The local table of advanced teams: the teams the logged-in account has joined, as the server
 * syncs them (kept here by the server that {@code SDKOptions.serverConfig} names).
 */
public class TeamDBHelperV1 {
    /** Puts the teams of one batch of ids that the table holds into the map, by team id. */
    public static void a(Collection<?> teamIds, Map map) {
        for (V2NIMTeam team : ServerLink.joinedTeams(V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED, teamIds)) {
            map.put(team.getTeamId(), team);
        }
    }
}
