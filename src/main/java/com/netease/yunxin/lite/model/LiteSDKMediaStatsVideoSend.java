package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;

/** The engine's video send statistics. */
public class LiteSDKMediaStatsVideoSend extends NERtcVideoSendStats {
}
