/*
 * Selects the directions to probe and the bitrate expected for each one.
 */
package com.netease.yunxin.lite.model;

/** The engine's probe request. */
public class LiteSDKProbeConfig {
    public boolean upLink;
    public boolean downLink;
    public int expectedUpLinkBitrate;
    public int expectedDownLinkBitrate;
}
