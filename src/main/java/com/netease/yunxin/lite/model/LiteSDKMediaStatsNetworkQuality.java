package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityStats;

/** The engine's network quality sample. */
public class LiteSDKMediaStatsNetworkQuality extends NERtcNetworkQualityStats {
}
