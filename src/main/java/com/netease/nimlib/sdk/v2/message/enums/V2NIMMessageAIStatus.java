package com.netease.nimlib.sdk.v2.message.enums;

/**
 * Role of a message in an AI exchange: none, a message that asks an AI account, the AI answer.
 */
public enum V2NIMMessageAIStatus {
    V2NIM_MESSAGE_AI_STATUS_UNKNOW(0),
    V2NIM_MESSAGE_AI_STATUS_AT(1),
    V2NIM_MESSAGE_AI_STATUS_RESPONSE(2);

    private final int value;

    V2NIMMessageAIStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static V2NIMMessageAIStatus typeOfValue(int value) {
        for (V2NIMMessageAIStatus e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
