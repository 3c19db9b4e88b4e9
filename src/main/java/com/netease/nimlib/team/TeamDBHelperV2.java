package com.netease.nimlib.team;

import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.v2.link.ServerLink;
import com.netease.nimlib.v2.team.request.V2TeamKey;

import java.util.Collection;
import java.util.Map;

/**
 * The V2 API's table of advanced teams: the teams the logged-in account has joined, as the server
 * syncs them, keyed by {@link V2TeamKey} (id and type).
 */
public class TeamDBHelperV2 {
    /** Puts the teams of one batch of ids that the table holds into the map, by team key. */
    public static void b(Collection<?> teamIds, Map map) {
        for (V2NIMTeam team : ServerLink.joinedTeams(V2NIMTeamType.V2NIM_TEAM_TYPE_ADVANCED, teamIds)) {
            map.put(new V2TeamKey(team.getTeamId(), team.getTeamType()), team);
        }
    }
}
