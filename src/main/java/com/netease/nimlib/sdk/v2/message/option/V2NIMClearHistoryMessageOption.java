/*
 * Mutable holder of a conversation id and three settings for clearing its history, each with a
 * plain getter and setter and no validation.
 */
package com.netease.nimlib.sdk.v2.message.option;

/**
 * Which conversation's history to clear.
 */
public class V2NIMClearHistoryMessageOption {
    /**
     * Stays null until setConversationId is called, and any string, including an empty one, is
     * stored as given.
     */
    private String conversationId;
    /**
     * Starts true while onlineSync starts false, so an option that only sets the conversation id
     * carries deleteRoam true, onlineSync false and a null serverExtension.
     */
    private boolean deleteRoam = true;
    private boolean onlineSync;
    private String serverExtension;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean isDeleteRoam() {
        return deleteRoam;
    }

    public void setDeleteRoam(boolean deleteRoam) {
        this.deleteRoam = deleteRoam;
    }

    public boolean isOnlineSync() {
        return onlineSync;
    }

    public void setOnlineSync(boolean onlineSync) {
        this.onlineSync = onlineSync;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }


}
