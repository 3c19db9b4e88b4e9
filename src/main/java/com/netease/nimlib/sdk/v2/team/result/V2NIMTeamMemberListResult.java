/*
 * Read-only page of members, set once by the three-argument constructor and read by getters, with
 * the list kept as passed rather than copied; the no-argument constructor leaves finished false,
 * nextToken null and memberList null.
 */
package com.netease.nimlib.sdk.v2.team.result;

/**
 * A page of team members and the token of the next page.
 */
public class V2NIMTeamMemberListResult {
    private boolean finished;
    private String nextToken;
    private java.util.List<com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember> memberList;

    public V2NIMTeamMemberListResult() {
    }

    public V2NIMTeamMemberListResult(boolean finished, String nextToken, java.util.List<com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember> memberList) {
        this.finished = finished;
        this.nextToken = nextToken;
        this.memberList = memberList;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getNextToken() {
        return nextToken;
    }

    public java.util.List<com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember> getMemberList() {
        return memberList;
    }


}
