package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

/** Local audio sent, per stream layer. */
public class NERtcAudioSendStats {
    /** One sent audio stream. */
    public static class AudioLayerSendStats {
        public int kbps;
        public int volume;
        public int sentSampleRate;
    }

    public ArrayList<AudioLayerSendStats> audioLayers = new ArrayList<>();
}
