package com.netease.yunxin.lite.model;

/** A render target handed to the engine, with its hash code and buffer type. */
public class LiteSDKVideoCanvas {
    public Object render;
    public int renderHashCode;
    public boolean useExternalRender;
    public int bufferType;
    public int mirrorMode;
}
