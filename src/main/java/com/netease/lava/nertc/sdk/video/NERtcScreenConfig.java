/*
 * Screen-share encoding settings that reuse NERtcVideoConfig's profile, frame rate and degradation
 * types but start from other defaults: HD720P, 5 fps and a preference for detail; bitrate fields
 * start at 0.
 */
package com.netease.lava.nertc.sdk.video;

/** Screen share encoding. */
public class NERtcScreenConfig {
    public enum NERtcSubStreamContentPrefer { CONTENT_PREFER_MOTION, CONTENT_PREFER_DETAILS }

    public int videoProfile = NERtcVideoConfig.NERtcVideoProfile.HD720P;
    public NERtcSubStreamContentPrefer contentPrefer = NERtcSubStreamContentPrefer.CONTENT_PREFER_DETAILS;
    public NERtcVideoConfig.NERtcVideoFrameRate frameRate = NERtcVideoConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_5;
    public int minFramerate;
    public int bitrate;
    public int minBitrate;
    public NERtcVideoConfig.NERtcDegradationPreference degradationPrefer =
            NERtcVideoConfig.NERtcDegradationPreference.DEGRADATION_DEFAULT;
}
