package com.netease.nimlib.push.packet.symmetry;

/** Session cipher of the link, by its protocol value. */
public enum SymmetryType {
    AES_GCM_NoPadding(5);

    private final int value;

    SymmetryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this protocol value, or null for an unknown one. */
    public static SymmetryType value(int value) {
        for (SymmetryType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
