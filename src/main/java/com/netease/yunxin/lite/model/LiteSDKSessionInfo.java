/*
 * Carries session details as plain mutable fields: channel and local user ids, a session id
 * string, three server times and three stats-report settings. Native code creates instances with
 * obtain, then writes and reads every field through the @CalledByNative setters and getters.
 * Unlike the stats classes, no pool is involved, so each obtain allocates a fresh object.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKSessionInfo {

    private long channelId;
    private long localUserId;
    private String sessionId;
    private long serverTime1;
    private long serverTime2;
    private long serverTime3;
    private int statsReportPattern;
    private int statsStoreMaxSize;
    private int storedStatsSendInterval;

    /**
     * The three server times start at -1 rather than 0, so -1 marks a time that has not been set.
     * sessionId stays null until setSessionId runs.
     */
    public LiteSDKSessionInfo() {
        channelId = 0;
        localUserId = 0;
        serverTime1 = -1;
        serverTime2 = -1;
        serverTime3 = -1;
        statsStoreMaxSize = 0;
        storedStatsSendInterval = 0;
        statsReportPattern = 0;
    }

    /**
     * Returns a new instance on every call, holding the defaults from the constructor.
     */
    @CalledByNative
    public static LiteSDKSessionInfo obtain() {
        return new LiteSDKSessionInfo();
    }

    @Override
    public String toString() {
        // String concatenation turns a null sessionId into the text null, so an unset id prints as
        // sessionId='null'.
        return "LiteSDKSessionInfo{" +
                "sessionId='" + sessionId + '\'' +
                ", channelId=" + channelId +
                ", localUserId=" + localUserId +
                ", serverTime1=" + serverTime1 +
                ", serverTIme2=" + serverTime2 +
                ", serverTime3=" + serverTime3 +
                ", statsStoreMaxSize=" + statsStoreMaxSize +
                ", storedStatsSendInterval=" + storedStatsSendInterval +
                ", statsReportPattern=" + statsReportPattern +
                '}';
    }

    @CalledByNative
    public long getChannelId() {
        return channelId;
    }

    @CalledByNative
    public long getLocalUserId() {
        return localUserId;
    }

    @CalledByNative
    public long getServerTime1() {
        return serverTime1;
    }

    @CalledByNative
    public long getServerTime2() {
        return serverTime2;
    }

    @CalledByNative
    public long getServerTime3() {
        return serverTime3;
    }

    @CalledByNative
    public String getSessionId() {
        return sessionId;
    }

    @CalledByNative
    public int getStatsReportPattern() {
        return statsReportPattern;
    }

    @CalledByNative
    public int getStatsStoreMaxSize() {
        return statsStoreMaxSize;
    }

    @CalledByNative
    public int getStoredStatsSendInterval() {
        return storedStatsSendInterval;
    }

    @CalledByNative
    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    @CalledByNative
    public void setLocalUserId(long localUserId) {
        this.localUserId = localUserId;
    }

    @CalledByNative
    public void setServerTime1(long serverTime1) {
        this.serverTime1 = serverTime1;
    }

    @CalledByNative
    public void setServerTime2(long serverTime2) {
        this.serverTime2 = serverTime2;
    }

    @CalledByNative
    public void setServerTime3(long serverTime3) {
        this.serverTime3 = serverTime3;
    }

    @CalledByNative
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @CalledByNative
    public void setStatsReportPattern(int statsReportPattern) {
        this.statsReportPattern = statsReportPattern;
    }

    @CalledByNative
    public void setStatsStoreMaxSize(int statsStoreMaxSize) {
        this.statsStoreMaxSize = statsStoreMaxSize;
    }

    @CalledByNative
    public void setStoredStatsSendInterval(int storedStatsSendInterval) {
        this.storedStatsSendInterval = storedStatsSendInterval;
    }
}
