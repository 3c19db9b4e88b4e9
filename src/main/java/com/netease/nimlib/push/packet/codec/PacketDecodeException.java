package com.netease.nimlib.push.packet.codec;

/** Bytes read from the link that do not form a packet. */
public class PacketDecodeException extends Exception {
    public PacketDecodeException(String message) {
        super(message);
    }
}
