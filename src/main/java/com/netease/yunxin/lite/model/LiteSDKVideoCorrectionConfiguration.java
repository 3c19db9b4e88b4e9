/*
 * Holds four corner points as separate x and y floats, a canvas width and height, and a mirror
 * flag. All are public and default to zero or false.
 */
package com.netease.yunxin.lite.model;

/** The engine's form of NERtcVideoCorrectionConfiguration. */
public class LiteSDKVideoCorrectionConfiguration {
    public float topLeftX;
    public float topLeftY;
    public float topRightX;
    public float topRightY;
    public float bottomLeftX;
    public float bottomLeftY;
    public float bottomRightX;
    public float bottomRightY;
    public int canvasWidth;
    public int canvasHeight;
    public boolean enableMirror;
}
