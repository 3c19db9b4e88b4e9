/*
 * Maps each state of a streamed AI answer to a fixed int. typeOfValue turns a received int back
 * into its constant by a linear scan over values().
 */
package com.netease.nimlib.sdk.v2.message.enums;

/**
 * State of a streamed AI answer.
 */
public enum V2NIMMessageAIStreamStatus {
    /**
     * STREAMING is the only negative value, -1, and the rest run from 0 to 5 in declaration order.
     * For example, typeOfValue(5) yields ABORTED and typeOfValue(6) finds no match.
     */
    V2NIM_MESSAGE_AI_STREAM_STATUS_STREAMING(-1),
    V2NIM_MESSAGE_AI_STREAM_STATUS_NONE(0),
    V2NIM_MESSAGE_AI_STREAM_STATUS_PLACEHOLDER(1),
    V2NIM_MESSAGE_AI_STREAM_STATUS_CANCEL(2),
    V2NIM_MESSAGE_AI_STREAM_STATUS_UPDATE(3),
    V2NIM_MESSAGE_AI_STREAM_STATUS_GENERATED(4),
    V2NIM_MESSAGE_AI_STREAM_STATUS_ABORTED(5);

    private final int value;

    V2NIMMessageAIStreamStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static V2NIMMessageAIStreamStatus typeOfValue(int value) {
        for (V2NIMMessageAIStreamStatus e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
