/*
 * Mutable serializable holder for a conversation group, set and read field by field with no
 * validation.
 */
package com.netease.nimlib.sdk.v2.conversation.model;

/**
 * A named group of conversations.
 */
public class V2NIMConversationGroup implements java.io.Serializable {
    private String groupId;
    private String name;
    /**
     * Opaque string, neither parsed nor limited here.
     */
    private String serverExtension;
    /**
     * createTime and updateTime are plain longs from the caller. They are 0 until set, and nothing
     * orders them.
     */
    private long createTime;
    private long updateTime;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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


}
