/*
 * Two probe callbacks: a bare quality int and a full LiteSDKProbeResult.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKProbeEngineSink {
    void onProbeNetworkQuality(int quality);
    void onProbeResult(LiteSDKProbeResult result);
}
