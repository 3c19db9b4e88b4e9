/*
 * Mutable holder of an int operation type and an update content string. A fresh instance carries 0
 * and null, and both setters store any value unchecked.
 */
package com.netease.nimlib.sdk.v2.message.params;

/**
 * How to stop a streamed AI answer.
 */
public class V2NIMMessageAIStreamStopParams {
    private int operationType;
    private String updateContent;

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }


}
