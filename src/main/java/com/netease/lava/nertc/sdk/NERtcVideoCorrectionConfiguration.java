package com.netease.lava.nertc.sdk;

import android.graphics.PointF;

/** Keystone correction: the four corners of the area to straighten, on a canvas of the given size. */
public class NERtcVideoCorrectionConfiguration {
    public PointF topLeft;
    public PointF topRight;
    public PointF bottomLeft;
    public PointF bottomRight;
    public float canvasWidth;
    public float canvasHeight;
    public boolean enableMirror;
}
