/*
 * Single callback receiving one video frame info per call.
 */
package com.netease.lava.nertc.sdk.video;

public interface NERtcFrameObserver {
    void onFrame(NERtcVideoFrameInfo nERtcVideoFrameInfo0);
}
