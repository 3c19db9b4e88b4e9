/*
 * Single callback handed one video frame that returns a boolean.
 */
package com.netease.lava.nertc.sdk.video;

public interface NERtcVideoCallback {
    boolean onVideoCallback(NERtcVideoFrame nERtcVideoFrame0);
}
