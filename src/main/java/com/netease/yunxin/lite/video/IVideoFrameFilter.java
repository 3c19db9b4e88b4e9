/*
 * One method that maps a VideoFrame to a returned VideoFrame.
 */
package com.netease.yunxin.lite.video;

import com.netease.lava.webrtc.VideoFrame;

public interface IVideoFrameFilter {
    VideoFrame onVideoFrameFilter(VideoFrame videoFrame0);
}
