/*
 * Filter passed to getConversationListByOption. It has no setters, so its fields are fixed by
 * whichever constructor is used. The no-argument constructor leaves both lists null and onlyUnread
 * false.
 */
package com.netease.nimlib.sdk.v2.conversation.option;

/**
 * Filter of a conversation query: types (null: all), only unread ones, only those in these groups (null: any).
 */
public class V2NIMConversationOption implements java.io.Serializable {
    private java.util.List<com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType> conversationTypes;
    private boolean onlyUnread;
    private java.util.List<String> conversationGroupIds;

    public V2NIMConversationOption() {
    }

    /**
     * Keeps the given list references rather than copying them, so later edits to those lists
     * change this filter.
     */
    public V2NIMConversationOption(java.util.List<com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType> conversationTypes, boolean onlyUnread, java.util.List<String> conversationGroupIds) {
        this.conversationTypes = conversationTypes;
        this.onlyUnread = onlyUnread;
        this.conversationGroupIds = conversationGroupIds;
    }

    public java.util.List<com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType> getConversationTypes() {
        return conversationTypes;
    }

    public boolean isOnlyUnread() {
        return onlyUnread;
    }

    public java.util.List<String> getConversationGroupIds() {
        return conversationGroupIds;
    }


}
