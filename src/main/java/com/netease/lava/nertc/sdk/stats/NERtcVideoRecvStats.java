package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

/** Video received from one user, per stream layer. */
public class NERtcVideoRecvStats {
    /** One received video stream. */
    public static class VideoLayerRecvStats {
        public int layerType;
        public int width;
        public int height;
        public int receivedBitrate;
        public int fps;
    }

    public long uid;
    public ArrayList<VideoLayerRecvStats> layers = new ArrayList<>();
}
