/*
 * An immutable pixel size; two sizes are equal when both sides match.
 */
package com.netease.lava.webrtc;

/** A width and height in pixels. */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Prints as width, an x, then height, e.g. 640x480.
     */
    @Override
    public String toString() {
        return width + "x" + height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Size && ((Size) other).width == width && ((Size) other).height == height;
    }

    @Override
    public int hashCode() {
        // A 640x480 size hashes to 65537*640 + 1 + 480 = 41944161.
        return 65537 * width + 1 + height;
    }
}
