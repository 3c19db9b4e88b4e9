package com.netease.nimlib.sdk.v2.team.enums;

/**
 * Team type: an advanced team or a super team.
 */
public enum V2NIMTeamType {
    V2NIM_TEAM_TYPE_INVALID(0),
    V2NIM_TEAM_TYPE_ADVANCED(1),
    V2NIM_TEAM_TYPE_SUPER(2);

    private final int value;

    V2NIMTeamType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static V2NIMTeamType typeOfValue(int value) {
        for (V2NIMTeamType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
