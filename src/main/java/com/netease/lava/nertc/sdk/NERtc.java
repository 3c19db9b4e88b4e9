/*
 * Declares the engine's public API as abstract methods, leaving all behaviour to an implementing
 * subclass, and provides one concrete static method that reports the SDK version. Most calls
 * return an int status, while init and setParameters declare exceptions. Overloads that take an
 * NERtcVideoStreamType target one video stream; the forms without it leave the choice of stream to
 * the implementation.
 */
package com.netease.lava.nertc.sdk;

import android.content.Context;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

/** The audio/video engine facade the app uses; NERtcEx extends it and NERtcCore implements it. */
public abstract class NERtc {
    /** This SDK's version; its number matches the beauty assets NERtcCore ships (5.9.5). */
    public static NERtcVersion version() {
        // A new NERtcVersion is built on each call, so a caller can modify the returned object
        // without affecting later calls.
        NERtcVersion version = new NERtcVersion();
        version.versionName = "5.9.5";
        // The version code is the string "0" and the build type is 0; both are fixed literals
        // here.
        version.versionCode = "0";
        version.buildType = 0;
        return version;
    }
    public abstract int enableLocalAudio(boolean enable);
    public abstract int enableLocalVideo(boolean enable);
    public abstract String getParameter(String key, String message);
    /**
     * Declared to throw a checked Exception, so callers must catch or propagate any failure during
     * engine setup.
     */
    public abstract void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) throws Exception;
    public abstract int joinChannel(String token, String channelName, long uid);
    public abstract int leaveChannel();
    public abstract void release();
    public abstract int setAudioProfile(int profile, int scenario);
    public abstract int setAudioScenario(int scenario);
    public abstract int setCameraCaptureConfig(NERtcCameraCaptureConfig config);
    public abstract int setLocalVideoConfig(NERtcVideoConfig config);
    /**
     * IllegalArgumentException is unchecked, so callers are not forced to handle a rejected
     * setting even though it is declared.
     */
    public abstract void setParameters(NERtcParameters parameters) throws IllegalArgumentException;
    public abstract int setupLocalVideoCanvas(IVideoRender canvas);
    public abstract int setupRemoteVideoCanvas(IVideoRender canvas, long uid);
    public abstract int startVideoPreview();
    public abstract int stopVideoPreview();
    public abstract int subscribeAllRemoteAudioStreams(boolean subscribe);
    public abstract int subscribeRemoteAudioStream(long uid, boolean subscribe);
    public abstract int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe);
    public abstract int updatePermissionKey(String key);
    /**
     * These stream-type overloads let each video stream type be enabled, configured and previewed
     * separately.
     */
    public abstract int enableLocalVideo(NERtcVideoStreamType streamType, boolean enable);
    public abstract int setAudioProfile(int profile);
    public abstract int setCameraCaptureConfig(NERtcCameraCaptureConfig captureConfig, NERtcVideoStreamType streamType);
    public abstract int setLocalVideoConfig(NERtcVideoConfig config, NERtcVideoStreamType streamType);
    public abstract int startVideoPreview(NERtcVideoStreamType streamType);
    public abstract int stopVideoPreview(NERtcVideoStreamType streamType);
    public abstract int joinChannel(String token, String channelName, long uid, NERtcJoinChannelOptions options);
}
