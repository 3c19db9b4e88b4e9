package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

/** Audio received from one user, per stream layer. */
public class NERtcAudioRecvStats {
    public long uid;
    public ArrayList<NERtcAudioLayerRecvStats> layers = new ArrayList<>();
}
