/*
 * Stores the targets and QP range in protected fields that subclasses read. It returns the targets
 * unchanged and ignores frame-size and QP reports, so subclasses override only the parts they
 * adjust.
 */
package com.netease.lava.webrtc.bitrate;

/** Passes the targets through unchanged. */
public class BaseBitrateAdjuster implements BitrateAdjuster {
    protected int targetBitrateBps;
    protected int targetFps;
    protected int qpLow;
    /**
     * Set by init and only read by subclasses.
     */
    protected int qpHigh;

    @Override
    public void init(int qpLow, int qpHigh) {
        this.qpLow = qpLow;
        this.qpHigh = qpHigh;
    }

    @Override
    public void setTargets(int targetBitrateBps, int targetFps) {
        this.targetBitrateBps = targetBitrateBps;
        this.targetFps = targetFps;
    }

    @Override
    public void reportEncodedFrame(int size) {
    }

    @Override
    public void reportQP(int averageQp) {
    }

    @Override
    public int getAdjustedBitrateBps() {
        return targetBitrateBps;
    }

    @Override
    public int getTargetsFrameRate() {
        return targetFps;
    }

    @Override
    public void release() {
    }
}
