/*
 * Adapts the engine's per-packet calls, each a buffer and its size, to an NERtcPacketObserver:
 * every call wraps both in a new NERtcPacket and returns the observer's boolean unchanged.
 */
package com.netease.lava.nertc.sdk.encryption;

import java.nio.ByteBuffer;

/** Hands the engine's packets to the app's NERtcPacketObserver. */
public class NERtcPacketObserverWrapper {
    private final NERtcPacketObserver observer;

    /**
     * The observer must not be null; each packet method calls it directly.
     */
    public NERtcPacketObserverWrapper(NERtcPacketObserver observer) {
        this.observer = observer;
    }

    /**
     * Stores the same buffer reference, so the observer acts on the engine's buffer, not a copy.
     */
    private static NERtcPacket packet(ByteBuffer buffer, int size) {
        NERtcPacket packet = new NERtcPacket();
        packet.buffer = buffer;
        packet.size = size;
        return packet;
    }

    public boolean onSendAudioPacket(ByteBuffer buffer, int size) {
        return observer.onSendAudioPacket(packet(buffer, size));
    }

    public boolean onSendVideoPacket(ByteBuffer buffer, int size) {
        return observer.onSendVideoPacket(packet(buffer, size));
    }

    public boolean onReceiveAudioPacket(ByteBuffer buffer, int size) {
        return observer.onReceiveAudioPacket(packet(buffer, size));
    }

    public boolean onReceiveVideoPacket(ByteBuffer buffer, int size) {
        return observer.onReceiveVideoPacket(packet(buffer, size));
    }
}
