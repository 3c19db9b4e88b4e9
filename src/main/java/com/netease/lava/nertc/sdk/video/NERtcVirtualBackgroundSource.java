package com.netease.lava.nertc.sdk.video;

/** Virtual background: a colour, an image or a blur. */
public class NERtcVirtualBackgroundSource {
    public static final int BACKGROUND_COLOR = 1;
    public static final int BACKGROUND_IMG = 2;
    public static final int BACKGROUND_BLUR = 3;

    public int backgroundSourceType = BACKGROUND_COLOR;
    public int color = 0xFFFFFF;
    public String source;
    public int blur_degree;
}
