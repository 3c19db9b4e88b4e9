/*
 * Camera capture request: width and height start at 0, and the extra rotation defaults to
 * kNERtcCaptureExtraRotationDefault, one of four rotation choices.
 */
package com.netease.lava.nertc.sdk.video;

/** Camera capture size and an extra rotation. */
public class NERtcCameraCaptureConfig {
    public enum NERtcCaptureExtraRotation {
        kNERtcCaptureExtraRotationDefault, kNERtcCaptureExtraRotationClockWise90, kNERtcCaptureExtraRotation180,
        kNERtcCaptureExtraRotationAntiClockWise90
    }

    public int captureWidth;
    public int captureHeight;
    public NERtcCaptureExtraRotation extraRotation = NERtcCaptureExtraRotation.kNERtcCaptureExtraRotationDefault;
}
