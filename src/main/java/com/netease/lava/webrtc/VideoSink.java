/*
 * Defines the callback that receives each video frame delivered to a sink.
 */
package com.netease.lava.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
