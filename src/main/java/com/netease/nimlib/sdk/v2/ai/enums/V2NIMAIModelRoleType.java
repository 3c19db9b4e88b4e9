package com.netease.nimlib.sdk.v2.ai.enums;

/**
 * Role of a message in an AI model call context.
 */
public enum V2NIMAIModelRoleType {
    V2NIM_AI_MODEL_ROLE_TYPE_SYSTEM(0),
    V2NIM_AI_MODEL_ROLE_TYPE_USER(1),
    V2NIM_AI_MODEL_ROLE_TYPE_ASSISTANT(2);

    private final int value;

    V2NIMAIModelRoleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static V2NIMAIModelRoleType typeOfValue(int value) {
        for (V2NIMAIModelRoleType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
