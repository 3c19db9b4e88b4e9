/*
 * Declares an extended engine API as an abstract subclass of NERtc. Every member except the static
 * getInstance and preLoad is abstract, so a concrete engine supplies all behaviour, and those two
 * statics just forward to NERtcCore. By name the methods form set/get pairs, enable flags or
 * start/stop pairs covering audio frame taps, screen and external sources, spatial audio, mixing
 * and effects, camera, streaming, relay and beauty. Most return int, but some return boolean,
 * long, void or an object, so callers cannot read every result the same way.
 */
package com.netease.lava.nertc.sdk;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.impl.NERtcCore;
import com.netease.lava.nertc.sdk.audio.NERtcAudioEncodedFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioExternalFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioRecordingConfiguration;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.audio.NERtcDistanceRolloffModel;
import com.netease.lava.nertc.sdk.audio.NERtcPositionInfo;
import com.netease.lava.nertc.sdk.audio.NERtcRangeAudioMode;
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.cdn.NERtcPlayStreamingConfig;
import com.netease.lava.nertc.sdk.cdn.NERtcPushStreamingConfig;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.encryption.NERtcEncryptionConfig;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeObserver;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType;
import com.netease.lava.nertc.sdk.video.NERtcFrameObserver;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncodedFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncoderQosObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamLayerCount;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkConfig;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Abstract and with no constructor declared here, so it is never instantiated directly. Any
 * non-null value getInstance returns is an instance of a concrete subclass that implements every
 * abstract method below.
 */
public abstract class NERtcEx extends NERtc {
    public abstract long getNtpTimeOffset();

    public abstract void uploadSdkInfo();

    /**
     * This setter and the recording, playback and playback-before-mixing setters below all take
     * the same NERtcAudioFrameRequestFormat. Which frames a format applies to is fixed by the
     * method called, not by the argument.
     */
    public abstract int setMixedAudioFrameParameters(NERtcAudioFrameRequestFormat format);

    public abstract int setRecordingAudioFrameParameters(NERtcAudioFrameRequestFormat format);

    public abstract int setCloudProxy(int proxyType);

    /**
     * Takes an Android Intent and a MediaProjection.Callback, as does enableLoopbackRecording
     * below. stopScreenCapture returns void, so only the start call yields a result.
     */
    public abstract int startScreenCapture(NERtcScreenConfig screenConfig, Intent intent, MediaProjection.Callback callback);

    public abstract void stopScreenCapture();

    /**
     * Both start forms, with and without an int dumpType, share the single stopAudioDump.
     */
    public abstract int startAudioDump();

    public abstract int startAudioDumpWithType(int dumpType);

    public abstract int stopAudioDump();

    public abstract int enableLoopbackRecording(boolean enable, Intent intent, MediaProjection.Callback callback);

    public abstract int setPlaybackAudioFrameParameters(NERtcAudioFrameRequestFormat format);

    public abstract int setPlaybackBeforeMixingAudioFrameParameters(NERtcAudioFrameRequestFormat format);

    public abstract int setAudioRecvRange(int audibleDistance, int conversationalDistance, NERtcDistanceRolloffModel rolloffModel);

    /**
     * Users are identified by long uids throughout. Set-style calls such as this one and the audio
     * allowlist and blocklist setters take a long[] rather than a collection.
     */
    public abstract int setAudioSubscribeOnlyBy(long[] uids);

    public abstract int setRangeAudioMode(NERtcRangeAudioMode mode);

    public abstract int setRangeAudioTeamID(int teamId);

    public abstract int enableSpatializer(boolean enable, boolean applyToTeam);

    public abstract int initSpatializer();

    public abstract int setSpatializerRoomProperty(NERtcSpatializerRoomProperty roomProperty);

    public abstract int setSpatializerRenderMode(NERtcSpatializerRenderMode renderMode);

    public abstract int updateSelfPosition(NERtcPositionInfo positionInfo);

    public abstract int enableSpatializerRoomEffects(boolean enable);

    public abstract int setRemoteHighPriorityAudioStream(boolean enable, long uid);

    public abstract int setLocalMediaPriority(int priority, boolean preemptive);

    public abstract void setStreamAlignmentProperty(boolean enable);

    /**
     * The two overloads are separate abstract methods, so nothing here makes the two-argument form
     * call the forceEnable one, and each implementation must supply both. The same holds for every
     * other overload pair in this class.
     */
    public abstract int enableVirtualBackground(boolean enable, NERtcVirtualBackgroundSource backgroundSource);

    public abstract int enableVirtualBackground(boolean enable, NERtcVirtualBackgroundSource backgroundSource, boolean forceEnable);

    public abstract int takeLocalSnapshot(NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback);

    public abstract int takeRemoteSnapshot(long uid, NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback);

    /**
     * Raw frame pushes return boolean, while pushExternalVideoEncodedFrame returns int, so callers
     * read the two results differently.
     */
    public abstract boolean pushExternalVideoFrame(NERtcVideoFrame videoFrame);

    public abstract boolean pushExternalVideoFrame(NERtcVideoStreamType streamType, NERtcVideoFrame videoFrame);

    public abstract int pushExternalVideoEncodedFrame(NERtcVideoStreamType streamType, NERtcVideoEncodedFrame encodedFrame);

    public abstract int setVideoStreamLayerCount(NERtcVideoStreamLayerCount layerCount);

    public abstract int setPreDecodeObserver(NERtcPreDecodeObserver observer);

    public abstract int setVideoEncoderQosObserver(NERtcVideoEncoderQosObserver observer);

    public abstract int setVideoCorrectionConfig(NERtcVideoCorrectionConfiguration config);

    public abstract int startASRCaption(NERtcASRCaptionConfig config);

    public abstract int stopASRCaption();

    /**
     * Start and update take a configuration, while stop, pause and resume take no argument, so
     * those three cannot select one relay among several.
     */
    public abstract int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config);

    public abstract int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config);

    public abstract int stopChannelMediaRelay();

    public abstract int pauseChannelMediaRelay();

    public abstract int resumeChannelMediaRelay();

    public abstract int setLocalPublishFallbackOption(int option);

    public abstract int setRemoteSubscribeFallbackOption(int option);

    public abstract int setSubscribeAudioAllowlist(long[] uids);

    public abstract int setSubscribeAudioBlocklist(long[] uids, NERtcAudioStreamType streamType);

    public abstract int setVoiceBeautifierPreset(int preset);

    public abstract int setAudioEffectPreset(int preset);

    public abstract int setLocalVoicePitch(double pitch);

    public abstract int setLocalVoiceReverbParam(NERtcReverbParam reverbParam);

    public abstract int setLocalVoiceEqualization(int bandFrequency, int bandGain);

    public abstract int setAudioFocusMode(int focusMode);

    public abstract int stopAllEffects();

    public abstract int muteAudioForPlayStreaming(String streamId, boolean mute);

    public abstract int muteVideoForPlayStreaming(String streamId, boolean mute);

    public abstract int sendData(NERtcDataExternalFrame dataFrame);

    /**
     * Takes the flag before the uid, as setRemoteHighPriorityAudioStream does.
     * subscribeRemoteSubStreamAudio and subscribeRemoteSubStreamVideo below take the uid first, so
     * swapped arguments of the same types are easy to miss.
     */
    public abstract int subscribeRemoteData(boolean subscribe, long uid);

    public abstract int enableLocalData(boolean enable);

    public abstract void setCallbackHandler(Handler handler);

    public abstract NERtcChannel createChannel(String channelName);

    public abstract int subscribeRemoteSubStreamAudio(long uid, boolean subscribe);

    public abstract int subscribeRemoteSubStreamVideo(long uid, boolean subscribe);

    /**
     * Each camera capability has a matching query: exposure position, focus, torch and zoom.
     * setCameraZoomFactor returns void, unlike the other camera setters, and it takes a float
     * factor while getCameraMaxZoom and getCameraCurrentZoom return ints.
     */
    public abstract int setCameraExposurePosition(float x, float y);

    public abstract boolean isCameraExposurePositionSupported();

    public abstract int setCameraFocusPosition(float x, float y);

    public abstract boolean isCameraFocusSupported();

    public abstract int setCameraTorchOn(boolean on);

    public abstract boolean isCameraTorchSupported();

    public abstract void setCameraZoomFactor(float factor);

    public abstract boolean isCameraZoomSupported();

    public abstract int getCameraMaxZoom();

    public abstract int getCameraCurrentZoom();

    public abstract int getCurrentCamera();

    /**
     * Returns NERtcCore.getInstance() under the NERtcEx type. This compiles only because that
     * method's return type is assignable to NERtcEx, so callers reach the core engine through this
     * abstract API.
     */
    public static NERtcEx getInstance() {
        return NERtcCore.getInstance();
    }

    /**
     * Forwards to NERtcCore.preLoad and returns nothing, so the caller gets no status from it.
     */
    public static void preLoad() {
        NERtcCore.preLoad();
    }

    /**
     * Main and sub-stream external audio mirror each other: each has a source setter taking
     * sampleRate and channels, a raw-frame push and an encoded-frame push. pullExternalAudioFrame
     * instead takes a caller-supplied ByteBuffer and a length.
     */
    public abstract int setExternalAudioSource(boolean enable, int sampleRate, int channels);

    public abstract int setExternalSubStreamAudioSource(boolean enable, int sampleRate, int channels);

    public abstract int pushExternalAudioFrame(NERtcAudioExternalFrame audioFrame);

    public abstract int pushExternalSubStreamAudioFrame(NERtcAudioExternalFrame audioFrame);

    public abstract int pushExternalAudioEncodedFrame(NERtcAudioEncodedFrame encodedFrame);

    public abstract int pushExternalSubStreamAudioEncodedFrame(NERtcAudioEncodedFrame encodedFrame);

    public abstract int pullExternalAudioFrame(ByteBuffer buffer, int length);

    public abstract int setLocalExternalVideoRenderer(NERtcVideoStreamType streamType, NERtcExternalVideoRenderer renderer);

    public abstract int setRemoteExternalVideoRenderer(NERtcVideoStreamType streamType, long uid, NERtcExternalVideoRenderer renderer);

    /**
     * Speakerphone, record-device mute and playout-device mute each pair a boolean query with an
     * int-returning setter.
     */
    public abstract boolean isSpeakerphoneOn();

    public abstract int setSpeakerphoneOn(boolean on);

    public abstract boolean isRecordDeviceMute();

    public abstract int setRecordDeviceMute(boolean mute);

    public abstract boolean isPlayoutDeviceMute();

    public abstract int setPlayoutDeviceMute(boolean mute);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int adjustChannelPlaybackSignalVolume(int volume);

    public abstract int adjustLoopBackRecordingSignalVolume(int volume);

    public abstract int adjustUserPlaybackSignalVolume(long uid, int volume);

    /**
     * Mixing calls take no id, so they address a single mixing source, whereas the effect calls
     * below are each keyed by an int effectId. Duration and positions are longs, while volumes and
     * pitch are ints with matching getters.
     */
    public abstract int startAudioMixing(NERtcCreateAudioMixingOption option);

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract int stopAudioMixing();

    public abstract long getAudioMixingDuration();

    public abstract long getAudioMixingCurrentPosition();

    public abstract int setAudioMixingPosition(long position);

    public abstract int getAudioMixingPlaybackVolume();

    public abstract int setAudioMixingPlaybackVolume(int volume);

    public abstract int getAudioMixingSendVolume();

    public abstract int setAudioMixingSendVolume(int volume);

    public abstract int setAudioMixingPitch(int pitch);

    public abstract int getAudioMixingPitch();

    public abstract int startAudioRecording(String filePath, int sampleRate, int quality);

    public abstract int startAudioRecordingWithConfig(NERtcAudioRecordingConfiguration config);

    public abstract int stopAudioRecording();

    /**
     * Every per-effect call takes effectId first. pauseAllEffects, resumeAllEffects and the
     * earlier stopAllEffects take no id.
     */
    public abstract long getEffectDuration(int effectId);

    public abstract long getEffectCurrentPosition(int effectId);

    public abstract int setEffectPosition(int effectId, long position);

    public abstract int setEffectSendVolume(int effectId, int volume);

    public abstract int getEffectSendVolume(int effectId);

    public abstract int setEffectPlaybackVolume(int effectId, int volume);

    public abstract int getEffectPlaybackVolume(int effectId);

    public abstract int setEffectPitch(int effectId, int pitch);

    public abstract int getEffectPitch(int effectId);

    public abstract int pauseEffect(int effectId);

    public abstract int resumeEffect(int effectId);

    public abstract int pauseAllEffects();

    public abstract int resumeAllEffects();

    public abstract int stopEffect(int effectId);

    public abstract int playEffect(int effectId, NERtcCreateAudioEffectOption option);

    public abstract int setAudioFrameObserver(NERtcAudioFrameObserver observer);

    public abstract int setAudioProcessObserver(NERtcAudioProcessObserver observer);

    /**
     * These calls all take the same String streamId, and so do muteAudioForPlayStreaming and
     * muteVideoForPlayStreaming above. Push streaming below is started with a config and stopped
     * with no id at all.
     */
    public abstract int startPlayStreaming(String streamId, NERtcPlayStreamingConfig config);

    public abstract int stopPlayStreaming(String streamId);

    public abstract int pausePlayStreaming(String streamId);

    public abstract int resumePlayStreaming(String streamId);

    public abstract int setupPlayStreamingCanvas(String streamId, IVideoRender render);

    public abstract int startPushStreaming(NERtcPushStreamingConfig config);

    public abstract int stopPushStreaming();

    public abstract int setLocalVideoWatermarkConfigs(NERtcVideoStreamType streamType, NERtcVideoWatermarkConfig watermarkConfig);

    /**
     * Add and update take the full task info, while remove takes only a String taskId. Each
     * operation has its own callback type alongside the int return.
     */
    public abstract int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, AddLiveTaskCallback callback);

    public abstract int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, UpdateLiveTaskCallback callback);

    public abstract int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback callback);

    public abstract int setNERtcCallback(NERtcCallback callback);

    public abstract void setStatsObserver(NERtcStatsObserver observer);

    /**
     * The parameters argument is typed as HashMap, not Map, so a caller holding another Map
     * implementation must copy it into a HashMap first.
     */
    public abstract int reportCustomEvent(String eventName, String customIdentify, HashMap<String, Object> parameters);

    /**
     * Takes both NERtcVideoStreamType and NERtcRemoteVideoStreamType, with the uid first and the
     * subscribe flag last.
     */
    public abstract int subscribeRemoteVideoStream(long uid, NERtcVideoStreamType streamType, NERtcRemoteVideoStreamType remoteStreamType, boolean subscribe);

    public abstract int setRemoteVideoFrameObserver(NERtcFrameObserver observer);

    public abstract int enableAudioVolumeIndication(boolean enable, int interval);

    public abstract int enableAudioVolumeIndication(boolean enable, int interval, boolean enableVad);

    public abstract void setVideoCallback(NERtcVideoCallback callback, boolean textureWithI420);

    /**
     * Hands a Runnable to the implementation and returns int; when it runs is decided there.
     */
    public abstract int postOnGLThread(Runnable runnable);

    /**
     * Beauty assets come as add/remove pairs: each add takes a String path and returns int, and
     * each remove takes nothing and returns void. stopBeauty likewise returns void, while
     * startBeauty returns int.
     */
    public abstract int enableBeauty(boolean enable);

    public abstract int setBeautyFilterLevel(float level);

    public abstract int startBeauty();

    public abstract void stopBeauty();

    public abstract int setBeautyEffect(NERtcBeautyEffectType effectType, float level);

    public abstract int addBeautyFilter(String path);

    public abstract void removeBeautyFilter();

    public abstract int addBeautyMakeup(String path);

    public abstract void removeBeautyMakeup();

    public abstract int addBeautySticker(String path);

    public abstract void removeBeautySticker();

    public abstract int enableVideoCorrection(boolean enable);

    public abstract int enableSuperResolution(boolean enable);

    /**
     * enableEarback sets a volume together with the flag, while setEarbackVolume takes only the
     * volume.
     */
    public abstract int enableEarback(boolean enable, int volume);

    public abstract int setEarbackVolume(int volume);

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setExternalAudioRender(boolean enable, int sampleRate, int channels);

    public abstract int setExternalVideoSource(boolean enable);

    public abstract int setExternalVideoSource(NERtcVideoStreamType streamType, boolean enable);

    @Deprecated
    public abstract int enableDualStreamMode(boolean enable);

    public abstract int enableLocalSubStreamAudio(boolean enable);

    public abstract int muteLocalSubStreamAudio(boolean mute);

    /**
     * muteLocalVideoStream has this stream-typed overload and a plain one below. Sub-stream
     * canvases also get dedicated setup methods besides the stream-typed setupLocalVideoCanvas and
     * setupRemoteVideoCanvas.
     */
    public abstract int muteLocalVideoStream(NERtcVideoStreamType streamType, boolean mute);

    public abstract int setupLocalVideoCanvas(NERtcVideoStreamType streamType, IVideoRender render);

    public abstract int setupLocalSubStreamVideoCanvas(IVideoRender render);

    /**
     * Remote canvas setup takes the render before the uid.
     */
    public abstract int setupRemoteSubStreamVideoCanvas(IVideoRender render, long uid);

    public abstract int setupRemoteVideoCanvas(NERtcVideoStreamType streamType, IVideoRender render, long uid);

    public abstract int muteLocalVideoStream(boolean mute);

    public abstract int muteLocalAudioStream(boolean mute);

    public abstract int getConnectionState();

    public abstract int switchChannel(String token, String channelName);

    public abstract int switchChannel(String token, String channelName, NERtcJoinChannelOptions options);

    public abstract int getNetworkType();

    public abstract int sendSEIMsg(String message);

    public abstract int sendSEIMsg(String message, NERtcVideoStreamType streamType);

    public abstract int startLastmileProbeTest(LastmileProbeConfig config);

    public abstract int stopLastmileProbeTest();

    public abstract int switchCamera();

    public abstract int switchCameraWithPosition(int position);

    public abstract int enableEncryption(boolean enable, NERtcEncryptionConfig config);

    public abstract int enableMediaPub(int mediaType, boolean enable);

    /**
     * The same NERtcFeatureType can be queried two ways: as an int here, or as a boolean through
     * isFeatureSupported.
     */
    public abstract int getFeatureSupportedType(NERtcFeatureType featureType);

    public abstract int aiManualInterrupt(long uid);

    public abstract boolean isFeatureSupported(NERtcFeatureType featureType);
}
