/*
 * Mutable parameter holder for creating a team. Every field starts unset: null strings, a null
 * type and a member limit of 0. Each setter stores its argument as given, with no checks or
 * trimming, so validation is left to whatever reads the object.
 */
package com.netease.nimlib.sdk.v2.team.params;

/**
 * A new team: name, type (advanced when null), avatar, intro, extension, member limit (0: the server's default).
 */
public class V2NIMCreateTeamParams {
    private String name;
    private com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType teamType;
    private String avatar;
    private String intro;
    private String serverExtension;
    /**
     * A primitive int cannot be null, so a caller who never sets it sends 0, the value that leaves
     * the limit to the server.
     */
    private int memberLimit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType getTeamType() {
        return teamType;
    }

    public void setTeamType(com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType teamType) {
        this.teamType = teamType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public int getMemberLimit() {
        return memberLimit;
    }

    public void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
    }


}
