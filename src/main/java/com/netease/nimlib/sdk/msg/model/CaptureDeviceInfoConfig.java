package com.netease.nimlib.sdk.msg.model;

/**
 * Which device information the SDK may read.
 */
public class CaptureDeviceInfoConfig {
    private final boolean captureAndroidId;
    private final boolean captureMacAddress;
    private final boolean captureSerial;

    public CaptureDeviceInfoConfig(boolean captureAndroidId, boolean captureMacAddress,
                                   boolean captureSerial) {
        this.captureAndroidId = captureAndroidId;
        this.captureMacAddress = captureMacAddress;
        this.captureSerial = captureSerial;
    }

    public boolean isCaptureAndroidId() {
        return captureAndroidId;
    }

    public boolean isCaptureMacAddress() {
        return captureMacAddress;
    }

    public boolean isCaptureSerial() {
        return captureSerial;
    }
}
