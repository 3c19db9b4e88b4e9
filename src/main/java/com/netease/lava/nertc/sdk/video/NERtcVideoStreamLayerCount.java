package com.netease.lava.nertc.sdk.video;

/** How many simulcast layers the camera stream sends. */
public enum NERtcVideoStreamLayerCount {
    kNERtcVideoStreamLayerCountOne(1), kNERtcVideoStreamLayerCountTwo(2), kNERtcVideoStreamLayerCountThree(3);

    public final int intValue;

    NERtcVideoStreamLayerCount(int intValue) {
        this.intValue = intValue;
    }
}
