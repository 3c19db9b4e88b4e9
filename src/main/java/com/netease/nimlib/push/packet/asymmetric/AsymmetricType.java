package com.netease.nimlib.push.packet.asymmetric;

/** Key-exchange cipher of the link handshake, by its protocol value. */
public enum AsymmetricType {
    RSA_OAEP_256(3);

    private final int value;

    AsymmetricType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this protocol value, or null for an unknown one. */
    public static AsymmetricType value(int value) {
        for (AsymmetricType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
