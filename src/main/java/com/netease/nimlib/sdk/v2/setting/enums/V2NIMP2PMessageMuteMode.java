package com.netease.nimlib.sdk.v2.setting.enums;

/**
 * Whether the messages of a P2P conversation are muted.
 */
public enum V2NIMP2PMessageMuteMode {
    V2NIM_P2P_MESSAGE_MUTE_MODE_OFF(0),
    V2NIM_P2P_MESSAGE_MUTE_MODE_ON(1);

    private final int value;

    V2NIMP2PMessageMuteMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static V2NIMP2PMessageMuteMode typeOfValue(int value) {
        for (V2NIMP2PMessageMuteMode e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
