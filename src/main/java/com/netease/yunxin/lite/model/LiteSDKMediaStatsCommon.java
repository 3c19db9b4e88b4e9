package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.stats.NERtcStats;

/** The engine's call-wide statistics. */
public class LiteSDKMediaStatsCommon extends NERtcStats {
}
