/*
 * Mutable serializable holder for one cloud conversation, filled through setters and read back
 * through getters, with no checks or derived values. Pages of these arrive in
 * V2NIMConversationResult. It has every field of V2NIMLocalConversation plus a V2NIMLastMessage.
 */
package com.netease.nimlib.sdk.v2.conversation.model;

/**
 * A cloud conversation: its id, type, shown name and avatar, pin and mute state, unread count, the groups it is in
 * and its last message.
 */
public class V2NIMConversation implements java.io.Serializable {
    /**
     * Expected in the account|type|target form that V2NIMConversationType describes. Nothing here
     * parses the id or checks it against type.
     */
    private String conversationId;
    private com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType type;
    private String name;
    private String avatar;
    private boolean stickTop;
    private boolean mute;
    private int unreadCount;
    /**
     * Group ids the conversation belongs to. Null and empty lists are both accepted.
     */
    private java.util.List<String> groupIds;
    /**
     * Opaque extension string, which this class neither parses nor limits.
     */
    private String serverExtension;
    /**
     * Plain longs as set by the caller. Nothing keeps updateTime at or after createTime.
     */
    private long createTime;
    private long updateTime;
    /**
     * Null until set.
     */
    private V2NIMLastMessage lastMessage;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType getType() {
        return type;
    }

    public void setType(com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isStickTop() {
        return stickTop;
    }

    public void setStickTop(boolean stickTop) {
        this.stickTop = stickTop;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * No range check is made, so any int, including a negative one, is stored.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public java.util.List<String> getGroupIds() {
        return groupIds;
    }

    /**
     * Keeps the caller's list reference itself, so later edits to that list show through
     * getGroupIds.
     */
    public void setGroupIds(java.util.List<String> groupIds) {
        this.groupIds = groupIds;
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

    public V2NIMLastMessage getLastMessage() {
        return lastMessage;
    }

    /**
     * Stored as given. A V2NIMLastMessage has no setters, so replacing it here is the only way to
     * change it.
     */
    public void setLastMessage(V2NIMLastMessage lastMessage) {
        this.lastMessage = lastMessage;
    }


}
