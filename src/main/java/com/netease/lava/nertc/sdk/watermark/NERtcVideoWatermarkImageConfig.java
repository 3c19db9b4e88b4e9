package com.netease.lava.nertc.sdk.watermark;

import java.util.ArrayList;

/** Image watermark: the frames to cycle through, their rate, placement and opacity. */
public class NERtcVideoWatermarkImageConfig {
    public float wmAlpha = 1.0f;
    public int wmWidth;
    public int wmHeight;
    public int offsetX;
    public int offsetY;
    public ArrayList<String> imagePaths;
    public int fps;
    public boolean loop = true;
}
