/*
 * Holds frame parsing state: a state marker, a four-byte buffer and two counters, which reset
 * restores.
 */
package com.netease.nimlib.push.net;

public class FrameParser {
    protected int state;
    protected final byte[] buffer = new byte[4];
    protected int bufferOffset = 0;
    protected int bytesRead = 0;

    public FrameParser() {
        reset();
    }

    public void reset() {
        state = -1;
        bufferOffset = 0;
        bytesRead = 0;
    }
}
