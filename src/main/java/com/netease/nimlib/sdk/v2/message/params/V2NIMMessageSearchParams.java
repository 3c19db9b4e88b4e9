/*
 * Mutable search settings with plain getters and setters. A fresh instance has an empty keyword
 * (null), both times at 0, a limit of 20 and no peer or team lists.
 */
package com.netease.nimlib.sdk.v2.message.params;

/**
 * Cloud message search: a keyword, a time range, a limit, the P2P peers and teams to look in (none: all).
 */
public class V2NIMMessageSearchParams {
    private String keyword;
    private long beginTime;
    private long endTime;
    /**
     * Starts at 20, and setMessageLimit accepts any int, including 0 or negatives, without
     * adjusting it.
     */
    private int messageLimit = 20;
    /**
     * Both lists stay null until set. Each setter keeps the caller's list reference, so adding an
     * id to that list after the call also changes this params object.
     */
    private java.util.List<String> p2pAccountIds;
    private java.util.List<String> teamIds;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getMessageLimit() {
        return messageLimit;
    }

    public void setMessageLimit(int messageLimit) {
        this.messageLimit = messageLimit;
    }

    public java.util.List<String> getP2pAccountIds() {
        return p2pAccountIds;
    }

    public void setP2pAccountIds(java.util.List<String> p2pAccountIds) {
        this.p2pAccountIds = p2pAccountIds;
    }

    public java.util.List<String> getTeamIds() {
        return teamIds;
    }

    public void setTeamIds(java.util.List<String> teamIds) {
        this.teamIds = teamIds;
    }


}
