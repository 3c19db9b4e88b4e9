package com.netease.lava.webrtc;

import java.nio.ByteBuffer;

/** One encoded video frame: the bitstream and what the engine keeps beside it. */
public class EncodedImage {
    public enum FrameType {
        VideoFrameKey,
        VideoFrameDelta
    }

    public final ByteBuffer buffer;
    public final int encodedWidth;
    public final int encodedHeight;
    public final int actualWidth;
    public final int actualHeight;
    public final long captureTimeNs;
    public final FrameType frameType;
    public final int rotation;
    public final boolean completeFrame;
    public final int targetEncBps;
    // Set by the receiving side: the decode thread looks stuck, and the frame rate the network delivers.
    public final boolean isDecodeStuck;
    public final float netRecvFrameRate;

    private EncodedImage(Builder builder) {
        this.buffer = builder.buffer;
        this.encodedWidth = builder.encodedWidth;
        this.encodedHeight = builder.encodedHeight;
        this.actualWidth = builder.actualWidth;
        this.actualHeight = builder.actualHeight;
        this.captureTimeNs = builder.captureTimeNs;
        this.frameType = builder.frameType;
        this.rotation = builder.rotation;
        this.completeFrame = builder.completeFrame;
        this.targetEncBps = builder.targetEncBps;
        this.isDecodeStuck = builder.isDecodeStuck;
        this.netRecvFrameRate = builder.netRecvFrameRate;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private ByteBuffer buffer;
        private int encodedWidth;
        private int encodedHeight;
        private int actualWidth;
        private int actualHeight;
        private long captureTimeNs;
        private FrameType frameType;
        private int rotation;
        private boolean completeFrame;
        private int targetEncBps;
        private boolean isDecodeStuck;
        private float netRecvFrameRate;

        public Builder setBuffer(ByteBuffer buffer) {
            this.buffer = buffer;
            return this;
        }

        public Builder setEncodedWidth(int encodedWidth) {
            this.encodedWidth = encodedWidth;
            return this;
        }

        public Builder setEncodedHeight(int encodedHeight) {
            this.encodedHeight = encodedHeight;
            return this;
        }

        public Builder setActualWidth(int actualWidth) {
            this.actualWidth = actualWidth;
            return this;
        }

        public Builder setActualHeight(int actualHeight) {
            this.actualHeight = actualHeight;
            return this;
        }

        public Builder setCaptureTimeNs(long captureTimeNs) {
            this.captureTimeNs = captureTimeNs;
            return this;
        }

        public Builder setFrameType(FrameType frameType) {
            this.frameType = frameType;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setCompleteFrame(boolean completeFrame) {
            this.completeFrame = completeFrame;
            return this;
        }

        public Builder setTargetEncBps(int targetEncBps) {
            this.targetEncBps = targetEncBps;
            return this;
        }

        public Builder setDecodeStuck(boolean isDecodeStuck, float netRecvFrameRate) {
            this.isDecodeStuck = isDecodeStuck;
            this.netRecvFrameRate = netRecvFrameRate;
            return this;
        }

        public EncodedImage createEncodedImage() {
            return new EncodedImage(this);
        }
    }
}
