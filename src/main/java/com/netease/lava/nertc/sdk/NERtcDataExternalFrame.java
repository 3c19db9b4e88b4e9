package com.netease.lava.nertc.sdk;

/** A data message sent to the room. */
public class NERtcDataExternalFrame {
    public byte[] externalData;
    public long dataSize;
}
