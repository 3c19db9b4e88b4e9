/*
 * Holds a unique id, a server id and a publish time for one published status, fixed at
 * construction since no setters exist. The no-arg constructor yields two nulls and 0.
 */
package com.netease.nimlib.sdk.v2.subscription.result;

/**
 * Result of publishing a custom user status.
 */
public class V2NIMCustomUserStatusPublishResult {
    private String uniqueId;
    private String serverId;
    private long publishTime;

    public V2NIMCustomUserStatusPublishResult() {
    }

    public V2NIMCustomUserStatusPublishResult(String uniqueId, String serverId, long publishTime) {
        this.uniqueId = uniqueId;
        this.serverId = serverId;
        this.publishTime = publishTime;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getServerId() {
        return serverId;
    }

    public long getPublishTime() {
        return publishTime;
    }


}
