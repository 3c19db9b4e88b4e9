/*
 * Gives an empty body to each extended event, so an app listener that extends this class overrides
 * only the events it cares about. Each method here returns at once and keeps no state, so an event
 * that is not overridden is dropped rather than logged or queued. Any interface methods that get
 * no body here stay abstract, and subclasses must implement them.
 */
package com.netease.lava.nertc.sdk;

import android.graphics.Rect;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import java.nio.ByteBuffer;

/** NERtcCallbackEx with every extended event ignored; subclasses handle the basic ones and what they need. */
public abstract class AbsNERtcCallbackEx implements NERtcCallbackEx {
    /**
     * Empty by default; an override gets both the previous role and the new one.
     */
    @Override
    public void onClientRoleChange(int oldRole, int newRole) {
    }

    @Override
    public void onMediaRelayStatesChange(int int0, String string1) {
    }

    @Override
    public void onMediaRelayReceiveEvent(int int0, int int1, String string2) {
    }

    /**
     * The push-streaming group (start, stop, reconnecting, reconnected) is ignored here, so a
     * subclass that tracks push status should override all four or it may miss a transition.
     */
    @Override
    public void onStartPushStreaming(int int0, long long1) {
    }

    @Override
    public void onStopPushStreaming(int int0) {
    }

    @Override
    public void onPushStreamingReconnecting(int int0) {
    }

    @Override
    public void onPushStreamingReconnectedSuccess() {
    }

    @Override
    public void onLiveStreamState(String string0, String string1, int int2) {
    }

    /**
     * Reconnect start and rejoin both default to no-ops; override both if the app needs to know
     * while a dropped connection is being restored.
     */
    @Override
    public void onReconnectingStart() {
    }

    @Override
    public void onReJoinChannel(int int0, long long1) {
    }

    /**
     * Audio effect and mixing callbacks are ignored; override the timestamp ones to follow
     * progress by effect id or by mixing position.
     */
    @Override
    public void onAudioEffectTimestampUpdate(long effectId, long timestampMs) {
    }

    @Override
    public void onAudioEffectFinished(int int0) {
    }

    @Override
    public void onAudioMixingStateChanged(int int0) {
    }

    @Override
    public void onAudioMixingTimestampUpdate(long long0) {
    }

    @Override
    public void onAudioRecording(int int0, String string1) {
    }

    @Override
    public void onCameraExposureChanged(Rect rect0) {
    }

    @Override
    public void onCameraFocusChanged(Rect rect0) {
    }

    @Override
    public void onApiCallExecuted(String string0, int int1, String string2) {
    }

    @Override
    public void onVirtualBackgroundSourceEnabled(boolean boolean0, int int1) {
    }

    @Override
    public void onConnectionTypeChanged(int int0) {
    }

    @Override
    public void onLabFeatureCallback(String string0, String string1) {
    }

    /**
     * Remote volume indications are dropped by default; an override receives an array of per-user
     * volume info and an int.
     */
    @Override
    public void onRemoteAudioVolumeIndication(com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo[] liteSDKAudioVolumeInfo0, int int1) {
    }

    /**
     * Permission key expiry is ignored here; a subclass that overrides it can refresh the key
     * through NERtc.updatePermissionKey.
     */
    @Override
    public void onPermissionKeyWillExpire() {
    }

    @Override
    public void onUpdatePermissionKey(String string0, int int1, int int2) {
    }

    /**
     * There are two local volume overloads, and overriding only one leaves the other empty, so the
     * event is lost if the engine calls the other form.
     */
    @Override
    public void onLocalAudioVolumeIndication(int int0) {
    }

    @Override
    public void onLocalAudioVolumeIndication(int int0, boolean boolean1) {
    }

    /**
     * All user-data callbacks default to empty (message, buffered amount, start, state, stop), so
     * a received ByteBuffer is neither read nor kept here.
     */
    @Override
    public void onUserDataReceiveMessage(long long0, ByteBuffer byteBuffer1, long long2) {
    }

    @Override
    public void onUserDataBufferedAmountChanged(long long0, long long1) {
    }

    @Override
    public void onUserDataStart(long long0) {
    }

    @Override
    public void onUserDataStateChanged(long long0) {
    }

    @Override
    public void onUserDataStop(long long0) {
    }

    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean boolean0, NERtcVideoStreamType nERtcVideoStreamType1) {
    }

    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(long long0, boolean boolean1, NERtcVideoStreamType nERtcVideoStreamType2) {
    }

    @Override
    public void onAudioDeviceStateChange(int int0, int int1) {
    }

    @Override
    public void onAudioDeviceChanged(int int0) {
    }

    @Override
    public void onVideoDeviceStageChange(int int0) {
    }

    /**
     * Warnings and errors are swallowed by default, so a subclass that overrides neither gets no
     * sign of engine failures.
     */
    @Override
    public void onWarning(int int0) {
    }

    @Override
    public void onError(int int0) {
    }

    @Override
    public void onConnectionStateChanged(int int0, int int1) {
    }

    @Override
    public void onRemoteVideoSizeChanged(long long0, NERtcVideoStreamType nERtcVideoStreamType1, int int2, int int3) {
    }

    @Override
    public void onLocalVideoRenderSizeChanged(NERtcVideoStreamType nERtcVideoStreamType0, int int1, int int2) {
    }

    /**
     * Mute, start and stop events for users and substreams are ignored. The two onUserVideoMute
     * overloads, with and without a stream type, must be overridden separately.
     */
    @Override
    public void onUserAudioMute(long long0, boolean boolean1) {
    }

    @Override
    public void onUserSubStreamAudioMute(long long0, boolean boolean1) {
    }

    @Override
    public void onUserVideoMute(long long0, boolean boolean1) {
    }

    @Override
    public void onUserVideoMute(NERtcVideoStreamType nERtcVideoStreamType0, long long1, boolean boolean2) {
    }

    @Override
    public void onUserSubStreamAudioStart(long long0) {
    }

    @Override
    public void onLocalAudioFirstPacketSent(NERtcAudioStreamType nERtcAudioStreamType0) {
    }

    @Override
    public void onFirstAudioDataReceived(long long0) {
    }

    @Override
    public void onFirstAudioFrameDecoded(long long0) {
    }

    @Override
    public void onUserSubStreamAudioStop(long long0) {
    }

    @Override
    public void onLastmileQuality(int int0) {
    }

    @Override
    public void onMediaRightChange(boolean boolean0, boolean boolean1) {
    }

    @Override
    public void onRecvSEIMsg(long long0, String string1) {
    }

    @Override
    public void onLocalVideoWatermarkState(NERtcVideoStreamType streamType, int state) {
    }

    /**
     * First video data and first decoded frame each have overloads with and without a stream type;
     * override each form the engine may call.
     */
    @Override
    public void onFirstVideoDataReceived(long long0) {
    }

    @Override
    public void onFirstVideoDataReceived(NERtcVideoStreamType nERtcVideoStreamType0, long long1) {
    }

    @Override
    public void onUserVideoStart(long long0, NERtcVideoStreamType nERtcVideoStreamType1, int int2) {
    }

    @Override
    public void onUserSubStreamVideoStart(long long0, int int1) {
    }

    @Override
    public void onUserSubStreamVideoStop(long long0) {
    }

    @Override
    public void onUserVideoStop(long long0, NERtcVideoStreamType nERtcVideoStreamType1) {
    }

    @Override
    public void onFirstVideoFrameDecoded(long long0, int int1, int int2) {
    }

    @Override
    public void onFirstVideoFrameDecoded(NERtcVideoStreamType nERtcVideoStreamType0, long long1, int int2, int int3) {
    }

    @Override
    public void onFirstVideoFrameRender(long long0, NERtcVideoStreamType nERtcVideoStreamType1, int int2, int int3, long long4) {
    }

    /**
     * Playback events for streams identified by a string are no-ops here.
     */
    @Override
    public void onPlayStreamingStarted(String string0, int int1) {
    }

    @Override
    public void onPlayStreamingStopped(String string0, int int1) {
    }

    @Override
    public void onPlayStreamingReconnecting(String string0, int int1) {
    }

    @Override
    public void onPlayStreamingReconnectedSuccess(String string0) {
    }

    @Override
    public void onPlayStreamingReceiveSeiMessage(String string0, String string1) {
    }

    /**
     * The default discards the probe result, which holds the state, the round trip and a report
     * for each direction.
     */
    @Override
    public void onLastmileProbeResult(LastmileProbeResult lastmileProbeResult0) {
    }

    @Override
    public void onAiData(String string0, String string1) {
    }

    /**
     * Caption results and caption state changes are ignored unless overridden.
     */
    @Override
    public void onAsrCaptionResult(NERtcAsrCaptionResult[] nERtcAsrCaptionResult0, int int1) {
    }

    @Override
    public void onAsrCaptionStateChanged(int int0, int int1, String string2) {
    }
}
