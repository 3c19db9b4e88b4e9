/*
 * Value for one queue entry: a key and value like those given to queueOffer, plus an accountId and
 * nick. It is filled only by the four-argument constructor, with no setters.
 */
package com.netease.nimlib.sdk.v2.chatroom.model;

/**
 * An element of a chatroom queue.
 */
public class V2NIMChatroomQueueElement {
    private String key;
    private String value;
    private String accountId;
    private String nick;

    /**
     * Leaves all four strings null.
     */
    public V2NIMChatroomQueueElement() {
    }

    public V2NIMChatroomQueueElement(String key, String value, String accountId, String nick) {
        this.key = key;
        this.value = value;
        this.accountId = accountId;
        this.nick = nick;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getNick() {
        return nick;
    }


}
