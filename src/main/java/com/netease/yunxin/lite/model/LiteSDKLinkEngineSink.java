/*
 * Callbacks for a direct call's stages: accept, ring, start, disconnect and hang-up. None has a
 * default body, so an implementer must supply all five.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKLinkEngineSink {
    void onLinkDirectCallAccept(int callType, int callID);
    void onLinkDirectCallDisconnect(String errorMessage, int callID);
    void onLinkDirectCallHangUp(String errorMsg, int errorCode, int hangupReason, boolean isCallEstablished);
    void onLinkDirectCallRing(int code);
    void onLinkDirectCallStartCall(String msg, int level, String sessionId);
}
