package com.netease.yunxin.lite.model;

/** A profile in, the engine's width and height for it out (filled by LiteEngineCenter). */
public class LiteSDKVideoProfileUtil {
    public int profile;
    public int cropMode;
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
