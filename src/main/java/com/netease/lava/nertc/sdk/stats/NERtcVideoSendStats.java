package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

/** Local video sent, per stream layer. */
public class NERtcVideoSendStats {
    /** One sent video stream. */
    public static class VideoLayerSendStats {
        public int layerType;
        public int width;
        public int height;
        public int sendBitrate;
        public int sentFrameRate;
    }

    public ArrayList<VideoLayerSendStats> videoLayers = new ArrayList<>();
}
