/*
 * Holds one encoded audio or video frame before decoding: its owner, timestamp, payload buffer
 * with a separate length, codec name and main-stream flag. Video and audio details sit in two
 * nested holder objects. Both holders are created with the frame, so callers can set their fields
 * directly without null checks. The toString methods build a single-line text form for logging.
 */
package com.netease.lava.nertc.sdk.predecoder;

import java.nio.ByteBuffer;

/**
 * 预解码数据帧
 */
public class NERtcPreDecodeFrameInfo {
    /**
     * Defaults to 100 until the producer sets it.
     */
    public int mediaType = 100;    // 音视频类型
    public long uid;                // 用户 ID
    public long timestampMs;        // 帧的时间戳，单位为毫秒
    public ByteBuffer data;         // 数据内容
    /**
     * Kept apart from data, so the buffer's own position and limit are not read to learn the frame
     * size.
     */
    public int length;              // 数据长度
    public String codec;            // 编码信息
    public boolean isMainStream = true; // 是否主流
    /**
     * Both holders are allocated eagerly and are non-null unless a caller replaces them.
     */
    public PreDecodeVideoInfo videoInfo = new PreDecodeVideoInfo();    // 视频信息
    public PreDecodeAudioInfo audioInfo = new PreDecodeAudioInfo();    // 音频信息

    /**
     * 视频帧信息
     */
    public static class PreDecodeVideoInfo {
        public int width;       // 视频宽度
        public int height;      // 视频高度
        public boolean isKeyFrame;   // 是否是关键帧

        @Override
        public String toString() {
            return "PreDecodeVideoInfo{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    /**
     * 音频帧信息
     */
    public static class PreDecodeAudioInfo {
        public long perTimeMs;    // 音频帧时长，单位为毫秒
        public int toc;

        @Override
        public String toString() {
            return "PreDecodeAudioInfo{" +
                    "perTimeMs=" + perTimeMs +
                    ", toc=" + toc +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "NERtcPreDecodeFrameInfo{" +
                ", uid=" + uid +
                ", timestampMs=" + timestampMs +
                ", data=" + data +
                ", length=" + length +
                ", codec='" + codec + '\'' +
                ", isMainStream=" + isMainStream +
                ", videoInfo=" + videoInfo +
                ", audioInfo=" + audioInfo +
                '}';
    }
}
