package com.netease.nimlib.sdk.v2.team.result;

/**
 * Result of creating a team: the team and the invitees that could not join.
 */
public class V2NIMCreateTeamResult {
    private com.netease.nimlib.sdk.v2.team.model.V2NIMTeam team;
    private java.util.List<String> failedList;

    public V2NIMCreateTeamResult() {
    }

    public V2NIMCreateTeamResult(com.netease.nimlib.sdk.v2.team.model.V2NIMTeam team, java.util.List<String> failedList) {
        this.team = team;
        this.failedList = failedList;
    }

    public com.netease.nimlib.sdk.v2.team.model.V2NIMTeam getTeam() {
        return team;
    }

    public java.util.List<String> getFailedList() {
        return failedList;
    }


}
