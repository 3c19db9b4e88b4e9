package com.netease.yunxin.nertc.nertcvideocall.model;

import android.content.Context;

import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.yunxin.nertc.nertcvideocall.utils.CallLog;

/**
 * The call engine's hooks into the RTC SDK over a call's life: when RTC is initialised and
 * released, and the channel joined and left. The engine calls the on* and to* methods; the
 * default actions go to {@link NERtcEx}.
 */
public abstract class CallExtension {
    private static final String TAG = "CallExtension";

    private Context context;
    private String appKey;
    private NERtcOption option;
    private NERtcCallback rtcCallback;
    private int initRtcMode = 1;
    private boolean filterNotify;
    private boolean getChannelDisable;

    /** The engine's callback for RTC events, handed to the SDK at init. */
    public void setRtcCallback(NERtcCallback rtcCallback) {
        this.rtcCallback = rtcCallback;
    }

    /** 1: RTC is initialised with the kit; 2: when a call comes in; 3: when it is accepted. */
    public int getInitRtcMode() {
        return initRtcMode;
    }

    public void setInitRtcMode(int initRtcMode) {
        this.initRtcMode = initRtcMode;
    }

    /** Whether the current call's notifications are ignored, so RTC is left alone. */
    public boolean isFilterNotify() {
        return filterNotify;
    }

    public void setFilterNotify(boolean filterNotify) {
        this.filterNotify = filterNotify;
    }

    /** Whether fetching the channel of a call is turned off. */
    public boolean isGetChannelDisable() {
        return getChannelDisable;
    }

    public void configGetChannelDisable(boolean disable) {
        getChannelDisable = disable;
    }

    public void onKitInit(Context context, String appKey, NERtcOption option) {
        this.context = context;
        this.appKey = appKey;
        this.option = option;
    }

    public void initRtc() {
        try {
            NERtcEx.getInstance().init(context, appKey, rtcCallback, option);
        } catch (Exception e) {
            CallLog.e(TAG, "initRtc", e);
        }
    }

    public void releaseRtc() {
        NERtcEx.getInstance().release();
    }

    public int joinChannel(String token, String channelName, long rtcUid) {
        beforeJoinChannel();
        return NERtcEx.getInstance().joinChannel(token, channelName, rtcUid);
    }

    public int leaveChannel() {
        int result = NERtcEx.getInstance().leaveChannel();
        afterLeaveChannel();
        return result;
    }

    public int toJoinChannel(String token, String channelName, long rtcUid) {
        return joinChannel(token, channelName, rtcUid);
    }

    public int toLeaveChannel() {
        return leaveChannel();
    }

    public void beforeInitRtc() {
    }

    public void afterInitRtc() {
    }

    public void beforeReleaseRtc() {
    }

    public void afterReleaseRtc() {
    }

    public void beforeJoinChannel() {
    }

    public void afterLeaveChannel() {
    }

    public void onCallOut() {
    }

    public void onReceiveCall() {
    }

    public void onAcceptCall() {
    }

    public void onResetCallState() {
    }
}
