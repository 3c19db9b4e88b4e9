package com.netease.nimlib.sdk.v2.avsignalling.enums;

/**
 * Signalling channel type; its value is the call type of a call message.
 */
public enum V2NIMSignallingChannelType {
    V2NIM_SIGNALLING_CHANNEL_TYPE_AUDIO(1),
    V2NIM_SIGNALLING_CHANNEL_TYPE_VIDEO(2),
    V2NIM_SIGNALLING_CHANNEL_TYPE_CUSTOM(3);

    private final int value;

    V2NIMSignallingChannelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static V2NIMSignallingChannelType typeOfValue(int value) {
        for (V2NIMSignallingChannelType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
