package com.netease.nimlib.sdk.msg.model;

/**
 * Which device information the SDK may read: Android id, MAC address, serial number.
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
}
