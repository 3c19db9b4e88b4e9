/*
 * Keeps the RTC engine's start-up, channel join, leave and release from running twice during a
 * call, using two flags and the CallExtension base methods. Call-flow hooks run the beforeInitRtc,
 * initRtc and afterInitRtc sequence when the init mode matches that hook, and onResetCallState
 * runs the release sequence and clears the flags. beforeJoinChannel applies video, audio and
 * channel settings and the stats observer on the NERtcEx singleton, in that order. Overrides of
 * the @CallSuper methods must call super, or the flags stop matching the engine.
 */
package com.netease.yunxin.nertc.nertcvideocall.model;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcStatsObserverProxyMgr;
import com.netease.yunxin.nertc.nertcvideocall.utils.CallLog;

/**
 * RTC接口调用代理，对RTC接口的进行代理。
 * 如果有特殊定制需求可以继承本类进行功能扩展。
 */
public class NERtcCallExtension extends CallExtension {
    private static final String TAG = "NERtcCallExtension";

    /**
     * Set when initRtc gets past its guard, and cleared by releaseRtc or onResetCallState. While
     * it is set, repeated init hooks do nothing.
     */
    protected boolean doneInitRtcAction = false;
    /**
     * Tracks whether this extension thinks it is in a channel. joinChannel sets it, and a failed
     * join, a leave, a release or a call reset clears it.
     */
    protected boolean doneJoinChannelAction = false;

    public NERtcCallExtension() {

    }

    /**
     * The init mode picks the hook that starts the engine: 1 in onKitInit, 2 in onReceiveCall, 3
     * in onAcceptCall. Any value other than 1 also starts it in onCallOut.
     */
    public NERtcCallExtension(int initRtcMode) {
        setInitRtcMode(initRtcMode);
    }

    @CallSuper
    @Override
    public void afterLeaveChannel() {
        CallLog.d(TAG, new ParameterMap("afterLeaveChannel").toValue());

        //退出频道后，恢复频道信息查询
        configGetChannelDisable(false);
    }

    @Override
    public void beforeJoinChannel() {
        CallLog.d(TAG, new ParameterMap("beforeJoinChannel").toValue());

        // Runs the four config steps in sequence. Each is a public method, so a subclass can
        // replace one step without rewriting the others.
        configVideoConfigBeforeJoin();

        configAudioProfileBeforeJoin();

        configChannelProfileBeforeJoin();

        configRtcStatsObserver();
    }

    /**
     * {@link #beforeJoinChannel()}，配置音频设置
     */
    public void configAudioProfileBeforeJoin() {
        CallLog.d(TAG, new ParameterMap("configAudioProfileBeforeJoin").toValue());

        //设置通话音质
        NERtcEx.getInstance().setAudioProfile(1, 1);
    }

    /**
     * {@link #beforeJoinChannel()}，配置频道属性
     */
    public void configChannelProfileBeforeJoin() {
        CallLog.d(TAG, new ParameterMap("configChannelProfileBeforeJoin").toValue());

        NERtcEx.getInstance().setChannelProfile(1);
    }

    /**
     * {@link #beforeJoinChannel()}，配置RTC回调信息
     */
    public void configRtcStatsObserver() {
        // Sends engine statistics to the main callback held by NERtcStatsObserverProxyMgr, so
        // observers registered there get them. Unlike the other config steps, this one writes no
        // log line.
        NERtcEx.getInstance().setStatsObserver(NERtcStatsObserverProxyMgr.getInstance().getMainInnerCallback());
    }

    /**
     * {@link #beforeJoinChannel()}，配置视频参数
     */
    public void configVideoConfigBeforeJoin() {
        CallLog.d(TAG, new ParameterMap("configVideoConfigBeforeJoin").toValue());

        // A new config is built on every join: 640x360 at 15 fps, with all other fields left at
        // NERtcVideoConfig defaults.
        NERtcVideoConfig config = new NERtcVideoConfig();
        config.frameRate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15;
        config.width = 640;
        config.height = 360;

        NERtcEx.getInstance().setLocalVideoConfig(config);
    }


    @CallSuper
    @Override
    public void initRtc() {
        CallLog.i(TAG, new ParameterMap("initRtc")
                .append("doneInitRtcAction", doneInitRtcAction)
                .toValue());
        // If a second init hook fires while the engine is already up, it returns here without
        // touching the engine. For example, with mode 3 and two onAcceptCall calls, the second
        // does nothing.
        if (doneInitRtcAction) {
            return;
        }
        // The flag is set before super.initRtc(), so it stays true even if the base init does not
        // succeed.
        doneInitRtcAction = true;
        super.initRtc();
    }

    @CallSuper
    @Override
    public int joinChannel(String token, String channelName, long rtcUid) {
        CallLog.i(TAG, new ParameterMap("joinChannel")
                .append("doneJoinChannelAction", doneJoinChannelAction)
                .toValue());
        if (doneJoinChannelAction) {
            // 已加入过频道
            return 160002;
        }
        // The flag is set before the base join, so a nested join during that call is refused. It
        // is rolled back on a nonzero result: if super returns -1, the flag becomes false and the
        // next call can retry.
        doneJoinChannelAction = true;
        int result = super.joinChannel(token, channelName, rtcUid);
        if (result != 0) {
            doneJoinChannelAction = false;
        }
        return result;
    }

    @CallSuper
    @Override
    public int leaveChannel() {
        CallLog.i(TAG, new ParameterMap("leaveChannel")
                .append("doneJoinChannelAction", doneJoinChannelAction)
                .toValue());
        // If no join was recorded, this returns 160001 and never calls the engine.
        if (!doneJoinChannelAction) {
            // 未加入频道
            return 160001;
        }
        // The flag is cleared before super.leaveChannel(), so whatever the base returns, a later
        // joinChannel is allowed.
        doneJoinChannelAction = false;
        return super.leaveChannel();
    }

    @Override
    public void onAcceptCall() {
        CallLog.d(TAG, new ParameterMap("onAcceptCall").toValue());

        // Only mode 3 starts the engine on accept. In other modes it was started earlier or is
        // started elsewhere.
        if (getInitRtcMode() == 3) {
            beforeInitRtc();
            initRtc();
            afterInitRtc();
        }
    }

    @Override
    public void onCallOut() {
        CallLog.d(TAG, new ParameterMap("onCallOut").toValue());

        // The caller side starts the engine in every mode except 1, where onKitInit already did
        // it.
        if (getInitRtcMode() != 1) {
            beforeInitRtc();
            initRtc();
            afterInitRtc();
        }
    }

    @Override
    public void onKitInit(Context context, String appKey, NERtcOption option) {
        CallLog.d(TAG, new ParameterMap("onKitInit").append("context", context).append("option", option).toValue());

        super.onKitInit(context, appKey, option);
        // The base kit init runs first, so in mode 1 the engine starts after the SDK context and
        // options are in place.
        if (getInitRtcMode() == 1) {
            beforeInitRtc();
            initRtc();
            afterInitRtc();
        }
    }

    @Override
    public void onReceiveCall() {
        CallLog.d(TAG, new ParameterMap("onReceiveCall").toValue());

        if (getInitRtcMode() == 2) {
            beforeInitRtc();
            initRtc();
            afterInitRtc();
        }
    }

    @Override
    public void onResetCallState() {
        CallLog.d(TAG, new ParameterMap("onResetCallState")
                .append("isFilterNotify", isFilterNotify())
                .toValue());

        // Release happens only when notifications are not filtered and the mode is not 1. In mode
        // 1 the engine started by onKitInit stays up between calls.
        if (!isFilterNotify() && getInitRtcMode() != 1) {
            beforeReleaseRtc();
            releaseRtc();
            afterReleaseRtc();
            doneInitRtcAction = false;
        }

        // The join flag is cleared on every path, including the filtered and mode 1 cases, so the
        // next call can join again.
        doneJoinChannelAction = false;
    }

    @CallSuper
    @Override
    public void releaseRtc() {
        CallLog.i(TAG, new ParameterMap("releaseRtc")
                .append("doneInitRtcAction", doneInitRtcAction)
                .toValue());
        // Releasing an engine that was never started does nothing. Both flags are cleared before
        // super, so the join state never outlives the engine.
        if (!doneInitRtcAction) {
            return;
        }
        doneInitRtcAction = false;
        doneJoinChannelAction = false;
        super.releaseRtc();
    }

    @CallSuper
    @Override
    public int toJoinChannel(String token, String channelName, long rtcUid) {
        CallLog.d(TAG, new ParameterMap("toJoinChannel")
                .append("token", token)
                .append("channelName", channelName)
                .append("rtcUid", rtcUid)
                .toValue());
        // Goes through joinChannel, so its duplicate guard and rollback apply here too.
        return joinChannel(token, channelName, rtcUid);
    }

    @CallSuper
    @Override
    public int toLeaveChannel() {
        // When notifications are filtered, this returns 160001 without checking the engine or
        // clearing the join flag.
        if (isFilterNotify()) {
            return 160001;
        }

        int connectionState = NERtcEx.getInstance().getConnectionState();
        CallLog.d(TAG, new ParameterMap("toLeaveChannel")
                .append("connectionState", connectionState)
                .toValue());
        // 仅在连接中、已连接或重连中时离开频道
        if (connectionState == 2 || connectionState == 4 || connectionState == 3) {
            return leaveChannel();
        } else {
            // In any other connection state the channel counts as already gone: only the flag is
            // cleared, 0 is returned, and the engine is not called.
            doneJoinChannelAction = false;
        }
        return 0;
    }
}
