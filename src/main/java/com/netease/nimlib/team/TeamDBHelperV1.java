package com.netease.nimlib.team;

import com.netease.nimlib.e_2;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.v2.link.ServerLink;

import java.util.Collection;
import java.util.Map;

import imserver.IMServer;

/**
 * The local table of advanced teams: the teams the logged-in account has joined, as the server
 * syncs them (kept here by the server that {@code SDKOptions.serverConfig} names).
 */
public class TeamDBHelperV1 {
    /** Puts the teams of one batch of ids that the table holds into the map, by team id. */
    public static void a(Collection<?> teamIds, Map map) {
        IMServer server = ServerLink.server();
        String me = e_2.b();
        if (server == null || me == null) {
            return;
        }
        for (V2NIMTeam team : server.getJoinedTeams(me)) {
            if (team.getTeamType() == V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED && teamIds.contains(team.getTeamId())) {
                map.put(team.getTeamId(), team);
            }
        }
    }
}
