/*
 * Mutable record of one team member, in which each field has a plain getter and a setter that
 * stores any value unchecked. A fresh instance has null ids, a null type and nick, role 0,
 * joinTime 0, and inTeam true.
 */
package com.netease.nimlib.sdk.v2.team.model;

/**
 * A member of a team: account, role (0 normal, 1 owner, 2 manager), team nick, join time.
 */
public class V2NIMTeamMember implements java.io.Serializable {
    private String teamId;
    /**
     * Null until set, and it is not filled in from any V2NIMTeam, so the caller must keep teamId
     * and teamType consistent.
     */
    private com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType teamType;
    private String accountId;
    /**
     * Starts at 0 and setMemberRole stores any int, so a value outside the documented roles, such
     * as 3, is kept as it is.
     */
    private int memberRole;
    private String teamNick;
    private long joinTime;
    /**
     * Starts true, so a member object counts as in the team until setInTeam(false) is called.
     */
    private boolean inTeam = true;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType getTeamType() {
        return teamType;
    }

    public void setTeamType(com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType teamType) {
        this.teamType = teamType;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public String getTeamNick() {
        return teamNick;
    }

    public void setTeamNick(String teamNick) {
        this.teamNick = teamNick;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public boolean isInTeam() {
        return inTeam;
    }

    public void setInTeam(boolean inTeam) {
        this.inTeam = inTeam;
    }


}
