/*
 * Describes one delivered video frame: its stream type (main by default), owner and stream id,
 * timestamp, a data buffer with its length, and per-plane layout given as a plane count with
 * matching offset and stride arrays, plus rotation and size. The text form prints the arrays
 * element by element through Arrays.toString, which gives "null" for an array that was never set.
 */
package com.netease.lava.nertc.sdk.video;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 视频帧信息
 */
public class NERtcVideoFrameInfo {
    public NERtcVideoStreamType mediaType = NERtcVideoStreamType.kNERtcVideoStreamTypeMain;    // 视频流类型
    public long uid;                // 用户 ID
    public String streamId;         // 流id
    public long timestampMs;        // 帧的时间戳，单位为毫秒
    public ByteBuffer data;         // 数据内容
    public long length;              // 数据长度
    public int PlaneCount;            // 平面数量
    /**
     * Nothing here checks that the offset and stride arrays hold PlaneCount entries.
     */
    public long[] offset; //各个平面的偏移
    public int[] stride; //各个平面的跨距
    public int rotation; //视频帧旋转角度
    public int width;  //视频帧宽度
    public int height; //视频帧高度

    @Override
    public String toString() {
        return "NERtcVideoFrameInfo{" +
                "mediaType=" + mediaType +
                ", uid=" + uid +
                ", streamId=" + streamId +
                ", timestampMs=" + timestampMs +
                ", data=" + data +
                ", length=" + length +
                ", PlaneCount='" + PlaneCount + '\'' +
                ", offset=" + Arrays.toString(offset) +
                ", stride=" + Arrays.toString(stride) +
                ", width=" + width +
                ", height=" + height +
                ", rotation=" + rotation +
                '}';
    }
}
