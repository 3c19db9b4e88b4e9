/*
 * Six statistics callbacks. Common, video send and audio send statistics each arrive as a single
 * object, while video receive, audio receive and network quality arrive as arrays.
 */
package com.netease.yunxin.lite.model;

/** The engine hands its statistics to this observer. */
public interface LiteSDKMediaStatsObserver {
    void onCommonStats(LiteSDKMediaStatsCommon common);

    void onVideoSendStats(LiteSDKMediaStatsVideoSend send);

    void onVideoRecvStats(LiteSDKMediaStatsVideoRecv[] recvs);

    void onNetworkQuality(LiteSDKMediaStatsNetworkQuality[] qualitys);

    void onAudioRecvStats(LiteSDKMediaStatsAudioRecv[] recvs);

    void onAudioSendStats(LiteSDKMediaStatsAudioSend send);
}
