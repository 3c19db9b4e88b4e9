/*
 * Mutable holder of a message's AI settings: an AI account id, an AI status, a stream flag with
 * its stream status, and a list of V2NIMAIRAGInfo entries, each field read and written through its
 * own getter and setter.
 */
package com.netease.nimlib.sdk.v2.message.config;

/**
 * AI settings of a message: the AI account it concerns, its role, and stream state.
 */
public class V2NIMMessageAIConfig implements java.io.Serializable {
    private String accountId;
    private com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStatus aIStatus;
    /**
     * Starts false; both enum fields, the account and the list start null.
     */
    private boolean aIStream;
    private com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStreamStatus aIStreamStatus;
    private java.util.List<com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo> aIRAGs;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStatus getAIStatus() {
        return aIStatus;
    }

    public void setAIStatus(com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStatus aIStatus) {
        this.aIStatus = aIStatus;
    }

    public boolean isAIStream() {
        return aIStream;
    }

    public void setAIStream(boolean aIStream) {
        this.aIStream = aIStream;
    }

    public com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStreamStatus getAIStreamStatus() {
        return aIStreamStatus;
    }

    public void setAIStreamStatus(com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStreamStatus aIStreamStatus) {
        this.aIStreamStatus = aIStreamStatus;
    }


    public java.util.List<com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo> getAIRAGs() {
        return aIRAGs;
    }

    /**
     * Keeps the list reference as given, so later changes to the caller's list show through
     * getAIRAGs; a null list stays null.
     */
    public void setAIRAGs(java.util.List<com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo> aIRAGs) {
        this.aIRAGs = aIRAGs;
    }
}
