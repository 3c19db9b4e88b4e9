/*
 * Bridges Java callers to a native engine: every public operation is a native method with no Java
 * body, and the only Java state is a set of long handles plus one read-write lock. The private
 * constructor has no Java caller here; it is marked for native callers, which supply the engine
 * and sink handles. Native code then reads and rewrites the handles through the annotated getters
 * and setters. The lock is never acquired in Java; its read and write halves are only handed out
 * through getReadLock and getWriteLock.
 */
package com.netease.yunxin.lite;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.model.LiteSDKASRCaptionConfig;
import com.netease.yunxin.lite.model.LiteSDKAudioFrameObserver;
import com.netease.yunxin.lite.model.LiteSDKAudioFrameRequestFormat;
import com.netease.yunxin.lite.model.LiteSDKCameraCaptureConfiguration;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioEffectOption;
import com.netease.yunxin.lite.model.LiteSDKCreateAudioMixingOption;
import com.netease.yunxin.lite.model.LiteSDKEngineParameter;
import com.netease.yunxin.lite.model.LiteSDKFrameObserver;
import com.netease.yunxin.lite.model.LiteSDKJoinParameter;
import com.netease.yunxin.lite.model.LiteSDKMediaCryptoConfig;
import com.netease.yunxin.lite.model.LiteSDKMediaRelayItem;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsObserver;
import com.netease.yunxin.lite.model.LiteSDKPlayStreamingConfig;
import com.netease.yunxin.lite.model.LiteSDKPreDecodeObserver;
import com.netease.yunxin.lite.model.LiteSDKReverbParam;
import com.netease.yunxin.lite.model.LiteSDKSessionInfo;
import com.netease.yunxin.lite.model.LiteSDKSpatializerRoomProperty;
import com.netease.yunxin.lite.model.LiteSDKTakeSnapshotCallback;
import com.netease.yunxin.lite.model.LiteSDKVideoCanvas;
import com.netease.yunxin.lite.model.LiteSDKVideoCorrectionConfiguration;
import com.netease.yunxin.lite.model.LiteSDKVideoEncodeConfig;
import com.netease.yunxin.lite.model.LiteSDKVideoEncoderQosObserver;
import com.netease.yunxin.lite.model.LiteSDKVirtualBackgroundSource;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamTaskCallback;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamTaskInfo;
import com.netease.yunxin.lite.video.encode.watermark.LiteSDKVideoWatermarkConfig;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The class is public and non-final, but its only constructor is private, so instances come from
 * native code or reflection rather than from new.
 */
@Keep
public class LiteEngine {
    /**
     * Set by the constructor and replaceable through setNativeHandle. Java never interprets this
     * value; it only stores it so native callers can fetch it again with getNativeHandle.
     */
    private long mNativeHandle;
    /**
     * Also filled by the constructor, and changed afterwards only through setSinkNativeHandle.
     */
    private long mSinkNativeHandle;
    /**
     * This observer handle and the five after it are not touched by the constructor, so each reads
     * 0 until its setter runs. Each is assigned only in its own setter.
     */
    private long mAudioFrameObserverNativeHandle;
    private long mVideoFrameObserverNativeHandle;
    private long mMediaStatsObserverNativeHandle;
    /**
     * Unlike its siblings, the packet observer handle has public accessors further down, so Java
     * code outside this class can read it and overwrite it as well.
     */
    private long mPacketObserverNativeHandle;
    private long mPreDecodeObserverNativeHandle;
    private long mVideoEncoderQosObserverNativeHandle;
    /**
     * Many threads may hold the read half together, while the write half excludes all others. A
     * thread holding the write half may also take the read half. Because the field is final, both
     * getters below return views of this same lock on every call.
     */
    private final ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    /**
     * Only the two handles passed in are stored. For example, constructing with (h, s) gives
     * getNativeHandle() == h and getSinkNativeHandle() == s, and every observer getter returns 0.
     */
    @CalledByNative
    private LiteEngine(long nativeHandle, long sinkHandle) {
        mNativeHandle =  nativeHandle;
        mSinkNativeHandle = sinkHandle;
    }

    /**
     * Returns the shared read view without locking it, so the caller must call lock and unlock
     * itself and pair them.
     */
    @CalledByNative
    private Lock getReadLock() {
        return mReadWriteLock.readLock();
    }

    /**
     * Also returned unlocked. A thread that holds only the read half blocks if it then asks for
     * this write half, because ReentrantReadWriteLock never upgrades a read hold to a write hold.
     */
    @CalledByNative
    private Lock getWriteLock() {
        return mReadWriteLock.writeLock();
    }

    @CalledByNative
    private long getAudioFrameObserverNativeHandle() {
        return mAudioFrameObserverNativeHandle;
    }

    @CalledByNative
    private long getMediaStatsObserverNativeHandle() {
        return mMediaStatsObserverNativeHandle;
    }

    @CalledByNative
    private long getNativeHandle() {
        return mNativeHandle;
    }

    @CalledByNative
    private long getPreDecodeObserverNativeHandle() {
        return mPreDecodeObserverNativeHandle;
    }

    @CalledByNative
    private long getSinkNativeHandle() {
        return mSinkNativeHandle;
    }

    @CalledByNative
    private long getVideoEncoderQosObserverNativeHandle() {
        return mVideoEncoderQosObserverNativeHandle;
    }

    @CalledByNative
    private long getVideoFrameObserverNativeHandle() {
        return mVideoFrameObserverNativeHandle;
    }

    /**
     * The setters are plain field stores that do not take mReadWriteLock themselves, so any
     * ordering against the getters rests with whoever calls them.
     */
    @CalledByNative
    private void setAudioFrameObserverNativeHandle(long handle) {
        mAudioFrameObserverNativeHandle = handle;
    }

    @CalledByNative
    private void setMediaStatsObserverNativeHandle(long handle) {
        mMediaStatsObserverNativeHandle = handle;
    }

    @CalledByNative
    private void setNativeHandle(long handle) {
        mNativeHandle = handle;
    }

    @CalledByNative
    private void setPreDecodeObserverNativeHandle(long handle) {
        mPreDecodeObserverNativeHandle = handle;
    }

    @CalledByNative
    private void setSinkNativeHandle(long handle) {
        mSinkNativeHandle = handle;
    }

    @CalledByNative
    private void setVideoEncoderQosObserverNativeHandle(long handle) {
        mVideoEncoderQosObserverNativeHandle = handle;
    }

    @CalledByNative
    private void setVideoFrameObserverNativeHandle(long handle) {
        mVideoFrameObserverNativeHandle = handle;
    }

    /**
     * From here on, each native method's body lives in the loaded native library, and its return
     * value is produced there. Java adds no argument checks, so null objects, null arrays and
     * out-of-range numbers pass straight through.
     */
    public native int addExtraTemplate(int templateId, String templateName);

    public native int addLiveStreamTask(LiteSDKLiveStreamTaskInfo taskInfo, LiteSDKLiveStreamTaskCallback liveStreamCallback);

    public native int adjustChannelPlaybackSignalVolume(int volume);

    public native int adjustLoopbackRecordingSignalVolume(int volume);

    public native int adjustPlaybackSignalVolume(int volume);

    public native int adjustRecordingSignalVolume(int volume);

    public native int adjustUserPlaybackSignalVolume(long uid, int volume);

    public native int aiManualInterrupt(long uid);

    public native int destroyBeauty();

    public native int enableAudioVolumeIndication(boolean enable, long interval, boolean smooth);

    public native int enableBeauty(boolean enable);

    public native int enableDualStreamMode(boolean enabled);

    public native int enableEarback(boolean enabled, int volume);

    public native int enableLocalAudio(boolean enabled, int mediaParamType);

    public native int enableLocalData(boolean enable);

    public native int enableLocalVideo(boolean enabled, int mediaParamType);

    public native int enableLocalVideoCorrection(boolean enable);

    /**
     * resultData and callback are Android screen-projection platform types, and they are forwarded
     * unchanged. Nothing in Java checks that the Intent is non-null when enable is true.
     */
    public native int enableLoopbackRecording(boolean enable, Intent resultData, MediaProjection.Callback callback);

    public native int enableMediaCrypto(LiteSDKMediaCryptoConfig config);

    public native int enableMediaPub(boolean enable, int mediaMask);

    public native int enableSpatializer(boolean enable, boolean applyToTeam);

    public native int enableSpatializerRoomEffects(boolean enable);

    public native int enableSuperResolution(boolean enable);

    public native int enableVirtualBackground(boolean enable, LiteSDKVirtualBackgroundSource source);

    public native int enableVirtualBackgroundForce(boolean enable, LiteSDKVirtualBackgroundSource source, boolean force);

    public native int executePrivateApi(String param);

    public native int getAudioMixingCurrentPosition();

    public native int getAudioMixingDuration();

    public native int getAudioMixingPitch();

    public native int getAudioMixingPlaybackVolume();

    public native int getAudioMixingSendVolume();

    public native int getBeautyEffectValue(int type, Float value);

    public native String getChannelName();

    public native int getConnectionState();

    public native float getCameraMaxZoom();

    public native float getCameraCurrentZoom();

    public native int getCurrentCamera();

    public native long getEffectCurrentPosition(int soundId);

    public native long getEffectDuration(int soundId);

    public native int getEffectPitch(int soundId);

    public native int getEffectPlaybackVolume(int soundId);

    public native int getEffectSendVolume(int soundId);

    public native int getFeatureSupportedType(int featureType);

    public native long getMainChannelUid();

    public native long getNtpTimeOffset();

    /**
     * Public rather than private like the other handle getters, so both native code and ordinary
     * Java callers can read the packet observer handle.
     */
    @CalledByNative
    public long getPacketObserverNativeHandle() {
        return mPacketObserverNativeHandle;
    }

    public native String getParameters(String key, String value);

    public native boolean getLoudspeakerMode();

    public native int getNetworkType();

    public native LiteSDKSessionInfo getRoomSessionInfo();

    public native int initBeauty(String license);

    public native int initSpatializer();

    public native boolean isPlayoutDeviceMute();

    public native boolean isRecordDeviceMute();

    public native boolean isChannelJoinedWithUserId(String roomId, long uid);

    public native boolean isFeatureSupport(int featureType);

    public native int leave();

    public native int initialize(LiteSDKEngineParameter  parameter);

    public native int join(LiteSDKJoinParameter  parameter);

    public native int muteLocalAudio(boolean enabled, int mediaParamType);

    public native int muteLocalVideo(boolean enabled, int mediaParamType);

    public native boolean isCameraTorchOn();

    public native boolean isCameraTorchSupported();

    public native boolean isCameraZoomSupported();

    public native boolean isCameraFocusSupported();

    public native boolean isCameraExposurePositionSupported();

    public native int mutePlayStreaming(String streamId, int mediaParamType, boolean enabled);

    public native int pauseAllEffects();

    public native int pauseAudioMixing();

    public native int pauseEffect(int soundId);

    public native int pauseMediaRelayInfos();

    public native int pausePlayStreaming(String url);

    public native int playEffect(int soundId, LiteSDKCreateAudioEffectOption effectOption);

    /**
     * The byte count is passed separately from the buffer, and Java does not compare it with the
     * buffer's capacity or position. Callers must keep the two consistent themselves.
     */
    public native int pullExternalAudioFrame(ByteBuffer frame, int bytes);

    /**
     * The ten positional parameters include several adjacent ints of the same type. The compiler
     * cannot catch two of them passed in swapped order, so callers must follow this exact
     * sequence.
     */
    public native int pushExternalAudioEncodedFrame(int xxreserved1, byte[] data, long uSrcTime, int xFrequency, int xChannel, int xxreserved, int bufsz, int xCodec,
                                                    int xFrameType, int xLevel);

    /**
     * As with the encoded variant, the raw byte array travels alongside separate int and long
     * fields. Nothing here ties the array length to the sample rate or the frame size.
     */
    public native int pushExternalAudioFrame(byte[] data, int type, int xSampleRate, int xxreserved1, long timestamp, int ststus);

    /**
     * The status argument is an int array rather than a scalar, in the middle of an otherwise
     * scalar list. The frame size is supplied separately from the data array's own length.
     */
    public native int pushExternalVideoEncodedFrame(int xCodec, int frameSize, int frameType, int[] ststus, byte[] data, long timestamp, int xxreserved1, int layer_idx);

    /**
     * xWidth and xStride are given independently of the data array. No Java code checks that data
     * is long enough for the stride and width it is described with.
     */
    public native int pushExternalVideoFrame(int xWidth, byte[] data, int xStride, int mediaParamType, int xScanType, long xStartTime,int xxreserved,int degress);

    public native int removeExtraTemplate(int templateId);

    public native int removeLiveStreamTask(String taskId, LiteSDKLiveStreamTaskCallback liveStreamCallback);

    public native int reportApiEvent(String paramType, int timestamp, String param);

    public native int reportCustomEvent(String event, String param, String label);

    public native int reportNotifyConsEvent(String param, long type);

    public native int resumeAllEffects();

    public native int resumeAudioMixing();

    public native int resumeEffect(int soundId);

    public native int resumeMediaRelayInfos();

    public native int resumePlayStreaming(String streamId);

    public native int sendData(byte[] data, long timestamp);

    public native int sendSEIMessage(String message, int count);

    public native int setAudioEffectPreset(int preset);

    public native int setAudioFocusMode(int mode);

    public native int setAudioFrameObserver(LiteSDKAudioFrameObserver audioFrameListener);

    public native int setAudioMixingPitch(int pitch);

    public native int setAudioMixingPlaybackVolume(int volume);

    public native int setAudioMixingPosition(long position);

    public native int setAudioMixingSendVolume(int volume);

    public native int setAudioProfile(int profile);

    public native int setAudioProfileAndScenario(int profile, int scene);

    public native int setAudioRecvRange(int width, int height, int playRatio);

    public native int setAudioScenario(int scenario);

    /**
     * The user list is taken as a whole array with no count argument, so its length is the array's
     * own length. An empty array is passed through as is.
     */
    public native int setAudioSubscribeOnlyBy(long[] users);

    public native int setBeautyEffect(int type, float level);

    public native int setChannelProfile(int profile);

    public native int setCameraCaptureConfig(LiteSDKCameraCaptureConfiguration config, int direction);

    public native int setCameraTorchOn(boolean on);

    public native int setCameraZoomFactor(float zoom);

    public native int setCameraFocusPosition(float x, float y);

    public native int setCameraExposurePosition(float x, float y);

    public native int setCloudProxy(int proxy);

    public native int setEarbackVolume(int volume);

    public native int setEffectPitch(int soundId, int pitch);

    public native int setEffectPlaybackVolume(int soundId, int volume);

    public native int setEffectPosition(int soundId, long pos);

    public native int setEffectSendVolume(int soundId, int volume);

    public native int setExternalAudioRender(boolean enable, int format, int channel);

    public native int setExternalAudioSource(boolean enable, int xSampleRate, int xChannel, int samplePerCall);

    public native int setExternalVideoSource(boolean enable, int isScreenShare);

    public native int setHighPriorityRemoteAudioStream(boolean enabled, long priority, int mediaPramType);

    public native int setInitializeDone(long done);

    public native int setLocalMediaPriority(int mode, boolean nextMode);

    public native int setLocalVideoCorrectionConfig(boolean enableCorrection, LiteSDKVideoCorrectionConfiguration configuration);

    public native int setLocalVideoMirrorMode(int type, int mirrorMode);

    public native int setLocalVideoWatermarkConfigs(int z_order, LiteSDKVideoWatermarkConfig config);

    public native int setLocalVoiceEqualization(int bandFreq, int bandGain);

    public native int setLocalVoicePitch(double frequency);

    public native int setLocalVoiceReverbParam(LiteSDKReverbParam configuration);

    public native int setLoudspeakerMode(boolean enabled);

    public native int setMediaStatsObserver(LiteSDKMediaStatsObserver statsObserver);

    public native int setMixedAudioFrameParameters(LiteSDKAudioFrameRequestFormat paramsformat);

    /**
     * A public counterpart of the private setters above. It stores the handle without locking, so
     * a Java caller can replace the value that getPacketObserverNativeHandle returns.
     */
    @CalledByNative
    public void setPacketObserverNativeHandle(long handle) {
        mPacketObserverNativeHandle = handle;
    }

    public native int setPlaybackAudioFrameParameters(LiteSDKAudioFrameRequestFormat paramsformat);

    public native int setPlaybackBeforeMixingAudioFrameParameters(LiteSDKAudioFrameRequestFormat paramsformat);

    public native int setPlayoutDeviceMute(boolean mute);

    public native int setPreDecodeObserver(LiteSDKPreDecodeObserver observer);

    public native int setPublishFallbackOption(int option);

    public native int setRangeAudioMode(int mode);

    public native int setRangeAudioTeamID(int teamID);

    public native int setRecordDeviceMute(boolean mute);

    public native int setRecordingAudioFrameParameters(LiteSDKAudioFrameRequestFormat paramsformat);

    public native int setRemoteVideoFrameObserver(LiteSDKFrameObserver observer);

    public native int setSpatializerRoomProperty(LiteSDKSpatializerRoomProperty property);

    public native int setSpatializerRenderMode(int mode);

    public native int setStreamAlignmentProperty(boolean audio);

    /**
     * Unlike setSubscribeAudioAllowlist, this takes an explicit count next to the array. For
     * example, uids of length 4 with uidNumber 2 still passes all four elements, and how many of
     * them count is decided natively.
     */
    public native int setSubscribeAudioBlocklist(long[] uids, int uidNumber);

    public native int setSubscribeAudioAllowlist(long[] uids);

    public native int setSubscribeFallbackOption(int option);

    public native int setUserRole(int role);

    public native int setVideoEncoderConfig(LiteSDKVideoEncodeConfig configuration, int mirror_mode);

    public native int setVideoEncoderQosObserver(LiteSDKVideoEncoderQosObserver observer);

    public native int setVideoStreamLayerCount(int count);

    public native int setVoiceBeautifierPreset(int preset);

    public native int setupLocalCanvas(int zOrder, LiteSDKVideoCanvas canvas);

    public native int setupPlayStreamingCanvas(String streamId, LiteSDKVideoCanvas canvas);

    public native int setupRemoteCanvas(long uid, int zOrder, LiteSDKVideoCanvas canvas);

    public native int startASRCaption(LiteSDKASRCaptionConfig config);

    public native int startAudioDump();

    public native int startAudioDumpWithType(int audioDumpType);

    public native int startAudioMixing(LiteSDKCreateAudioMixingOption createAudioMixingOption);

    public native int startAudioRecording(String path, int quality, int enable);

    public native int startAudioRecordingWithConfig(String path, int xsampleRate, int sampleRate, int type, int quality);

    /**
     * Takes an array of relay items. updateMediaRelayInfos accepts the same element type, so one
     * configuration array can serve both the start call and later updates.
     */
    public native int startMediaRelayInfos(LiteSDKMediaRelayItem[] relayConfigurations);

    public native int startPlayStreaming(String url, LiteSDKPlayStreamingConfig configuration);

    public native int startPreview(int mediaParamType);

    public native int startPushStreaming(String url, LiteSDKJoinParameter parameter);

    public native int startScreenCapture(LiteSDKVideoEncodeConfig configuration);

    public native int stopASRCaption();

    public native int stopAllEffects();

    public native int stopAudioDump();

    public native int stopAudioMixing();

    public native int stopAudioRecording();

    public native int stopEffect(int soundId);

    public native int stopMediaRelayInfos();

    public native int stopPlayStreaming(String code);

    public native int stopPreview(int mediaParamType);

    public native int stopPushStreaming();

    public native int stopScreenCapture();

    public native int subscribeAllRemoteAudio(boolean enabled);

    public native int subscribeRemoteAudio(boolean enabled, long uid, int mediaParamType);

    public native int subscribeRemoteData(boolean subscribe, long timestamp);

    public native int subscribeRemoteVideo(boolean enabled, int streamType, int mediaParamType, long uid);

    public native int switchCamera();

    public native int switchCameraWithPosition(int position);

    /**
     * Takes the same LiteSDKJoinParameter type as join, so one parameter object can be reused when
     * moving between channels.
     */
    public native int switchChannel(LiteSDKJoinParameter liteSdkJoinParam);

    public native int takeLocalSnapshot(int descType, LiteSDKTakeSnapshotCallback callback);

    public native int takeRemoteSnapshot(long uid, int descType, LiteSDKTakeSnapshotCallback callback);

    /**
     * Java does not reset mNativeHandle or any observer handle here. Their values change only if
     * native code calls the matching setters.
     */
    public native int unInitialize();

    public native int updateLiveStreamTask(LiteSDKLiveStreamTaskInfo taskInfo, LiteSDKLiveStreamTaskCallback callback);

    public native int updateMediaRelayInfos(LiteSDKMediaRelayItem[] configurations);

    public native int updatePermissionKey(String key);

    public native int updateScreenCaptureParameters(LiteSDKVideoEncodeConfig configuration);

    /**
     * Four float arrays are passed with no length arguments, and Java does not check their sizes.
     * Each array's own length is all the native side receives about its extent.
     */
    public native int updateSelfPosition(float[] viewmat, float[] right, float[] rvec, float[] up);

    /**
     * Like every native method above, this one takes no Java-side lock. Any use of the read or
     * write lock around it happens in native code through the getters near the top.
     */
    public native int uploadSdkInfo();
}
