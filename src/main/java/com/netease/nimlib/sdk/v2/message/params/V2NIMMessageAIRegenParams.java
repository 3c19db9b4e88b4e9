/*
 * Mutable holder of one int operation type, which is 0 until setOperationType is called and is
 * stored without a range check.
 */
package com.netease.nimlib.sdk.v2.message.params;

/**
 * How to regenerate an AI answer.
 */
public class V2NIMMessageAIRegenParams {
    private int operationType;

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }


}
