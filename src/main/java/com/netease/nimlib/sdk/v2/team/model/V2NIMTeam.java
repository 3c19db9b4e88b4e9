/*
 * Mutable team record in which each field has a plain getter and a setter that stores any value
 * without checks. A fresh instance has null strings and type, a member limit of 200, a member
 * count of 0, times at 0, and is marked valid.
 */
package com.netease.nimlib.sdk.v2.team.model;

/**
 * A team: id, type, name, owner, member counts, profile.
 */
public class V2NIMTeam implements java.io.Serializable {
    private String teamId;
    /**
     * Null until setTeamType is called, which differs from V2NIM_TEAM_TYPE_INVALID, so code
     * reading this must handle null as well as INVALID.
     */
    private com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType teamType;
    private String name;
    private String ownerAccountId;
    /**
     * Starts at 200 while memberCount starts at 0. The setters do not compare the two, so
     * memberCount can be set above memberLimit.
     */
    private int memberLimit = 200;
    private int memberCount;
    private String intro;
    private String announcement;
    private String avatar;
    private String serverExtension;
    /**
     * Both createTime and updateTime are longs that stay 0 until set, and no ordering between them
     * is enforced.
     */
    private long createTime;
    private long updateTime;
    /**
     * Starts true. It is read through isValidTeam() and written through setIsValidTeam(...), so
     * the getter and setter names do not form one bean property pair.
     */
    private boolean isValidTeam = true;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerAccountId() {
        return ownerAccountId;
    }

    public void setOwnerAccountId(String ownerAccountId) {
        this.ownerAccountId = ownerAccountId;
    }

    public int getMemberLimit() {
        return memberLimit;
    }

    public void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isValidTeam() {
        return isValidTeam;
    }

    public void setIsValidTeam(boolean isValidTeam) {
        this.isValidTeam = isValidTeam;
    }


}
