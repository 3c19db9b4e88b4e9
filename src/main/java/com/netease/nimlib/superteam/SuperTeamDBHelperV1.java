package com.netease.nimlib.superteam;

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.Collection;
import java.util.Map;

/**
 * The local table of super teams: the teams the logged-in account has joined, as the server
 * syncs them (kept here by the server that {@code SDKOptions.serverConfig} names).
 */
public class SuperTeamDBHelperV1 {
    /** Puts the teams of one batch of ids that the table holds into the map, by team id. */
    public static void a(Collection<?> teamIds, Map map) {
        for (V2NIMTeam team : ServerLink.joinedTeams(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER, teamIds)) {
            map.put(team.getTeamId(), team);
        }
    }
}
