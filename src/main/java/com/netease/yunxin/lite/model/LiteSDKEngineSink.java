/*
 * Declares the callbacks through which native engine code reports events to Java. They cover join,
 * leave and rejoin results, remote user audio, video and data stream changes, and device and
 * routing changes. They also cover push and play streaming status, media relay, ASR captions,
 * warnings and errors. Each method is marked @CalledByNative, so the native side binds to it by
 * name and parameter descriptor. The interface itself holds no state.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.nertc.sdk.NERtcAsrCaptionResult;
import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.nio.ByteBuffer;

/**
 * Native code locates these methods by exact name and JNI signature, so renaming a method,
 * changing its case, reordering parameters or changing a parameter type still compiles in Java but
 * breaks the native lookup. Keep every signature exactly as declared.
 */
@Keep
public interface LiteSDKEngineSink {
    /**
     * Several methods start with an upper-case On, such as this one and OnRejoin, while most start
     * with on. That spelling is part of what native code matches, so it must stay as written.
     */
    @CalledByNative
    void OnAudioDeviceError(String deviceId, int code, int type);

    @CalledByNative
    void OnAudioDeviceStateChanged(String deviceId, int deviceType, int deviceState);

    @CalledByNative
    void OnLocalVideoRenderSizeChanged(int streamType, int width, int height);

    @CalledByNative
    void OnMediaRelayDidReceiveEvent(int code, int eventType, String msg, long uid);

    /**
     * fromState arrives as an int but toState as a String, so an implementation comparing the two
     * states has to convert one of them.
     */
    @CalledByNative
    void OnMediaRelayStateDidChange(int fromState, String toState, long uid);

    @CalledByNative
    void OnRejoin(int errCode, long channelID, long elapsed);

    @CalledByNative
    void OnRejoinStart(long channelID, long uid);

    @CalledByNative
    void OnVideoReceiveSizeChanged(long uid, int width, int height, int streamType);

    @CalledByNative
    void onAiData(String conversationId, String json);

    @CalledByNative
    void onApiCallExecuted(String api, int result, String message);

    /**
     * Results come as an array of NERtcAsrCaptionResult, with a separate int count named size,
     * both supplied in the same call.
     */
    @CalledByNative
    void onAsrCaptionResult(NERtcAsrCaptionResult[] asrCaptionResultArray, int size);

    @CalledByNative
    void onAsrCaptionStateChanged(int asrChapterState, int code, String msg);

    @CalledByNative
    void onAudioDeviceRoutingChanged(int deviceId);

    @CalledByNative
    void onAudioEffectFinished(int effectId);

    @CalledByNative
    void onAudioEffectTimestampUpdate(int effectId, long timestampMs);

    @CalledByNative
    void onAudioHasHowling(boolean howl);

    @CalledByNative
    void onAudioMixingStateChanged(int reason, int errorId);

    @CalledByNative
    void onAudioMixingTimestampUpdate(long timestampMS);

    @CalledByNative
    void onAudioRecording(int errorId, String filePath);

    @CalledByNative
    void onCameraExposureChanged(int directionInSensorCoordinate, int x, int y, int extensionRatio);

    @CalledByNative
    void onCameraFocusChanged(int directionInSensorCoordinate, int x, int y, int extensionRatio);

    @CalledByNative
    void onChannelStateChanged(int channelState, int channelErrorCode);

    @CalledByNative
    void onDisconnect(int reason);

    @CalledByNative
    void onError(int errorCode);

    /**
     * The seven values are positional: elapsed is a long, elapsed2 an int and elapsed3 a long,
     * followed by the String str. That exact type order forms the descriptor native code uses to
     * call this method.
     */
    @CalledByNative
    void onJoin(int result, long channelID, long elapsed, int elapsed2, long uid, long elapsed3, String str);

    @CalledByNative
    void onLabFeatureCallback(String key, String value);

    @CalledByNative
    void onLeave(int result, long uid);

    @CalledByNative
    void onLiveStreamState(String taskId, String pushURL, int liveState);

    @CalledByNative
    void onLocalAudioFirstPacketSent(int mediaType);

    @CalledByNative
    void onLocalAudioVolumeIndication(int volume, boolean isSpeech);

    @CalledByNative
    void onLocalVideoEncoderWatermarkState(int type, int state);

    @CalledByNative
    void onMediaRightDidChanged(boolean audio, boolean video);

    @CalledByNative
    void onNetworkTypeChanged(int type);

    /**
     * Takes no arguments, so its descriptor is just ()V, and the implementation receives no key,
     * time or code with the notice.
     */
    @CalledByNative
    void onPermissionKeyWillExpire();

    @CalledByNative
    void onPlayStreamingReceiveSeiMessage(String stream, String message);

    @CalledByNative
    void onPlayStreamingReconnectedSuccess(String stream);

    @CalledByNative
    void onPlayStreamingReconnecting(String stream, int elapsed);

    @CalledByNative
    void onPlayStreamingStarted(String stream, int userId);

    @CalledByNative
    void onPlayStreamingStopped(String stream, int state);

    @CalledByNative
    void onPublishFallbackToAudioOnly(boolean isFallback, int mediaType);

    @CalledByNative
    void onPushStreamingReconnectedSuccess();

    @CalledByNative
    void onPushStreamingReconnecting(int profile);

    @CalledByNative
    void onReceiveSEIMessage(long uid, String message);

    /**
     * Remote volumes arrive as an array of LiteSDKAudioVolumeInfo plus a separate long
     * totalVolume. Replacing the array with a List would change the JNI descriptor.
     */
    @CalledByNative
    void onRemoteAudioVolumeIndication(LiteSDKAudioVolumeInfo[] volumeInfo, long totalVolume);

    @CalledByNative
    void onStartPushStreaming(int result, long timeStamp);

    @CalledByNative
    void onStopPushStreaming(int result);

    @CalledByNative
    void onSubscribeFallbackToAudioOnly(long uid, boolean state, int type);

    @CalledByNative
    void onSwitchChannel(String keyPermission, int status, String result);

    @CalledByNative
    void onUpdatePermissionKey(int permission, String message, long newUid);

    @CalledByNative
    void onUserAudioMute(long uid, boolean mute, int type);

    @CalledByNative
    void onUserAudioStart(long uid, boolean state, int type);

    @CalledByNative
    void onUserAudioStop(long uid, int type);

    @CalledByNative
    void onUserDataBufferedAmountChanged(long uid, long bufferedAmount);

    /**
     * The payload length comes separately as a long next to the ByteBuffer that holds the data.
     */
    @CalledByNative
    void onUserDataReceiveMessage(long uid, ByteBuffer data, long length);

    @CalledByNative
    void onUserDataStart(long uid);

    @CalledByNative
    void onUserDataStateChanged(long uid);

    @CalledByNative
    void onUserDataStop(long uid);

    @CalledByNative
    void onUserFirstAudioDataReceived(long uid, int type);

    @CalledByNative
    void onUserFirstAudioFrameDecoded(long uid, int type);

    @CalledByNative
    void onUserFirstVideoDataReceived(long uid, int sizeType);

    @CalledByNative
    void onUserFirstVideoFrameDecoded(long uid, int width, int height, int sizeType);

    /**
     * Here width is an int and height a long, and both types are part of the descriptor native
     * code matches.
     */
    @CalledByNative
    void onUserFirstVideoFrameRender(long uid, int streamType, int sizeType, int width, long height);

    @CalledByNative
    void onUserJoin(long uid, String state, String roles);

    @CalledByNative
    void onUserLeave(long uid, int source, String roles);

    @CalledByNative
    void onUserRoleChanged(int oldRole, int newRole);

    @CalledByNative
    void onUserVideoMute(long uid, boolean mute, int type);

    @CalledByNative
    void onUserVideoStart(long uid, int frameRate, int type, boolean width, int height, boolean enableBFrame);

    @CalledByNative
    void onUserVideoStop(long uid, int state);

    @CalledByNative
    void onVideoDeviceError(String deviceId, int errorCode);

    @CalledByNative
    void onVideoDeviceStateChanged(String deviceId, int deviceState);

    @CalledByNative
    void onVirtualBackgroundSourceEnabled(boolean enabled, int reason);

    @CalledByNative
    void onWarning(int warningCode);
}
