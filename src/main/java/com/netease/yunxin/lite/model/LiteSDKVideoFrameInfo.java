/*
 * Describes one video frame, built by native code through the private constructor. Public setters
 * fill the inherited NERtcVideoFrameInfo fields and this class's own mediaType.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.video.NERtcVideoFrameInfo;
import com.netease.lava.webrtc.CalledByNative;

import java.nio.ByteBuffer;

public class LiteSDKVideoFrameInfo extends NERtcVideoFrameInfo {
    public int mediaType;

    /**
     * The constructor is private, so outside this class instances come only from native code or
     * reflection. mediaType defaults to kLiteSDKVideoStreamMain, value 2, until setMediaType
     * changes it.
     */
    @CalledByNative
    private LiteSDKVideoFrameInfo() {
        this.mediaType = LiteSDKMediaStreamType.kLiteSDKVideoStreamMain;
    }

    @CalledByNative
    public void setData(ByteBuffer data) {
        this.data = data;
    }

    @CalledByNative
    public void setHeight(int height) {
        this.height = height;
    }

    @CalledByNative
    public void setLength(long length) {
        this.length = length;
    }

    @CalledByNative
    public void setMediaType(int type) {
        this.mediaType = type;
    }

    @CalledByNative
    public void setOffset(long[] offset) {
        // Like the data buffer, the offset and stride arrays are stored by reference, not copied,
        // so later writes by whoever holds them show up in this frame.
        this.offset = offset;
    }

    @CalledByNative
    public void setPlaneCount(int count) {
        this.PlaneCount = count;
    }

    @CalledByNative
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @CalledByNative
    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    @CalledByNative
    public void setStride(int[] stride) {
        this.stride = stride;
    }

    @CalledByNative
    public void setTimestampMs(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    @CalledByNative
    public void setUid(long uid) {
        this.uid = uid;
    }

    @CalledByNative
    public void setWidth(int width) {
        this.width = width;
    }
}
