/*
 * Receives direct-call events from the link engine and relays them to the app's
 * NERtcLinkEngineCallback on the UI thread. Each handler logs its arguments and reads the current
 * callback once. If a callback is set, it posts a CallIntTask, a CallEventTask or a lambda that
 * calls a notify helper or the callback directly. NERtcPstnImpl installs the callback through
 * setLinkCallback; while the callback is null, events are logged and dropped.
 */
package com.netease.lava.nertc.pstn;

import com.netease.lava.nertc.sdk.NERtcLinkEngineCallback;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.model.LiteSDKLinkEngineSink;
import com.netease.yunxin.lite.util.ThreadUtils;

public class NERtcLinkSinkWrapper implements LiteSDKLinkEngineSink {
    private static final String TAG = "NERtcLinkSinkWrapper";
    /**
     * Written by setLinkCallback and read by the event handlers. Each handler copies it to a local
     * first, so the null check and the posted task use the same reference.
     */
    private NERtcLinkEngineCallback mCallback;

    public static void notifyRing(NERtcLinkEngineCallback callback, int code) {
        callback.onDirectCallRing(code);
    }

    public static void notifyStartCall(NERtcLinkEngineCallback callback, int code, String message) {
        callback.onDirectStartCall(code, message);
    }

    public static void notifyAcceptWithType(NERtcLinkEngineCallback callback, int callType, int code) {
        callback.onDirectCallAccept(callType, code);
    }

    public static void notifyAccept(NERtcLinkEngineCallback callback, int code) {
        callback.onDirectCallAccept(code);
    }

    public static void notifyDisconnect(NERtcLinkEngineCallback callback, int code, String message) {
        callback.onDirectCallDisconnectWithError(code, message);
    }

    /**
     * 直接呼叫通话建立成功
     * @param callType 通话类型
     * @param callID 结果码
     */
    @Override
    public void onLinkDirectCallAccept(int callType, int callID) {
        Logging.i(TAG, "onLinkDirectCallAccept callType: " + callType + " ,code: " + callID);
        NERtcLinkEngineCallback callback = mCallback;
        if (callback != null) {
            // An accept event fires both callback overloads: onDirectCallAccept(code) is posted
            // first, then onDirectCallAccept(callType, code), each with callID as the code.
            ThreadUtils.runOnUiThread(new CallIntTask(callback, callID, 0));
            ThreadUtils.runOnUiThread(() -> notifyAcceptWithType(callback, callType, callID));
        }
    }

    /**
     * 直接呼叫，连接断开
     * @param errorMessage 错误信息
     * @param callID 错误码
     */
    @Override
    public void onLinkDirectCallDisconnect(String errorMessage, int callID) {
        Logging.i(TAG, "onLinkDirectCallDisconnect errorMsg: " + errorMessage + ", errorCode: " + callID);
        NERtcLinkEngineCallback callback = mCallback;
        if (callback != null) {
            // Kind 1 routes to notifyDisconnect, with callID as the code and errorMessage
            // unchanged.
            ThreadUtils.runOnUiThread(new CallEventTask(callback, callID, errorMessage, 1));
        }
    }

    /**
     *通话挂断
     * @param errorMsg error message
     * @param errorCode error code
     * @param hangupReason 挂断原因
     * @param isCallEstablished 是否已连接，即是否接通
     */
    @Override
    public void onLinkDirectCallHangUp(String errorMsg, int errorCode, int hangupReason, boolean isCallEstablished) {
        Logging.i(TAG, "onLinkDirectCallHangUp errorMsg: " + errorMsg + ", errorCode : " + errorCode + ", hangupReason : " + hangupReason + ", isCallEstablished : " + isCallEstablished);
        NERtcLinkEngineCallback callback = mCallback;
        if (callback != null) {
            // The callback takes the arguments in a different order than the engine delivers them:
            // hangupReason first, then errorCode, errorMsg and isCallEstablished.
            ThreadUtils.runOnUiThread(() -> callback.onDirectCallHangupWithReason(hangupReason, errorCode, errorMsg, isCallEstablished));
        }
    }

    /**
     * 振铃回调
     * @param code 结果码
     */
    @Override
    public void onLinkDirectCallRing(int code) {
        Logging.i(TAG, "onLinkDirectCallRing: " + code);
        NERtcLinkEngineCallback callback = mCallback;
        if (callback != null) {
            // Kind 1 makes CallIntTask call notifyRing with the code.
            ThreadUtils.runOnUiThread(new CallIntTask(callback, code, 1));
        }
    }

    /***
     * 发起呼叫结果回调
     *
     * @param msg 错误信息
     * @param level 错误码
     * @param sessionId 呼叫id
     */
    @Override
    public void onLinkDirectCallStartCall(String msg, int level, String sessionId) {
        Logging.i(TAG, "onLinkDirectCallStartCall errorMsg: " + msg + ", errorCode : " + level + ", sessionId : " + sessionId);
        NERtcLinkEngineCallback callback = mCallback;
        if (callback != null) {
            // Kind 0 routes to notifyStartCall with level as the code; sessionId is only logged
            // and never reaches the callback.
            ThreadUtils.runOnUiThread(new CallEventTask(callback, level, msg, 0));
        }
    }

    public void setLinkCallback(NERtcLinkEngineCallback callback) {
        this.mCallback = callback;
    }
}
