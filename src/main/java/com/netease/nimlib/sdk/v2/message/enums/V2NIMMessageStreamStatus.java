/*
 * Maps each state of a streamed message to a fixed int. typeOfValue reverses the mapping by a
 * linear scan over values().
 */
package com.netease.nimlib.sdk.v2.message.enums;

/**
 * State of a streamed message.
 */
public enum V2NIMMessageStreamStatus {
    /**
     * Uses the same ints as V2NIMMessageAIStreamStatus, -1 and then 0 to 5, so a given int such as
     * 4 means COMPLETE here and GENERATED there.
     */
    V2NIM_MESSAGE_STREAM_STATUS_STREAMING(-1),
    V2NIM_MESSAGE_STREAM_STATUS_NONE(0),
    V2NIM_MESSAGE_STREAM_STATUS_PLACEHOLDER(1),
    V2NIM_MESSAGE_STREAM_STATUS_CANCEL(2),
    V2NIM_MESSAGE_STREAM_STATUS_UPDATE(3),
    V2NIM_MESSAGE_STREAM_STATUS_COMPLETE(4),
    V2NIM_MESSAGE_STREAM_STATUS_EXCEPTION(5);

    private final int value;

    V2NIMMessageStreamStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static V2NIMMessageStreamStatus typeOfValue(int value) {
        for (V2NIMMessageStreamStatus e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
