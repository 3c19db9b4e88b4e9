package com.netease.lava.nertc.sdk;

/** The app's listener for a phone call placed into the room. */
public interface NERtcLinkEngineCallback {
    void onDirectStartCall(int code, String message);

    void onDirectCallRing(int code);

    void onDirectCallAccept(int code);

    void onDirectCallAccept(int callType, int code);

    void onDirectCallDisconnectWithError(int code, String message);

    void onDirectCallHangupWithReason(int reason, int code, String message, boolean isCallEstablished);
}
