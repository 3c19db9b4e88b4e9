/*
 * Serializable friend record, filled only through its five-argument constructor and then read
 * through getters. It is the element type of getFriendList and the payload of onFriendAdded.
 */
package com.netease.nimlib.sdk.v2.friend;

/**
 * A friend: the account, the alias given to it, an extension, and when the friendship began.
 */
public class V2NIMFriend implements java.io.Serializable {
    private String accountId;
    private String alias;
    private String serverExtension;
    /**
     * Plain longs as passed in, with no unit or ordering checked.
     */
    private long createTime;
    private long updateTime;

    /**
     * Leaves the strings null and the times 0.
     */
    public V2NIMFriend() {
    }

    public V2NIMFriend(String accountId, String alias, String serverExtension, long createTime, long updateTime) {
        this.accountId = accountId;
        this.alias = alias;
        this.serverExtension = serverExtension;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAlias() {
        return alias;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }


}
