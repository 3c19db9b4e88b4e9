package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;

/** The engine's video receive statistics for one user. */
public class LiteSDKMediaStatsVideoRecv extends NERtcVideoRecvStats {
}
