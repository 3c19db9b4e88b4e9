/*
 * Describes one capture resolution plus a frame-rate range, always in NV21, with value equality
 * and the byte size of one frame. Width and height reach native code through the annotated
 * getters.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.graphics.ImageFormat;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

public class CameraCaptureFormat {
    public final int width;
    public final int height;
    public final CameraFrameRateRange framerate;
    /**
     * Fixed for every instance, so equals and hashCode leave it out.
     */
    public final int imageFormat = ImageFormat.NV21;

    public CameraCaptureFormat(int width, int height, int minFps, int maxFps) {
        this.width = width;
        this.height = height;
        framerate = new CameraFrameRateRange(minFps, maxFps);
    }

    public CameraCaptureFormat(int width, int height, CameraFrameRateRange range) {
        this.width = width;
        this.height = height;
        framerate = range;
    }

    @CalledByNative
    @Keep
    public int getHeight() {
        return this.height;
    }


    @CalledByNative
    @Keep
    public int getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof CameraCaptureFormat)) {
            return false;
        }
        final CameraCaptureFormat format = (CameraCaptureFormat) that;
        // Equality needs the same width and height and an equal frame-rate range; a null argument
        // fails the instanceof check and returns false.
        return width == format.width && height == format.height && framerate.equals(format.framerate);
    }

    public int frameSize() {
        return frameSize(width, height, ImageFormat.NV21);
    }

    public static int frameSize(int width, int height, int imageFormat) {
        if (imageFormat != ImageFormat.NV21) {
            throw new UnsupportedOperationException(
                    "Don't know how to calculate "
                            + "the frame size of non-NV21 image formats.");
        }
        // NV21 uses 12 bits per pixel, so a 640x480 frame needs 640 * 480 * 12 / 8 = 460800 bytes;
        // the product is formed in int before the division.
        return (width * height * ImageFormat.getBitsPerPixel(imageFormat)) / 8;
    }

    @Override
    public int hashCode() {
        int result = (width * 65497 + height) * 251 + 1;
        return framerate.hashCode() + result;
    }

    @Override
    public String toString() {
        return width + "x" + height + "@" + framerate;
    }
}
