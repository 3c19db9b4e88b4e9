/*
 * Queues delivery of a ByteBuffer together with a timestamp and a length. They are passed in the
 * order timestamp, buffer, length, either to a NERtcSinkWrapper channel handler or to a
 * NERtcCallbackEx handler.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

import java.nio.ByteBuffer;

// Forwards the captured arguments to the handler selected by mode.
public final class SinkByteBufferTask implements Runnable {
    public final Object target;
    public final long timestamp;
    public final ByteBuffer buffer;
    public final long length;
    public final int mode;

    /**
     * Mode 0 expects a NERtcSinkWrapper target and other modes expect a NERtcCallbackEx. Only the
     * buffer reference is stored, so the handler sees the buffer's contents as they are at run
     * time.
     */
    public SinkByteBufferTask(Object target, long timestamp, ByteBuffer byteBuffer, long length, int mode) {
        this.mode = mode;
        this.target = target;
        this.timestamp = timestamp;
        this.buffer = byteBuffer;
        this.length = length;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        switch(mode) {
            case 0:
                NERtcSinkWrapper.invokeChannelDataReceiveMessage((NERtcSinkWrapper)target, this.timestamp, buffer, length);
                break;
            default:
                NERtcSinkWrapper.postUserDataReceiveMessage((NERtcCallbackEx)target, this.timestamp, buffer, length);
        }

    }
}
