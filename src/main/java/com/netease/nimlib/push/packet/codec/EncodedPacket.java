package com.netease.nimlib.push.packet.codec;

import java.nio.ByteBuffer;

/** The bytes of one encoded request, ready to be written to the link. */
public class EncodedPacket {
    public final ByteBuffer buffer;

    public EncodedPacket(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
