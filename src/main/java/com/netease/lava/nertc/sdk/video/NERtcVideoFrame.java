/*
 * Public-field frame record whose format decides how it is read: five formats cover planar or
 * packed bytes and two texture kinds, alongside size, rotation, timestamp, three strides and
 * colour range, matrix and transfer tags, all unset by default.
 */
package com.netease.lava.nertc.sdk.video;

/** A video frame as the app sees it: raw data or a texture id, with size, rotation and colour tags. */
public class NERtcVideoFrame {
    public enum Format { I420, NV21, RGBA, TEXTURE_OES, TEXTURE_RGB }

    public enum ColorRange { kNERtcColorRangeInvalid, kNERtcColorRangeLimited, kNERtcColorRangeFull }

    public enum ColorMatrix {
        kNERtcColorMatrixRGB, kNERtcColorMatrixBT709, kNERtcColorMatrixUnspecified, kNERtcColorMatrixFCC,
        kNERtcColorMatrixBT470BG, kNERtcColorMatrixSMPTE170M, kNERtcColorMatrixSMPTE240M, kNERtcColorMatrixYCOCG,
        kNERtcColorMatrixBT2020NCL, kNERtcColorMatrixBT2020CL, kNERtcColorMatrixSMPTE2085, kNERtcColorMatrixCDNCLS,
        kNERtcColorMatrixCDCLS, kNERtcColorMatrixBT2100ICTCP
    }

    /**
     * Only the invalid transfer value exists, so colorTransfer holds that or null.
     */
    public enum ColorTransfer { kNERtcColorTransferInvalid }

    public Format format;
    public int width;
    public int height;
    public int textureId;
    public float[] transformMatrix;
    public byte[] data;
    public int rotation;
    public long timeStamp;
    public ColorRange colorRange;
    public ColorMatrix colorMatrix;
    public ColorTransfer colorTransfer;
    public int strideY;
    public int strideU;
    public int strideV;
}
