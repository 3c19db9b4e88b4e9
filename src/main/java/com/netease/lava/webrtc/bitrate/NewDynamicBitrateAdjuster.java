package com.netease.lava.webrtc.bitrate;

/**
 * Follows what the encoder really puts out: encoded bytes are compared with the target's share per
 * frame, and every few seconds the bitrate given to the codec is scaled down when it overshoots and
 * up when it undershoots. The scale stays between the given percentages of the target (100 = the
 * target itself). While the reported QP is at or below the low threshold the picture is already
 * good, so the bitrate is not raised.
 */
public class NewDynamicBitrateAdjuster extends BaseBitrateAdjuster {
    private static final double ADJUSTMENT_SEC = 3.0;
    private static final double STEP = 0.1;

    private final double minScale;
    private final double maxScale;
    private double deviationBytes;
    private double msSinceAdjustment;
    private double scale = 1.0;
    private int averageQp = -1;

    public NewDynamicBitrateAdjuster(float minAdjustedBitratePct, float maxAdjustedBitratePct) {
        this.minScale = minAdjustedBitratePct > 0 ? minAdjustedBitratePct / 100.0 : 0.5;
        this.maxScale = maxAdjustedBitratePct > 0 ? maxAdjustedBitratePct / 100.0 : 1.5;
    }

    @Override
    public void setTargets(int targetBitrateBps, int targetFps) {
        // A lower target shrinks the debt measured against the old one in proportion.
        if (this.targetBitrateBps > 0 && targetBitrateBps < this.targetBitrateBps) {
            deviationBytes = deviationBytes * targetBitrateBps / this.targetBitrateBps;
        }
        super.setTargets(targetBitrateBps, targetFps);
    }

    @Override
    public void reportQP(int averageQp) {
        this.averageQp = averageQp;
    }

    @Override
    public void reportEncodedFrame(int size) {
        if (targetFps <= 0 || targetBitrateBps <= 0) {
            return;
        }
        double bytesPerSecond = targetBitrateBps / 8.0;
        deviationBytes += size - bytesPerSecond / targetFps;
        msSinceAdjustment += 1000.0 / targetFps;
        double cap = ADJUSTMENT_SEC * bytesPerSecond;
        deviationBytes = Math.max(-cap, Math.min(cap, deviationBytes));
        if (msSinceAdjustment <= 1000 * ADJUSTMENT_SEC) {
            return;
        }
        // One step per second of target bytes over or under.
        int steps = (int) (Math.abs(deviationBytes) / bytesPerSecond + 0.5);
        if (deviationBytes > bytesPerSecond) {
            scale = Math.max(minScale, scale - steps * STEP);
            deviationBytes = bytesPerSecond;
        } else if (deviationBytes < -bytesPerSecond && !(averageQp >= 0 && averageQp <= qpLow)) {
            scale = Math.min(maxScale, scale + steps * STEP);
            deviationBytes = -bytesPerSecond;
        }
        msSinceAdjustment = 0;
    }

    @Override
    public int getAdjustedBitrateBps() {
        return (int) (targetBitrateBps * scale);
    }

    @Override
    public void release() {
        deviationBytes = 0;
        msSinceAdjustment = 0;
        scale = 1.0;
    }
}
