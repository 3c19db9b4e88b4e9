/*
 * Serializable holder that pairs a session id and its SessionTypeEnum with a long time. Its values
 * are set only by the three-argument constructor and read through getters.
 */
package com.netease.nimlib.sdk.msg.model;

/**
 * Read-ack time of a session (v1).
 */
public class SessionAckInfo implements java.io.Serializable {
    private String sessionId;
    private com.netease.nimlib.sdk.msg.constant.SessionTypeEnum sessionType;
    private long time;

    /**
     * Leaves sessionId and sessionType null and time 0. There are no setters, so an instance built
     * this way stays empty.
     */
    public SessionAckInfo() {
    }

    public SessionAckInfo(String sessionId, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum sessionType, long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public com.netease.nimlib.sdk.msg.constant.SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public long getTime() {
        return time;
    }


}
