package com.netease.yunxin.lite.video.watermark;

import android.graphics.Bitmap;

/** An image watermark: one bitmap, or several cycled at fps, with its size and offset. */
public class LiteImageWatermarkConfig {
    public Bitmap[] images;
    public int fps;
    public boolean loop = true;
    public int imageWidth;
    public int imageHeight;
    public int offsetX;
    public int offsetY;
}
