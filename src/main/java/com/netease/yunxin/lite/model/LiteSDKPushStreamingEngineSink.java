/*
 * Push streaming callbacks. Each one carries a long channel id alongside its error, state or
 * result code.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKPushStreamingEngineSink {
    void onSetUserPubStreamTypeError(int error, long channelId);
    void onPushStreamingStateUpdate(int state, long channelId);
    void onFirstPacketSentForPushStreaming(int result, long channelId, String streamID, long timeStamp);
}
