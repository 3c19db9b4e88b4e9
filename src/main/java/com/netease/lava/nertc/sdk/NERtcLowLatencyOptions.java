package com.netease.lava.nertc.sdk;

import com.netease.lava.api.IVideoRender;

/** Low-latency playback for an audience member: on/off, the first-frame timeout and where to show it. */
public class NERtcLowLatencyOptions {
    public boolean enableLowLatency;
    public int playTimeout;
    public IVideoRender playCanvas;
}
