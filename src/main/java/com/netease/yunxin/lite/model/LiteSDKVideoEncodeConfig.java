package com.netease.yunxin.lite.model;

import android.content.Intent;
import android.media.projection.MediaProjection;

/** The engine's encoder settings, for the camera or the screen (with its projection grant). */
public class LiteSDKVideoEncodeConfig {
    public int width;
    public int height;
    public int frameRate;
    public int minFrameRate;
    public int bitrate;
    public int minBitrate;
    public int degradationPreference;
    public int cropMode;
    public int mirrorMode;
    public int orientationMode;
    public int colorFormat;
    public int preference;
    public Intent intent;
    public MediaProjection.Callback callback;
}
