package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;

/** The engine's audio send statistics. */
public class LiteSDKMediaStatsAudioSend extends NERtcAudioSendStats {
}
