package com.netease.lava.nertc.sdk.encryption;

import java.nio.ByteBuffer;

/** One media packet as a buffer and its size. */
public class NERtcPacket {
    public ByteBuffer buffer;
    public int size;
}
