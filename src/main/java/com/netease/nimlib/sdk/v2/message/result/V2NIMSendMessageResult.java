/*
 * Holds a sent message and two antispam result strings, fixed at construction because no setters
 * exist. The no-arg constructor leaves all three null.
 */
package com.netease.nimlib.sdk.v2.message.result;

/**
 * Result of a send: the message as the server stored it.
 */
public class V2NIMSendMessageResult {
    private com.netease.nimlib.sdk.v2.message.V2NIMMessage message;
    private String antispamResult;
    private String clientAntispamResult;

    public V2NIMSendMessageResult() {
    }

    /**
     * Stores the three arguments as given, without null checks, so either antispam string may be
     * null.
     */
    public V2NIMSendMessageResult(com.netease.nimlib.sdk.v2.message.V2NIMMessage message, String antispamResult, String clientAntispamResult) {
        this.message = message;
        this.antispamResult = antispamResult;
        this.clientAntispamResult = clientAntispamResult;
    }

    public com.netease.nimlib.sdk.v2.message.V2NIMMessage getMessage() {
        return message;
    }

    public String getAntispamResult() {
        return antispamResult;
    }

    public String getClientAntispamResult() {
        return clientAntispamResult;
    }


}
