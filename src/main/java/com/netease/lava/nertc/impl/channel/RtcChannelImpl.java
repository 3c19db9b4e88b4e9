/*
 * Adapts the public channel API onto one LiteEngine per channel: almost every method takes this
 * object's lock, returns 30005 through engineIsNull once the engine is gone, and otherwise
 * converts its arguments with LiteHelper and forwards them. Engine events reach the app through a
 * single NERtcSinkWrapper, which is also the sink of a short-lived probe engine used for last-mile
 * tests. All channel objects share one list. The constructor appends itself and release() removes
 * itself, while join checks and getMainChannelUid read across the list. Raw external video frames
 * are turned into I420 in place before reaching the engine, using per-stream buffers and, for
 * textures, a GL handler kept in mExternalVideoMap until the source is disabled or the channel is
 * released.
 */
package com.netease.lava.nertc.impl.channel;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.impl.NERtcSinkWrapper;
import com.netease.lava.nertc.impl.VideoFrameUtils;
import com.netease.lava.nertc.impl.audio.NERtcAudioFrameObserverWrapper;
import com.netease.lava.nertc.impl.lite.LiteHelper;
import com.netease.lava.nertc.impl.live.NERtcLiveStreamCallbackWrapper;
import com.netease.lava.nertc.impl.live.NERtcLiveStreamHelper;
import com.netease.lava.nertc.impl.stats.NERtcStatsObserverWrapper;
import com.netease.lava.nertc.impl.wrapper.NERtcFrameObserverWrapper;
import com.netease.lava.nertc.impl.wrapper.NERtcPreDecodeObserverWrapper;
import com.netease.lava.nertc.impl.wrapper.NERtcSnapshotCallbackWrapper;
import com.netease.lava.nertc.impl.wrapper.NERtcVideoEncoderQosObserverWrapper;
import com.netease.lava.nertc.sdk.LastmileProbeConfig;
import com.netease.lava.nertc.sdk.NERtcASRCaptionConfig;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcDataExternalFrame;
import com.netease.lava.nertc.sdk.NERtcExternalVideoRenderer;
import com.netease.lava.nertc.sdk.NERtcFeatureType;
import com.netease.lava.nertc.sdk.NERtcJoinChannelOptions;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.NERtcVideoCorrectionConfiguration;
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
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRenderMode;
import com.netease.lava.nertc.sdk.audio.NERtcSpatializerRoomProperty;
import com.netease.lava.nertc.sdk.cdn.NERtcPlayStreamingConfig;
import com.netease.lava.nertc.sdk.cdn.NERtcPushStreamingConfig;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.encryption.NERtcEncryptionConfig;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeObserver;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcExternalVideoRendererWrapper;
import com.netease.lava.nertc.sdk.video.NERtcFrameObserver;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcTextureView;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncodedFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncoderQosObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamLayerCount;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkConfig;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase14Impl;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.SurfaceViewRenderer;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.YuvConverter;
import com.netease.lava.webrtc.YuvHelper;
import com.netease.yunxin.lite.LiteEngine;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.LiteProbeEngine;
import com.netease.yunxin.lite.model.LiteSDKEngineConfig;
import com.netease.yunxin.lite.model.LiteSDKEngineParameter;
import com.netease.yunxin.lite.model.LiteSDKProbeConfig;
import com.netease.yunxin.lite.model.LiteSDKReverbParam;
import com.netease.yunxin.lite.model.LiteSDKSessionInfo;
import com.netease.yunxin.lite.model.LiteSDKVideoCanvas;
import com.netease.yunxin.lite.util.CommonUtils;
import com.netease.yunxin.lite.util.LiteYuvHelper;
import com.netease.yunxin.lite.util.LooperUtils;
import com.netease.yunxin.lite.util.ThreadUtils;
import com.netease.yunxin.lite.video.VideoViewActionListener;
import com.netease.yunxin.lite.video.render.TextureViewRenderer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tips: 其他适配方法需调用engineIsNull保护 不允许其他场景使用engineIsNull检测返回值
 */
public class RtcChannelImpl extends NERtcChannel implements VideoViewActionListener {
    /**
     * The engine is handed this sink at construction, and so is every probe engine. Callbacks, the
     * main-channel flag, the audio process observer and the callback handler are all set on it, so
     * replacing it would detach all event delivery for this channel.
     */
    private final NERtcSinkWrapper mSinkWrapper = new NERtcSinkWrapper();
    /**
     * Shared by every channel object built with the same list, and its order matters:
     * getMainChannelUid treats index 0 as the main channel. The constructor appends this channel
     * and release() removes it. The list object also serves as the lock that keeps engine teardown
     * apart from cross-channel join checks.
     */
    private final List<RtcChannelImpl> mChannelList;

    /**
     * Per-stream state for pushed external frames, keyed by stream type. Null is a legal key used
     * by the one-argument overloads, which is why release() clears the main, sub and null entries.
     * An entry exists only after setExternalVideoSource succeeds with enable true.
     */
    private final HashMap<NERtcVideoStreamType, ExternalVideoInfo> mExternalVideoMap = new HashMap<>();
    /**
     * Keeps the last key passed to updatePermissionKey. It is assigned before the engine call and
     * kept whatever the engine returns.
     */
    private String permissionSecretKey;
    /**
     * Created in the constructor and set to null by release(). Every forwarding method tests it
     * through engineIsNull first, so after release the channel answers with fallback values
     * instead of touching the engine.
     */
    private LiteEngine mLiteEngine;
    private String mChannelName;
    /**
     * The log tag includes the channel name and is rebuilt by setChannelName, so log lines follow
     * a rename.
     */
    private String TAG;
    /**
     * A separate engine used only for last-mile probe tests. It is non-null from a started probe
     * until stopLastmileProbeTest or a failed start clears it. joinChannel refuses to join while
     * its connection state is nonzero.
     */
    private LiteProbeEngine mProbeEngine;

    /**
     * isMainChanel is passed to the sink, so setMainChannelNERtcCallback later affects only the
     * channel created as main. Callers must hand every channel the same channelList, because joins
     * and the main uid are resolved across it.
     */
    public RtcChannelImpl(String channelName, NERtcCallback callback, boolean isMainChanel,
                          List<RtcChannelImpl> channelList) {
        TAG = "RtcChannelImpl" + "_" + channelName;
        Logging.i(TAG, "new RtcChannelImpl");
        mChannelName = channelName;
        synchronized (this) {
            // The engine is created with the sink before the callback is stored on the sink.
            // initialize runs with default parameters straight after, so every method sees an
            // initialized engine until release().
            mLiteEngine = LiteEngineCenter.createEngine(new LiteSDKEngineConfig(), mSinkWrapper);
            mLiteEngine.initialize(new LiteSDKEngineParameter());
            mSinkWrapper.setCallback(callback, isMainChanel);
            mChannelList = channelList;
            // Registration comes last, after the engine exists, so a channel iterating the list
            // finds this one with a usable engine. Appending here also makes the first channel
            // constructed the one that getMainChannelUid reads.
            mChannelList.add(this);
        }
    }

    /**
     * Runs on the GL handler's thread, posted from releaseExternalVideo, because that is the
     * thread the EGL base was made current on. Each resource is nulled after release, so a second
     * run finds nothing and does nothing.
     */
    public static void releaseExternalVideoTask(RtcChannelImpl channel, ExternalVideoInfo info) {
        if (info.externalEglBase != null) {
            info.externalEglBase.release();
            info.externalEglBase = null;
        }
        if (info.yuvConverter != null) {
            info.yuvConverter.release();
            info.yuvConverter = null;
        }
        Logging.i(channel.TAG, "release egl handler end");
    }

    /**
     * Runs on the dedicated GL thread while the pushing thread blocks. The new EGL base shares the
     * context that was current on the pushing thread, so that thread's texture ids are readable
     * here. The dummy pbuffer surface gives makeCurrent a surface to bind, since there is no
     * window. The call is skipped while a base already exists.
     */
    public static void initExternalEglBase(ExternalVideoInfo info, EGLContext sharedContext) {
        if (info.externalEglBase == null) {
            info.externalEglBase =
                    EglBase.create(new EglBase14Impl.Context(sharedContext), EglBase.ConfigType.kConfigType_PIXEL_BUFFER);
            info.externalEglBase.createDummyPbufferSurface();
            info.externalEglBase.makeCurrent();
        }
    }

    /**
     * Replaces any previous state for this stream. The old GL handler, thread and buffers are
     * released first, so they are not left running when put overwrites the map entry.
     */
    private void createExternalVideo(NERtcVideoStreamType streamType) {
        releaseExternalVideo(streamType);
        ExternalVideoInfo externalVideoInfo = new ExternalVideoInfo();
        mExternalVideoMap.put(streamType, externalVideoInfo);
    }


    /**
     * For the SDK's own view types, the inner renderer is unwrapped and given a log name and an
     * FPS report interval of 2000. Any other IVideoRender, null included, is passed as is. The
     * hash code, external-render flag and buffer type are all derived from the outer object, not
     * from the unwrapped renderer.
     */
    private LiteSDKVideoCanvas createLiteSDKVideoCanvas(IVideoRender videoView, String logName) {
        LiteSDKVideoCanvas canvas = new LiteSDKVideoCanvas();
        if (videoView instanceof NERtcVideoView) {
            canvas.render = ((NERtcVideoView) videoView).mVideoView;
            canvas.mirrorMode = ((NERtcVideoView) videoView).mirrorMode;
            ((SurfaceViewRenderer) canvas.render).setLogName(logName);
            ((SurfaceViewRenderer) canvas.render).setReportFpsInterval(2000);
        } else if (videoView instanceof NERtcTextureView) {
            canvas.render = ((NERtcTextureView) videoView).mVideoView;
            canvas.mirrorMode = ((NERtcTextureView) videoView).mirrorMode;
            ((TextureViewRenderer) canvas.render).setLogName(logName);
            ((TextureViewRenderer) canvas.render).setReportFpsInterval(2000);
        } else {
            // External renderer wrappers take this branch. The external-renderer setters keep the
            // computed useExternalRender, while the view-based canvas setup methods overwrite it
            // with false.
            canvas.render = videoView;
        }
        canvas.renderHashCode = CommonUtils.getHashCode(videoView == null ? null : videoView);
        canvas.useExternalRender = LiteHelper.isExternalRender(videoView);
        canvas.bufferType = LiteHelper.getBufferType(videoView);
        return canvas;
    }

    /**
     * Returns true when the engine is gone, and logs msg only when it is non-null, so callers
     * passing null check silently. Each caller maps true to its own fallback: 30005 for most int
     * methods, false, an empty string, an empty session info, or the stored channel name.
     */
    private boolean engineIsNull(String msg) {
        if (mLiteEngine == null) {
            if (msg != null) {
                Logging.e(TAG, "engine is null , msg is " + msg);
            }
            return true;
        }
        return false;
    }

    /**
     * Read from another channel's getMainChannelUid while holding this channel's lock. It returns
     * 0 once this channel has been released.
     */
    private synchronized long getChannelUid() {
        if (engineIsNull(null)) {
            return 0;
        }
        return mLiteEngine.getMainChannelUid();
    }

    /**
     * Held under the shared list's lock, not this channel's: another channel asks while it holds
     * its own lock, and taking this one too could deadlock two channels that join at once.
     */
    private boolean isChannelJoinedWithUserId(String channelName, long uid) {
        synchronized (mChannelList) {
            // A released channel answers false, so it never blocks another channel from joining
            // with the same name and uid.
            if (engineIsNull(null)) {
                return false;
            }
            return mLiteEngine.isChannelJoinedWithUserId(channelName, uid);
        }
    }

    /**
     * Stops the GL side of one stream. It returns early when no handler was ever created, which
     * leaves such an entry in the map; createExternalVideo's put replaces it later.
     */
    private void releaseExternalVideo(NERtcVideoStreamType streamType) {
        ExternalVideoInfo info = mExternalVideoMap.get(streamType);
        if (info == null || info.eglHandler == null) {
            return;
        }
        Logging.i(TAG, "release egl handler start");
        // The release task is posted before the quit request, so it is already queued when the
        // dedicated GL looper is told to quit safely. A caller's own looper is left running.
        info.eglHandler.post(() -> releaseExternalVideoTask(this, info));
        if (info.eglThread != null) {
            LooperUtils.quitSafely(info.eglHandler);
        }
        info.eglHandler = null;

        if (info.eglThread != null) {
            try {
                // Waits at most 200 ms for the GL thread to run the release task and exit, then
                // goes on regardless. An interrupt leaves eglThread set, but the map entry is
                // still removed below.
                info.eglThread.join(200);
                info.eglThread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Reached only when a handler existed. Once the entry is removed, pushes for this stream
        // return false until setExternalVideoSource enables it again.
        mExternalVideoMap.remove(streamType);
    }

    /**
     * 添加外部绘制模板
     */
    public synchronized int addExtraTemplate(int type, String path) {
        // This is the guard pattern used by most methods below: log the arguments, return 30005
        // without an engine, otherwise forward. Here the type and path go to the engine unchanged.
        if (engineIsNull("addExtraTemplate type:" + type + " path:" + path)) {
            return 30005;
        }
        return mLiteEngine.addExtraTemplate(type, path);
    }

    @Override
    public synchronized int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo,
                                              AddLiveTaskCallback callback) {
        if (engineIsNull("addLiveStreamTask taskInfo:" + taskInfo +
                " ，callback: " + callback)) {
            return 30005;
        }
        // The public task info is converted to the engine's model and the callback is wrapped, so
        // the engine reports results to the wrapper it was given.
        return mLiteEngine.addLiveStreamTask(NERtcLiveStreamHelper.convertLiveStreamTaskInfo(taskInfo),
                new NERtcLiveStreamCallbackWrapper(callback));
    }

    @Override
    public synchronized int adjustChannelPlaybackSignalVolume(int volume) {
        if (engineIsNull("adjustChannelPlaybackSignalVolume, volume: " + volume)) {
            return 30005;
        }
        // Negative volumes are rejected with 30003, but only after the engine check, so a released
        // channel reports 30005 even for a bad value. Zero and any positive value pass, and no
        // upper bound is applied here; for example 400 goes straight to the engine.
        if (volume < 0) {
            Logging.e(TAG, "adjustChannelPlaybackSignalVolume invalid param with volume: " + volume);
            return 30003;
        }
        return mLiteEngine.adjustChannelPlaybackSignalVolume(volume);
    }

    @Override
    public synchronized int adjustLoopBackRecordingSignalVolume(int volume) {
        if (engineIsNull("adjustLoopBackRecordingSignalVolume, volume: " + volume)) {
            return 30005;
        }
        // Same order of checks as the channel playback volume: the engine first, then any volume
        // below 0 is rejected with 30003.
        if (volume < 0) {
            Logging.e(TAG, "adjustLoopBackRecordingSignalVolume invalid param with volume: " + volume);
            return 30003;
        }
        return mLiteEngine.adjustLoopbackRecordingSignalVolume(volume);
    }

    /**
     * Unlike the adjust methods that range-check, this one forwards any volume, negative included,
     * once the engine exists.
     */
    public synchronized int adjustPlaybackSignalVolume(int volume) {
        if (engineIsNull("adjustPlaybackSignalVolume volume:" + volume)) {
            return 30005;
        }
        return mLiteEngine.adjustPlaybackSignalVolume(volume);
    }

    /**
     * Forwards the volume without a range check as well.
     */
    public synchronized int adjustRecordingSignalVolume(int volume) {
        if (engineIsNull("adjustRecordingSignalVolume volume:" + volume)) {
            return 30005;
        }
        return mLiteEngine.adjustRecordingSignalVolume(volume);
    }

    @Override
    public synchronized int adjustUserPlaybackSignalVolume(long uid, int volume) {
        if (engineIsNull("adjustUserPlaybackSignalVolume uid: " + uid
                + " ,volume: " + volume)) {
            return 30005;
        }
        // A volume below 0 gives 30003. The uid itself is not checked here; any value is handed to
        // the engine.
        if (volume < 0) {
            Logging.e(TAG, "adjustUserPlaybackSignalVolume invalid param with volume: " + volume);
            return 30003;
        }
        return mLiteEngine.adjustUserPlaybackSignalVolume(uid, volume);

    }


    /**
     * The uid is forwarded to the engine unchanged.
     */
    public synchronized int aiManualInterrupt(long uid) {
        if (engineIsNull("aiManualInterrupt dstUid:" + uid)) {
            return 30005;
        }
        return mLiteEngine.aiManualInterrupt(uid);
    }

    /**
     * Asks every registered channel, this one included, each under the shared list's lock.
     * Returns true as soon as one reports channelName joined with uid.
     */
    public boolean checkHasJoined(String channelName, long uid) {
        // Each element's query takes the list's lock for its own check. An empty list yields
        // false. Example: joining channel name a with uid 5 returns true here only if some
        // registered channel's engine reports a as joined with 5.
        boolean hasJoined = false;
        for (RtcChannelImpl channel : mChannelList) {
            if (channel.isChannelJoinedWithUserId(channelName, uid)) {
                hasJoined = true;
                break;
            }
        }
        return hasJoined;
    }


    public synchronized int destroyBeauty() {
        if (engineIsNull("destroyBeauty")) {
            return 30005;
        }
        return mLiteEngine.destroyBeauty();
    }

    @Override
    public synchronized int enableAudioVolumeIndication(boolean enable, int interval,
                                                        boolean enableVad) {
        if (engineIsNull("enableAudioVolumeIndication, enable:" + enable
                + ", interval:" + interval + ", enableVad: " + enableVad)) {
            return 30005;
        }
        // The interval check applies only when enabling: the interval must be at least 100 and a
        // multiple of 100. Example: 300 passes, 250 fails because 250 % 100 is 50, and 50 fails
        // for being below 100. With enable false, any interval, even 0, is forwarded.
        if (enable && (interval < 100 || (interval % 100) != 0)) {
            Logging.i(TAG, "enableAudioVolumeIndication param error");
            return 30003;
        }
        return mLiteEngine.enableAudioVolumeIndication(enable, interval, enableVad);
    }

    public synchronized int enableBeauty(boolean enabled) {
        if (engineIsNull("enableBeauty enable:" + enabled)) {
            return 30005;
        }
        return mLiteEngine.enableBeauty(enabled);
    }

    @Override
    public synchronized int enableDualStreamMode(boolean enable) {
        if (engineIsNull("enableDualStreamMode: " + enable)) {
            return 30005;
        }
        return mLiteEngine.enableDualStreamMode(enable);
    }

    public synchronized int enableEarback(boolean enable, int volume) {
        if (engineIsNull("enableEarback enable:" + enable + " volume:" + volume)) {
            return 30005;
        }
        return mLiteEngine.enableEarback(enable, volume);
    }

    @Override
    public synchronized int enableEncryption(boolean enable, NERtcEncryptionConfig config) {
        if (engineIsNull("enable: " + enable + " NERtcEncryptionConfig option: " + config)) {
            return 30005;
        }
        // The enable flag and the config are merged into one engine crypto config by LiteHelper.
        // The config is forwarded as given, so how a null config is treated rests with that
        // converter.
        return mLiteEngine.enableMediaCrypto(LiteHelper.getLiteMediaCryptoConfig(enable, config));
    }

    @Override
    public synchronized int enableLocalAudio(boolean enable) {
        if (engineIsNull("enableLocalAudio ,enable: " + enable)) {
            return 30005;
        }
        // The second argument selects the audio stream. It is 0 here, while
        // enableLocalSubStreamAudio makes the same call with 1.
        return mLiteEngine.enableLocalAudio(enable, 0);
    }


    @Override
    public synchronized int enableLocalData(boolean enable) {
        if (engineIsNull("enableLocalData enabled: " + enable)) {
            return 30005;
        }
        return mLiteEngine.enableLocalData(enable);
    }

    @Override
    public synchronized int enableLocalSubStreamAudio(boolean enable) {
        if (engineIsNull("enableLocalSubStreamAudio: " + enable)) {
            return 30005;
        }
        return mLiteEngine.enableLocalAudio(enable, 1);
    }

    @Override
    public int enableLocalVideo(boolean enable) {
        // The one-argument overloads in this class pass null as the stream type and leave its
        // mapping to LiteHelper.getLiteMediaStreamType.
        return enableLocalVideo(null, enable);
    }

    @Override
    public synchronized int enableLocalVideo(NERtcVideoStreamType streamType, boolean enable) {
        if (engineIsNull("enableLocalVideo: " + enable + " ,streamType: "
                + streamType)) {
            return 30005;
        }
        // The engine takes the enable flag first and the converted stream type second.
        return mLiteEngine.enableLocalVideo(enable, LiteHelper.getLiteMediaStreamType(streamType));
    }

    @Override
    public synchronized int enableLoopbackRecording(boolean enable, Intent intent
            , MediaProjection.Callback callback) {
        if (engineIsNull("enableLoopbackRecording, enable: " + enable + " intent: "
                + intent + " callback: " + callback)) {
            return 30005;
        }
        // The projection intent and callback are forwarded untouched. There is no null check on
        // the intent here, unlike startScreenCapture.
        return mLiteEngine.enableLoopbackRecording(enable, intent, callback);
    }

    @Override
    public synchronized int enableMediaPub(int mediaType, boolean enable) {
        if (engineIsNull("enableMediaPub , mediaType: " + mediaType + " ,enable: " + enable)) {
            return 30005;
        }
        // The engine call takes the flag before the media type, the reverse of this method's own
        // parameter order.
        return mLiteEngine.enableMediaPub(enable, mediaType);
    }

    @Override
    public synchronized int enableSpatializer(boolean enable, boolean applyToTeam) {
        if (engineIsNull("enableSpatializer enable:" + enable + " applyToTeam:" + applyToTeam)) {
            return 30005;
        }
        // applyToTeam is passed straight through alongside enable.
        return mLiteEngine.enableSpatializer(enable, applyToTeam);
    }

    @Override
    public synchronized int enableSpatializerRoomEffects(boolean enable) {
        if (engineIsNull("enableSpatializerRoomEffects enable:" + enable)) {
            return 30005;
        }
        return mLiteEngine.enableSpatializerRoomEffects(enable);
    }

    public synchronized int enableSuperResolution(boolean enabled) {
        if (engineIsNull("enableSuperResolution enable:" + enabled)) {
            return 30005;
        }
        return mLiteEngine.enableSuperResolution(enabled);
    }

    public synchronized int enableVideoCorrection(boolean enabled) {
        if (engineIsNull("enableVideoCorrection enable:" + enabled)) {
            return 30005;
        }
        // Maps to the engine's local video correction switch. The correction parameters themselves
        // come from setVideoCorrectionConfig.
        return mLiteEngine.enableLocalVideoCorrection(enabled);
    }

    public synchronized int enableVirtualBackground(boolean enabled, NERtcVirtualBackgroundSource backgroundSource) {
        if (engineIsNull("enableVirtualBackground enabled:" + enabled + " backgroundSource:" + backgroundSource)) {
            return 30005;
        }
        return mLiteEngine.enableVirtualBackground(enabled, LiteHelper.getLiteVirtualBackgroundSource(backgroundSource));
    }

    public synchronized int enableVirtualBackground(boolean enabled, NERtcVirtualBackgroundSource backgroundSource,
                                                    boolean force) {
        if (engineIsNull("enableVirtualBackground enabled:" + enabled + " backgroundSource:" + backgroundSource
                + " force:" + force)) {
            return 30005;
        }
        // The three-argument form calls a separate engine method that takes force. The
        // two-argument form above calls enableVirtualBackground without it.
        return mLiteEngine.enableVirtualBackgroundForce(enabled,
                LiteHelper.getLiteVirtualBackgroundSource(backgroundSource), force);
    }

    public synchronized int executePrivateApi(String parameters) {
        if (engineIsNull("executePrivateApi parameters:" + parameters)) {
            return 30005;
        }
        // The parameter string goes to the engine unparsed.
        return mLiteEngine.executePrivateApi(parameters);
    }

    /**
     * Without an engine, the value 30005 comes back through the same long that otherwise carries
     * the engine's position. The other position and duration getters below follow the same rule.
     */
    public synchronized long getAudioMixingCurrentPosition() {
        if (engineIsNull("getAudioMixingCurrentPosition")) {
            return 30005;
        }
        return mLiteEngine.getAudioMixingCurrentPosition();
    }

    public synchronized long getAudioMixingDuration() {
        if (engineIsNull("getAudioMixingDuration")) {
            return 30005;
        }
        return mLiteEngine.getAudioMixingDuration();
    }

    public synchronized int getAudioMixingPitch() {
        if (engineIsNull("getAudioMixingPitch")) {
            return 30005;
        }
        return mLiteEngine.getAudioMixingPitch();
    }

    public synchronized int getAudioMixingPlaybackVolume() {
        if (engineIsNull("getAudioMixingPlaybackVolume")) {
            return 30005;
        }
        return mLiteEngine.getAudioMixingPlaybackVolume();
    }

    public synchronized int getAudioMixingSendVolume() {
        if (engineIsNull("getAudioMixingSendVolume")) {
            return 30005;
        }
        return mLiteEngine.getAudioMixingSendVolume();
    }

    public synchronized int getCameraCurrentZoom() {
        if (engineIsNull("getCameraCurrentZoom")) {
            return 30005;
        }
        // The engine's zoom value is cast to int, dropping any fraction; for example 2.5 becomes
        // 2. getCameraMaxZoom below does the same.
        return (int) mLiteEngine.getCameraCurrentZoom();
    }

    public synchronized int getCameraMaxZoom() {
        if (engineIsNull("getCameraMaxZoom")) {
            return 30005;
        }
        return (int) mLiteEngine.getCameraMaxZoom();
    }

    /**
     * Prefers the name the engine reports. It falls back to the stored name when the engine is
     * gone or reports an empty name, so the constructor's or setChannelName's value is returned in
     * those cases.
     */
    @Override
    public synchronized String getChannelName() {
        if (engineIsNull(null)) {
            return mChannelName;
        }
        String channelName = mLiteEngine.getChannelName();
        return TextUtils.isEmpty(channelName) ? mChannelName : channelName;
    }

    @Override
    public synchronized int getConnectionState() {
        // Returns 0 rather than an error code when there is no engine, and otherwise maps the
        // engine state through LiteHelper.
        if (engineIsNull(null)) {
            return 0;
        }
        return LiteHelper.liteChannelStateToSDK(mLiteEngine.getConnectionState());
    }

    /**
     * Checks silently by passing null, unlike most getters here, then returns the engine's camera
     * value.
     */
    public synchronized int getCurrentCamera() {
        if (engineIsNull(null)) {
            return 30005;
        }
        return mLiteEngine.getCurrentCamera();
    }

    public synchronized long getEffectCurrentPosition(int effectId) {
        if (engineIsNull("getEffectCurrentPosition effectId:" + effectId)) {
            return 30005;
        }
        return mLiteEngine.getEffectCurrentPosition(effectId);
    }

    public synchronized long getEffectDuration(int effectId) {
        if (engineIsNull("getEffectDuration effectId:" + effectId)) {
            return 30005;
        }
        return mLiteEngine.getEffectDuration(effectId);
    }

    public synchronized int getEffectPitch(int effectId) {
        if (engineIsNull("getEffectPitch effectId:" + effectId)) {
            return 30005;
        }
        return mLiteEngine.getEffectPitch(effectId);
    }

    public synchronized int getEffectPlaybackVolume(int effectId) {
        if (engineIsNull("getEffectPlaybackVolume effectId:" + effectId)) {
            return 30005;
        }
        return mLiteEngine.getEffectPlaybackVolume(effectId);
    }

    public synchronized int getEffectSendVolume(int effectId) {
        if (engineIsNull("getEffectSendVolume")) {
            return 30005;
        }
        return mLiteEngine.getEffectSendVolume(effectId);
    }

    @Override
    public synchronized int getFeatureSupportedType(NERtcFeatureType featureType) {
        if (engineIsNull("getFeatureSupportedType featureType: " + featureType)) {
            return 30005;
        }
        // The enum's ordinal is what reaches the engine, so the declaration order of
        // NERtcFeatureType is part of the contract. A null featureType throws at ordinal() after
        // the engine check.
        return mLiteEngine.getFeatureSupportedType(featureType.ordinal());
    }

    /**
     * Treats the first registered channel as the main one and asks it for its uid under that
     * channel's lock. It yields 0 when the list is empty or that channel has been released. It is
     * not synchronized itself, so joinChannel(String) can call it before taking this channel's
     * lock.
     */
    public long getMainChannelUid() {
        long uid = 0;
        if (mChannelList.size() > 0) {
            uid = mChannelList.get(0).getChannelUid();
        }
        return uid;
    }

    public synchronized int getNetworkType() {
        if (engineIsNull("getNetworkType")) {
            return 30005;
        }
        return mLiteEngine.getNetworkType();
    }

    public synchronized long getNtpTimeOffset() {
        if (engineIsNull("getNtpTimeOffset")) {
            return 30005;
        }
        return mLiteEngine.getNtpTimeOffset();
    }

    /**
     * Returns an empty string when there is no engine. The key is translated by LiteHelper before
     * the lookup, while extraInfo is passed as is.
     */
    public synchronized String getParameter(String parameterKey, String extraInfo) {
        if (engineIsNull("getParameter parameterKey:" + parameterKey + " extraInfo:" + extraInfo)) {
            return "";
        }
        return mLiteEngine.getParameters(LiteHelper.getLitePrivateParamKey(parameterKey), extraInfo);
    }


    /**
     * With no engine, a new empty session info is returned, so callers get an object rather than
     * null.
     */
    public synchronized LiteSDKSessionInfo getRoomSessionInfo() {
        if (engineIsNull("getRoomSessionInfo")) {
            return new LiteSDKSessionInfo();
        }
        return mLiteEngine.getRoomSessionInfo();
    }

    public synchronized int initBeauty(String resourcesPath) {
        if (engineIsNull("initBeauty path:" + resourcesPath)) {
            return 30005;
        }
        return mLiteEngine.initBeauty(resourcesPath);
    }

    @Override
    public synchronized int initSpatializer() {
        if (engineIsNull("initSpatializer")) {
            return 30005;
        }
        return mLiteEngine.initSpatializer();
    }


    public synchronized boolean isCameraExposurePositionSupported() {
        if (engineIsNull("isCameraExposurePositionSupported")) {
            return false;
        }
        return mLiteEngine.isCameraExposurePositionSupported();
    }

    public synchronized boolean isCameraFocusSupported() {
        if (engineIsNull("isCameraFocusSupported")) {
            return false;
        }
        return mLiteEngine.isCameraFocusSupported();
    }

    public synchronized boolean isCameraTorchSupported() {
        if (engineIsNull("isCameraTorchSupported")) {
            return false;
        }
        return mLiteEngine.isCameraTorchSupported();
    }

    public synchronized boolean isCameraZoomSupported() {
        if (engineIsNull("isCameraZoomSupported")) {
            return false;
        }
        return mLiteEngine.isCameraZoomSupported();
    }

    public synchronized boolean isFeatureSupported(NERtcFeatureType featureType) {
        if (engineIsNull("isFeatureSupported featureType:" + featureType)) {
            return false;
        }
        // Sends the ordinal like getFeatureSupportedType does, but answers false instead of 30005
        // when there is no engine.
        return mLiteEngine.isFeatureSupport(featureType.ordinal());
    }

    public synchronized boolean isPlayoutDeviceMute() {
        if (engineIsNull("isPlayoutDeviceMute")) {
            return false;
        }
        return mLiteEngine.isPlayoutDeviceMute();
    }

    public synchronized boolean isRecordDeviceMute() {
        if (engineIsNull("isRecordDeviceMute")) {
            return false;
        }
        return mLiteEngine.isRecordDeviceMute();
    }

    public synchronized boolean isSpeakerphoneOn() {
        if (engineIsNull("isSpeakerphoneOn")) {
            return false;
        }
        // The speakerphone state reported here is the engine's loudspeaker mode.
        return mLiteEngine.getLoudspeakerMode();
    }

    @Override
    public int joinChannel(String token) {
        // Joins with the uid of the first registered channel. That uid is 0 when the list is empty
        // or that channel has been released.
        return joinChannel(token, getMainChannelUid(), null);
    }

    @Override
    public int joinChannel(String token, long uid) {
        return joinChannel(token, uid, null);
    }

    /**
     * The checks run in order and stop at the first failure. The engine must exist; no registered
     * channel may already be joined to this name with this uid (30004); no probe test may be in
     * progress (30005). Only then does the engine join. Example: the main channel has joined room
     * as uid 7, so a second channel object for room joining with uid 7 is refused with 30004.
     */
    @Override
    public synchronized int joinChannel(String token, long uid, NERtcJoinChannelOptions channelOptions) {
        Logging.i(TAG, "joinChannel, token:" + token + ", channelName:" + mChannelName + ", uid:" + uid + ", channelOptions:" + (channelOptions != null ? channelOptions.toString() : ""));
        if (engineIsNull("joinChannel")) {
            return 30005;
        }
        if (checkHasJoined(mChannelName, uid)) {
            Logging.e(TAG, "channel: " + mChannelName + " has already joined with: " + uid);
            JSONObject json = new JSONObject();
            try {
                json.put("cname", mChannelName);
                json.put("local_uid", uid);
                json.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The refused join is reported through this channel's own engine with cname, local_uid
            // and token, even though no join was attempted.
            mLiteEngine.reportApiEvent("joinChannel", 30004,
                    json.toString());
            return 30004;
        }
        // A probe engine whose state is still nonzero blocks the join. A probe engine back at
        // state 0 does not block it, even though mProbeEngine is still set.
        if (mProbeEngine != null && mProbeEngine.getConnectionState() != 0) {
            Logging.e(TAG, "engine is in probe status");
            JSONObject json = new JSONObject();
            try {
                json.put("errorInfo", "engine is in probe status");
                json.put("channelName", mChannelName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mLiteEngine.reportApiEvent("joinChannel", 30005,
                    json.toString());
            return 30005;
        }
        // Options may be null. LiteHelper builds the join parameter from the stored channel name,
        // not from a name the engine reports.
        return mLiteEngine.join(LiteHelper.getLiteJoinParameter(token, mChannelName, uid, channelOptions));
    }

    @Override
    public synchronized int leaveChannel() {
        if (engineIsNull("leaveChannel")) {
            return 30005;
        }
        // Leaves through the engine only. The engine, the list registration and the external video
        // state stay in place; release() is what tears them down.
        return mLiteEngine.leave();
    }

    @Override
    public synchronized void mirrorChange(int videoViewType, boolean open) {
        if (engineIsNull("mirrorChange streamType: " + videoViewType + " ,mirror: " + open)) {
            return;
        }
        // Reached through the view action listener registered in the local and play-streaming
        // canvas setup methods. open maps to 1 and closed to 2 for the engine, and the view type
        // is passed through as the stream type.
        mLiteEngine.setLocalVideoMirrorMode(videoViewType, open ? 1 : 2);
    }

    @Override
    public synchronized int muteLocalAudioStream(boolean mute) {
        if (engineIsNull("muteLocalAudioStream, mute: " + mute)) {
            return 30005;
        }
        // 0 selects the main audio stream here, while muteLocalSubStreamAudio passes 1 to the same
        // engine call.
        return mLiteEngine.muteLocalAudio(mute, 0);
    }

    @Override
    public synchronized int muteLocalSubStreamAudio(boolean mute) {
        if (engineIsNull("muteLocalSubStreamAudio: " + mute)) {
            return 30005;
        }
        return mLiteEngine.muteLocalAudio(mute, 1);
    }

    @Override
    public int muteLocalVideoStream(boolean mute) {
        return muteLocalVideoStream(mute, null);
    }

    @Override
    public synchronized int muteLocalVideoStream(boolean mute, NERtcVideoStreamType streamType) {
        if (engineIsNull("muteLocalVideoStream: ,streamType: " + streamType)) {
            return 30005;
        }
        // The engine takes the mute flag first and the converted stream type second.
        return mLiteEngine.muteLocalVideo(mute, LiteHelper.getLiteMediaStreamType(streamType));
    }

    public synchronized int mutePlayStreaming(String taskId, int mediaType, boolean bMute) {
        if (engineIsNull("mutePlayStreaming")) {
            return 30005;
        }
        // The taskId and mute arguments are forwarded unchecked, as in the other taskId-keyed
        // play-streaming controls.
        return mLiteEngine.mutePlayStreaming(taskId, mediaType, bMute);
    }


    public synchronized int pauseAllEffects() {
        if (engineIsNull("pauseAllEffects")) {
            return 30005;
        }
        return mLiteEngine.pauseAllEffects();
    }

    /**
     * 暂停伴音播放
     */
    public synchronized int pauseAudioMixing() {
        if (engineIsNull("pauseAudioMixing")) {
            return 30005;
        }
        return mLiteEngine.pauseAudioMixing();
    }

    @Override
    public synchronized int pauseChannelMediaRelay() {
        if (engineIsNull("pauseChannelMediaRelay")) {
            return 30005;
        }
        return mLiteEngine.pauseMediaRelayInfos();
    }

    public synchronized int pauseEffect(int effectId) {
        if (engineIsNull("pauseEffect effectId:" + effectId)) {
            return 30005;
        }
        return mLiteEngine.pauseEffect(effectId);
    }

    public synchronized int pausePlayStreaming(String taskId) {
        if (engineIsNull("pausePlayStreaming")) {
            return 30005;
        }
        return mLiteEngine.pausePlayStreaming(taskId);
    }

    public synchronized int playEffect(int effectId, NERtcCreateAudioEffectOption option) {
        if (engineIsNull("playEffect")) {
            return 30005;
        }
        // The public option is converted by LiteHelper. effectId is the same key that the pause,
        // resume, stop, volume and position methods take.
        return mLiteEngine.playEffect(effectId, LiteHelper.getLiteAudioEffectOption(option));
    }

    public synchronized int pullExternalAudioFrame(ByteBuffer audioData, int size) {
        if (engineIsNull("pullExternalAudioFrame buffer:" + audioData + " len:" + size)) {
            return 30005;
        }
        // The caller's buffer and size are handed to the engine; size is not compared with the
        // buffer's capacity here.
        return mLiteEngine.pullExternalAudioFrame(audioData, size);
    }

    public synchronized int pushExternalAudioEncodedFrameInternal(int audioType, NERtcAudioEncodedFrame encodeFrame) {
        if (engineIsNull("pushExternalAudioEncodedFrameInternal audioType:" + audioType + " frame:" + encodeFrame)) {
            return 30005;
        }
        // The frame is unpacked into separate engine arguments, and a missing payload type falls
        // back to 111. A null encodeFrame throws when its fields are read.
        return mLiteEngine.pushExternalAudioEncodedFrame(audioType, encodeFrame.data, encodeFrame.timeStampUs, encodeFrame.sampleRate,
                encodeFrame.channels, encodeFrame.samplesPerChannel, encodeFrame.encodedLen, encodeFrame.encodedTimestamp,
                encodeFrame.payloadType == null ? 111 : encodeFrame.payloadType.intValue, encodeFrame.rmsLevel
        );
    }

    public synchronized int pushExternalAudioFrame(NERtcAudioExternalFrame audioFrame, int codecOption) {
        if (engineIsNull("pushExternalAudioFrame")) {
            return 30005;
        }
        // A null frame is rejected with 30003, but only after the engine check. codecOption goes
        // to the engine unchanged.
        if (audioFrame == null) {
            Logging.e(TAG, "frame is null");
            return 30003;
        }

        return mLiteEngine.pushExternalAudioFrame(audioFrame.audioData, audioFrame.samplesPerChannel,
                audioFrame.sampleRate, audioFrame.numberOfChannels, audioFrame.syncTimestamp, codecOption);
    }


    /**
     * 推送外部输入的编码视频帧
     */
    public synchronized int pushExternalVideoEncodedFrame(NERtcVideoStreamType streamType, NERtcVideoEncodedFrame frame) {
        if (engineIsNull("pushExternalVideoEncodedFrame streamType: " + streamType + "encodedFrame:" + frame)) {
            return 30005;
        }
        // A null codec type falls back to 3 and a null frame type to 1. NAL lengths and NAL data
        // travel as separate arrays, with width and height taken from the frame.
        return mLiteEngine.pushExternalVideoEncodedFrame(LiteHelper.getLiteMediaStreamType(streamType),
                frame.codecType == null ? 3 : frame.codecType.intValue,
                frame.frameType == null ? 1 : frame.frameType.intValue,
                frame.nalLengths, frame.nalData, frame.timestampUs, frame.width, frame.height);
    }

    @Override
    public boolean pushExternalVideoFrame(NERtcVideoFrame videoFrame) {
        return pushExternalVideoFrame(null, videoFrame);
    }

    /**
     * Every pushed frame is turned into I420 before reaching the engine, and videoFrame.data and
     * videoFrame.format are rewritten on the caller's object. The method returns false with no
     * engine, with no entry for this stream type, or when texture conversion yields nothing;
     * otherwise it returns true only when the engine returns 0. Formats other than the four
     * handled cases are forwarded unchanged.
     */
    @Override
    public synchronized boolean pushExternalVideoFrame(NERtcVideoStreamType streamType, NERtcVideoFrame videoFrame) {
        ExternalVideoInfo info = mExternalVideoMap.get(streamType);

        if (engineIsNull("pushExternalVideoFrame") || info == null) {
            return false;
        }
        switch (videoFrame.format) {
            case TEXTURE_OES:
            case TEXTURE_RGB:
                // The GL handler is created once per stream entry, on the first texture frame, and
                // is reused until releaseExternalVideo.
                if (info.eglHandler == null) {
                    // A thread without a looper cannot host a Handler, so a dedicated GL thread is
                    // started and given an EGL base that shares the caller's current context. A
                    // thread that already has a looper gets a Handler on its own looper and no
                    // separate EGL base.
                    if (Looper.myLooper() == null) {
                        info.eglThread = new HandlerThread("NERtc_External_GLThread");
                        info.eglThread.start();
                        info.eglHandler = new Handler(info.eglThread.getLooper());
                        info.yuvConverter = new YuvConverter();
                        // This must be read on the pushing thread before the switch, since a
                        // freshly started GL thread has no current context.
                        EGLContext sharedContext = EGL14.eglGetCurrentContext();
                        //初始化EGL
                        ThreadUtils.runOnThreadBlocking(info.eglHandler, () -> initExternalEglBase(info, sharedContext));
                    } else {
                        info.eglHandler = new Handler();
                        info.yuvConverter = new YuvConverter();
                    }
                }

                // TEXTURE_RGB maps to an RGB texture buffer and TEXTURE_OES to an OES one. The
                // frame's transform matrix is converted to an Android Matrix for the buffer.
                VideoFrame.TextureBuffer.Type type = videoFrame.format == NERtcVideoFrame.Format.TEXTURE_RGB ?
                        VideoFrame.TextureBuffer.Type.RGB : VideoFrame.TextureBuffer.Type.OES;
                // The buffer gets the handler and the converter so that toI420 can read the
                // texture through that handler. The trailing release callback is null, so
                // releasing the buffer runs no extra cleanup for the caller's texture.
                VideoFrame.Buffer textureBuffer = new TextureBufferImpl(videoFrame.width, videoFrame.height, type,
                        videoFrame.textureId, RendererCommon.convertMatrixToAndroidGraphicsMatrix(videoFrame.transformMatrix),
                        info.eglHandler, info.yuvConverter, null);
                VideoFrame.I420Buffer i420Buffer = textureBuffer.toI420();
                if (i420Buffer == null) {
                    return false;
                }
                // The direct buffer and the byte array are sized to one I420 frame,
                // width*height*3/2 bytes, and reallocated only when that size changes. Example:
                // 640x480 gives 307200 luma bytes plus 2*76800 chroma bytes, 460800 in all.
                if (info.byteBuffer == null || info.byteBuffer.limit() != textureBuffer.getWidth() * textureBuffer.getHeight() * 3 / 2) {
                    info.byteBuffer =
                            ByteBuffer.allocateDirect(textureBuffer.getWidth() * textureBuffer.getHeight() * 3 / 2);
                    info.rawI420 = new byte[info.byteBuffer.capacity()];
                }
                info.byteBuffer.position(0);
                // The source strides come from the converted buffer, while the copy is laid out at
                // the frame's width and height.
                YuvHelper
                        .I420Copy(i420Buffer.getDataY(), i420Buffer.getStrideY(), i420Buffer.getDataU(),
                                i420Buffer.getStrideU(), i420Buffer.getDataV(), i420Buffer.getStrideV(),
                                info.byteBuffer, videoFrame.width, videoFrame.height);
                // The buffer is rewound before the bulk get, so the whole frame lands in rawI420,
                // whose length equals the buffer's capacity.
                info.byteBuffer.position(0);
                info.byteBuffer.get(info.rawI420);
                // The frame now points at rawI420, which the next push on this stream reuses. A
                // caller that keeps this frame will see its data overwritten at that point.
                videoFrame.data = info.rawI420;

                // Both buffers are released once their contents are copied, because the pixels now
                // live in rawI420.
                i420Buffer.release();
                textureBuffer.release();
                videoFrame.format = NERtcVideoFrame.Format.I420;
                break;
            case RGBA:
            case NV21:
                // RGBA keeps the value 4 and NV21 switches it to 2. The number tells LiteYuvHelper
                // which input layout to read.
                int liteFormat = 4;

                // 这里第一次时创建了一个buffer，避免下次调用时逻辑相同
                if (info.rawI420 == null
                        || info.rawI420.length != videoFrame.width * videoFrame.height * 3 / 2) {
                    // Sized like the texture path. Alternating between 1280x720 and 640x360 frames
                    // therefore reallocates on every switch: 1382400 bytes, then 345600.
                    info.rawI420 = new byte[videoFrame.width * videoFrame.height * 3 / 2];
                }
                if (videoFrame.format != NERtcVideoFrame.Format.RGBA) {
                    liteFormat = 2;
                }
                // The converted frame is written into rawI420, and then data and format are
                // switched just as in the texture path.
                LiteYuvHelper.nativeToI420(videoFrame.data,
                        liteFormat,
                        videoFrame.width,
                        videoFrame.height,
                        info.rawI420);
                videoFrame.data = info.rawI420;
                videoFrame.format = NERtcVideoFrame.Format.I420;
                break;
            default:
        }

        // Colour range and matrix are converted to the engine's ints after any format change. The
        // timestamp sent is the wall-clock time of this push, not a value taken from the frame.
        int colorRange = VideoFrameUtils.getIntValueByVideoFrameRange(videoFrame.colorRange);
        int colorMatrix = VideoFrameUtils.getIntValueByVideoFrameMatrix(videoFrame.colorMatrix);
        int status = mLiteEngine.pushExternalVideoFrame(LiteHelper.getLiteMediaStreamType(streamType),
                videoFrame.data, videoFrame.width, videoFrame.height, videoFrame.rotation,
                System.currentTimeMillis(),
                colorRange, colorMatrix);
        // An engine status of 0 becomes true; every other status becomes false.
        return status == 0;
    }

    /**
     * Tears down in a fixed order: the engine under the list lock, then the GL state of the main,
     * sub and null-keyed external streams, then removal from the shared list. Afterwards every
     * guarded method returns its fallback, and the list no longer counts this channel for joins or
     * the main uid.
     */
    @Override
    public synchronized void release() {
        Logging.i(TAG, "release start");
        // The engine is torn down first; a second release() finds it null and skips this block.
        // Under the shared list's lock too, so no other channel's join check is using the engine.
        synchronized (mChannelList) {
            if (mLiteEngine != null) {
                mLiteEngine.unInitialize();
                LiteEngineCenter.destroyEngine(mLiteEngine);
                mLiteEngine = null;
            }
        }

        // Each call returns early for a stream that never set up a GL handler, so calling all
        // three costs only map lookups when fewer streams were used.
        releaseExternalVideo(NERtcVideoStreamType.kNERtcVideoStreamTypeMain);
        releaseExternalVideo(NERtcVideoStreamType.kNERtcVideoStreamTypeSub);
        releaseExternalVideo(null);

        if (mChannelList != null) {
            mChannelList.remove(this);
        }
        Logging.i(TAG, "release finish");
    }

    public synchronized int removeExtraTemplate(int index) {
        if (engineIsNull("removeExtraTemplate type:" + index)) {
            return 30005;
        }
        return mLiteEngine.removeExtraTemplate(index);
    }

    @Override
    public synchronized int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback callback) {
        if (engineIsNull("removeLiveStreamTask taskId:" + taskId +
                " ，callback: " + callback)) {
            return 30005;
        }
        // Removal is keyed by taskId, and the callback is wrapped the same way as in the add and
        // update calls.
        return mLiteEngine.removeLiveStreamTask(taskId, new NERtcLiveStreamCallbackWrapper(callback));
    }


    /**
     * Lets other code record an API event through this channel's engine. This is the same engine
     * call this class makes itself for refused joins and invalid configs.
     */
    public synchronized int reportApiEvent(String event, int code, String msg) {
        if (engineIsNull("reportApiEvent type:" + event +
                " code:" + code + " jsonParam:" + msg)) {
            return 30005;
        }
        return mLiteEngine.reportApiEvent(event, code, msg);
    }

    @Override
    public synchronized int reportCustomEvent(String name, String userId, HashMap<String, Object> param) {
        if (engineIsNull("reportCustomEvent eventName: " + name + ", customIdentify: " + userId
                + ", param: " + param)) {
            return 30005;
        }
        // A null or empty name is rejected with 30003 after the engine check.
        if (TextUtils.isEmpty(name)) {
            return 30003;
        }
        // The map is turned into text with toString and reparsed as JSON. Any failure on the way
        // leaves jsonParam as it was initialised, and the event is still sent.
        String jsonParam = "";
        String liteParam = "";
        try {
            if (param != null) {
                liteParam = param.toString();
            }
            JSONObject jsonObject = new JSONObject(liteParam);
            jsonParam = jsonObject.toString();
        } catch (Exception e) {
            Logging.e(TAG, "report param convert to json failed .");
        }
        return mLiteEngine.reportCustomEvent(name, userId, jsonParam);
    }

    public synchronized int reportNotifyConsEvent(String event, long consumeTime) {
        if (engineIsNull("reportNotifyConsEvent eventName:" + event
                + " consumeTime:" + consumeTime)) {
            return 30005;
        }
        return mLiteEngine.reportNotifyConsEvent(event, consumeTime);

    }

    public synchronized int resumeAllEffects() {
        if (engineIsNull("resumeAllEffects")) {
            return 30005;
        }
        return mLiteEngine.resumeAllEffects();
    }

    public synchronized int resumeAudioMixing() {
        if (engineIsNull("resumeAudioMixing")) {
            return 30005;
        }
        return mLiteEngine.resumeAudioMixing();
    }

    @Override
    public synchronized int resumeChannelMediaRelay() {
        if (engineIsNull("resumeChannelMediaRelay")) {
            return 30005;
        }
        return mLiteEngine.resumeMediaRelayInfos();
    }

    public synchronized int resumeEffect(int effectId) {
        if (engineIsNull("resumeEffect effectId:" + effectId)) {
            return 30005;
        }
        return mLiteEngine.resumeEffect(effectId);
    }

    public synchronized int resumePlayStreaming(String taskId) {
        if (engineIsNull("resumePlayStreaming")) {
            return 30005;
        }
        return mLiteEngine.resumePlayStreaming(taskId);
    }

    @Override
    public synchronized int sendData(NERtcDataExternalFrame dataFrame) {
        // The engine check here is silent. The frame checks then run in order: null, zero size,
        // and size above 128 * 1000 = 128000, which gives 30123. Example: 128000 bytes pass and
        // 128001 bytes fail with 30123.
        if (engineIsNull(null)) {
            return 30005;
        }
        if (dataFrame == null) {
            Logging.e(TAG, "data frame is null");
            return 30003;
        }
        if (dataFrame.dataSize == 0) {
            Logging.e(TAG, "data size is 0");
            return 30003;
        }
        if (dataFrame.dataSize > 128 * 1000) {
            Logging.e(TAG, "data size is overflow");
            return 30123;
        }
        // Only externalData and dataSize are forwarded to the engine.
        return mLiteEngine.sendData(dataFrame.externalData, dataFrame.dataSize);
    }


    @Override
    public synchronized int sendSEIMsg(String msg, NERtcVideoStreamType streamType) {
        if (engineIsNull("sendSEIMsg:" + msg +
                " streamType: " + streamType)) {
            return 30005;
        }
        // The stream-typed form converts its type with LiteHelper.
        return mLiteEngine.sendSEIMessage(msg, LiteHelper.getLiteMediaStreamType(streamType));
    }
    @Override
    public synchronized int sendSEIMsg(String msg) {
        if (engineIsNull("sendSEIMsg:" + msg)) {
            return 30005;
        }
        // The one-argument form passes the fixed engine value 2 rather than converting a null
        // type.
        return mLiteEngine.sendSEIMessage(msg, 2);
    }

    public synchronized int setAudioEffectPreset(int preset) {
        if (engineIsNull("setAudioEffectPreset preset:" + preset)) {
            return 30005;
        }
        return mLiteEngine.setAudioEffectPreset(preset);
    }

    public synchronized int setAudioFocusMode(int mode) {
        if (engineIsNull("setAudioFocusMode focusMode:" + mode)) {
            return 30005;
        }
        return mLiteEngine.setAudioFocusMode(mode);
    }

    public synchronized int setAudioFrameObserver(NERtcAudioFrameObserver audioFrameObserver) {
        if (engineIsNull("setAudioFrameObserver observer:" + audioFrameObserver)) {
            return 30005;
        }
        // A null observer reaches the engine as null, and any other observer is wrapped. The
        // pre-decode, remote-frame, encoder-QoS and stats observer setters follow the same
        // pattern.
        return mLiteEngine.setAudioFrameObserver(audioFrameObserver == null ? null :
                new NERtcAudioFrameObserverWrapper(audioFrameObserver));
    }

    public synchronized int setAudioMixingPitch(int nPitch) {
        if (engineIsNull("setAudioMixingPitch pitch:" + nPitch)) {
            return 30005;
        }
        return mLiteEngine.setAudioMixingPitch(nPitch);
    }

    /**
     * 调整伴音播放音量
     *
     * @param playbackVolume 调整目标大小
     */
    public synchronized int setAudioMixingPlaybackVolume(int playbackVolume) {
        if (engineIsNull("setAudioMixingPlaybackVolume")) {
            return 30005;
        }
        return mLiteEngine.setAudioMixingPlaybackVolume(playbackVolume);
    }

    /**
     * 调整伴音播放进度
     *
     * @param fileCurrentPosition 调整目标进度
     */
    public synchronized int setAudioMixingPosition(long fileCurrentPosition) {
        if (engineIsNull("setAudioMixingPosition")) {
            return 30005;
        }
        return mLiteEngine.setAudioMixingPosition(fileCurrentPosition);
    }

    /**
     * 调整伴音音量
     *
     * @param sendVolume 调整目标音量
     */
    public synchronized int setAudioMixingSendVolume(int sendVolume) {
        if (engineIsNull("setAudioMixingSendVolume")) {
            return 30005;
        }
        return mLiteEngine.setAudioMixingSendVolume(sendVolume);
    }

    /**
     * Not synchronized and not gated on the engine. The observer is stored on the sink, so it can
     * be set even after release, and the result is always 0.
     */
    public int setAudioProcessObserver(NERtcAudioProcessObserver audioProcessObserver) {
        Logging.i(TAG, "setAudioProcessObserver, observer:" + audioProcessObserver);
        mSinkWrapper.setAudioProcessObserver(audioProcessObserver);
        return 0;
    }

    public synchronized int setAudioProfile(int audioProfile) {
        if (engineIsNull("setAudioProfile ,profile: " + audioProfile)) {
            return 30005;
        }
        return mLiteEngine.setAudioProfile(audioProfile);
    }

    public synchronized int setAudioProfileAndScenario(int audioProfile, int audioScenario) {
        if (engineIsNull("setAudioProfileAndScenario ,profile: "
                + audioProfile + " scenario:" + audioScenario)) {
            return 30005;
        }
        return mLiteEngine.setAudioProfileAndScenario(audioProfile, audioScenario);
    }

    @Override
    public synchronized int setAudioRecvRange(int audible_distance, int conversational_distance, NERtcDistanceRolloffModel roll_off) {
        if (engineIsNull("setAudioRecvRange audible_distance:" + audible_distance
                + " ，conversational_distance: " + conversational_distance +
                ", roll_off: " + roll_off)) {
            return 30005;
        }
        // The distances are forwarded unchecked; only the rolloff model is converted.
        return mLiteEngine.setAudioRecvRange(audible_distance, conversational_distance,
                LiteHelper.getLiteDistanceRolloffModel(roll_off));
    }

    public synchronized int setAudioScenario(int audioScenario) {
        if (engineIsNull("setAudioScenario ,scenario: " + audioScenario)) {
            return 30005;
        }
        return mLiteEngine.setAudioScenario(audioScenario);
    }

    @Override
    public synchronized int setAudioSubscribeOnlyBy(long[] uidarray) {
        // Arrays.toString prints null for a null array, so building the log line does not throw.
        // The array itself goes to the engine as given.
        if (engineIsNull("setAudioSubscribeOnlyBy : " + Arrays.toString(uidarray))) {
            return 30005;
        }
        return mLiteEngine.setAudioSubscribeOnlyBy(uidarray);
    }

    public synchronized int setBeautyEffect(NERtcBeautyEffectType type, float level) {
        if (engineIsNull("setBeautyEffect beautyType:" + type + " level:" + level)) {
            return 30005;
        }
        // The enum form sends type.getValue(), while the int form below sends its type as given;
        // both reach the same engine call.
        return mLiteEngine.setBeautyEffect(type.getValue(), level);
    }

    public synchronized int setBeautyEffect(int type, float value) {
        if (engineIsNull("setBeautyEffect type:" + type + " value:" + value)) {
            return 30005;
        }
        return mLiteEngine.setBeautyEffect(type, value);
    }

    @Override
    public int setCameraCaptureConfig(NERtcCameraCaptureConfig config) {
        return setCameraCaptureConfig(config, null);
    }

    @Override
    public synchronized int setCameraCaptureConfig(NERtcCameraCaptureConfig config, NERtcVideoStreamType streamType) {
        if (engineIsNull("setCameraCaptureConfig captureConfig: " + config
                + " ,streamType: " + streamType)) {
            return 30005;
        }
        // A null config is reported as a 30003 API event with a null message, then 30003 is
        // returned. setLocalVideoConfig does the same.
        if (config == null) {
            mLiteEngine.reportApiEvent("setCameraCaptureConfig", 30003, null);
            return 30003;
        }
        return mLiteEngine.setCameraCaptureConfig(LiteHelper.getLiteCameraConfig(config), LiteHelper.getLiteMediaStreamType(streamType));
    }

    public synchronized int setCameraExposurePosition(float x, float y) {
        if (engineIsNull("setCameraExposurePosition x:" + x + " y:" + y)) {
            return 30005;
        }
        return mLiteEngine.setCameraExposurePosition(x, y);
    }

    public synchronized int setCameraFocusPosition(float x, float y) {
        if (engineIsNull("setCameraFocusPosition x:" + x + " y:" + y)) {
            return 30005;
        }
        return mLiteEngine.setCameraFocusPosition(x, y);
    }

    public synchronized int setCameraTorchOn(boolean torchOn) {
        if (engineIsNull("setCameraTorchOn on:" + torchOn)) {
            return 30005;
        }
        return mLiteEngine.setCameraTorchOn(torchOn);
    }

    public synchronized void setCameraZoomFactor(float factor) {
        if (engineIsNull("setCameraZoomFactor zoomValue: " + factor)) {
            return;
        }
        // Returns nothing, so the caller cannot tell whether the engine was present.
        mLiteEngine.setCameraZoomFactor(factor);
    }

    @Override
    public void setChannelCallback(NERtcChannelCallback cb) {
        Logging.i(TAG, "setChannelCallback: " + cb);
        // Unlike the media methods, the callback and handler setters are neither synchronized nor
        // engine-gated. They only update the sink.
        mSinkWrapper.setChannelCallback(cb);
    }

    @Override
    public void setChannelCallbackHandler(Handler handler) {
        Logging.i(TAG, "setChannelListenerHandler: " + handler);
        mSinkWrapper.setCallbackHandler(handler);
    }

    /**
     * Not synchronized. The stored name feeds join, the duplicate-join check and the logs, while
     * getChannelName still prefers the engine's name when it has one.
     */
    public void setChannelName(String channelName) {
        TAG = "RtcChannelImpl" + "_" + channelName;
        mChannelName = channelName;
    }

    @Override
    public synchronized int setChannelProfile(int profile) {
        if (engineIsNull("setChannelProfile")) {
            return 30005;
        }
        return mLiteEngine.setChannelProfile(profile);
    }

    @Override
    public synchronized int setClientRole(int role) {
        if (engineIsNull("setClientRole: " + role)) {
            return 30005;
        }
        return mLiteEngine.setUserRole(role);
    }

    public synchronized int setCloudProxy(int proxyType) {
        if (engineIsNull("setCloudProxy proxyType:" + proxyType)) {
            return 30005;
        }
        return mLiteEngine.setCloudProxy(proxyType);
    }

    public synchronized int setEarbackVolume(int volume) {
        if (engineIsNull("setEarbackVolume volume:" + volume)) {
            return 30005;
        }
        return mLiteEngine.setEarbackVolume(volume);
    }

    public synchronized int setEffectPitch(int effectId, int pitch) {
        if (engineIsNull("setEffectPosition effectId:" + effectId + " position:" + pitch)) {
            return 30005;
        }
        return mLiteEngine.setEffectPitch(effectId, pitch);
    }

    public synchronized int setEffectPlaybackVolume(int effectId, int volume) {
        if (engineIsNull("setEffectPlaybackVolume effectId:" + effectId + " volume:" + volume)) {
            return 30005;
        }
        return mLiteEngine.setEffectPlaybackVolume(effectId, volume);
    }

    public synchronized int setEffectPosition(int effectId, long pos) {
        if (engineIsNull("setEffectPosition effectId:" + effectId + " position:" + pos)) {
            return 30005;
        }
        return mLiteEngine.setEffectPosition(effectId, pos);
    }

    public synchronized int setEffectSendVolume(int effectId, int volume) {
        if (engineIsNull("setEffectSendVolume effectId:" + effectId + " volume:" + volume)) {
            return 30005;
        }
        return mLiteEngine.setEffectSendVolume(effectId, volume);
    }

    public synchronized int setExternalAudioRender(boolean enable, int sampleRate, int channels) {
        if (engineIsNull("setExternalAudioRender enable:" + enable +
                " sampleRate:" + sampleRate + " channels:" + channels)) {
            return 30005;
        }
        return mLiteEngine.setExternalAudioRender(enable, sampleRate, channels);
    }

    public synchronized int setExternalAudioSource(boolean enable, int sampleRate, int channels) {
        if (engineIsNull("setExternalAudioSource, enable:" + enable + ", sampleRate:" + sampleRate + ", channels:" + channels)) {
            return 30005;
        }
        // A negative sample rate or channel count is rejected with 30003, while 0 passes. The
        // final 0 selects the main audio source; the sub-stream variant below passes 1 and has no
        // range check.
        if (sampleRate < 0 || channels < 0) {
            Logging.e(TAG, "setExternalAudioSource invalid param with sampleRate: " + sampleRate + ", channels: " + channels);
            return 30003;
        }
        return mLiteEngine.setExternalAudioSource(enable, sampleRate, channels,
                0);
    }

    public synchronized int setExternalSubStreamAudioSource(boolean enabled, int sampleRate, int channels) {
        if (engineIsNull("setExternalSubStreamAudioSource enabled:" + enabled +
                " sampleRate:" + sampleRate + " channels:" + channels)) {
            return 30005;
        }
        return mLiteEngine.setExternalAudioSource(enabled, sampleRate, channels,
                1);
    }

    @Override
    public int setExternalVideoSource(boolean enable) {
        return setExternalVideoSource(null, enable);
    }

    @Override
    public synchronized int setExternalVideoSource(NERtcVideoStreamType streamType, boolean enable) {
        if (engineIsNull("setExternalVideoSource, enable: " + enable
                + ", streamType: " + streamType)) {
            return 30005;
        }
        // The engine is switched first. On enable, fresh per-stream state is created only if the
        // engine returned 0, so a failed enable keeps any earlier state. On disable, the state is
        // released whatever the engine returned.
        int result = mLiteEngine.setExternalVideoSource(enable,
                LiteHelper.getLiteMediaStreamType(streamType));
        if (enable) {
            if (result == 0) {
                createExternalVideo(streamType);
            }
        } else {
            releaseExternalVideo(streamType);
        }
        return result;
    }

    public synchronized int setInitializeDone(long time) {
        if (engineIsNull("setInitializeDone timeIntervalMs:" + time)) {
            return 30005;
        }
        return mLiteEngine.setInitializeDone(time);
    }

    @Override
    public synchronized int setLocalExternalVideoRenderer(NERtcVideoStreamType videoStreamType, NERtcExternalVideoRenderer renderer) {
        // The log line carries the renderer's hash code rather than the object itself.
        String log = "setLocalExternalVideoRenderer streamType=" + videoStreamType + ", renderer="
                + CommonUtils.getHashCode(renderer);
        if (engineIsNull(log)) {
            return 30005;
        }
        Logging.i(TAG, log);

        // A null renderer stays null, so the canvas built from it has a null render, and that
        // canvas is what the engine receives for this stream.
        NERtcExternalVideoRendererWrapper extendVideoRender =
                renderer == null ? null : new NERtcExternalVideoRendererWrapper(renderer);

        LiteSDKVideoCanvas canvas = createLiteSDKVideoCanvas(extendVideoRender, "0" + "_video");
        int result = mLiteEngine.setupLocalCanvas(LiteHelper.getLiteMediaStreamType(videoStreamType),
                canvas);

        // The setup result is reported together with the stream type string, renderer hash and
        // buffer type, whether the setup succeeded or not.
        JSONObject object = new JSONObject();
        try {
            object.put("streamType", LiteHelper.getVideoStreamTypeString(videoStreamType));
            object.put("renderer", CommonUtils.getHashCode(renderer));
            object.put("bufferType", LiteHelper.getBufferType(extendVideoRender));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mLiteEngine.reportApiEvent("setLocalExternalVideoRenderer", result,
                object.toString());
        return result;
    }

    @Override
    public synchronized int setLocalMediaPriority(int audiopriority, boolean preemptive) {
        if (engineIsNull("setLocalMediaPriority priority: " + audiopriority
                + " ,isPreemptive: " + preemptive)) {
            return 30005;
        }
        return mLiteEngine.setLocalMediaPriority(audiopriority, preemptive);
    }

    @Override
    public synchronized int setLocalPublishFallbackOption(int liveStreamFallbackOption) {
        if (engineIsNull("setLocalPublishFallbackOption option: " + liveStreamFallbackOption)) {
            return 30005;
        }
        return mLiteEngine.setPublishFallbackOption(liveStreamFallbackOption);
    }

    @Override
    public int setLocalVideoConfig(NERtcVideoConfig config) {
        return setLocalVideoConfig(config, null);
    }

    @Override
    public synchronized int setLocalVideoConfig(NERtcVideoConfig config, NERtcVideoStreamType streamType) {
        if (engineIsNull("setLocalVideoConfig: " + config + " ,streamType: " + streamType)) {
            return 30005;
        }
        if (config == null) {
            mLiteEngine.reportApiEvent("setLocalVideoConfig", 30003, null);
            return 30003;
        }
        return mLiteEngine
                .setVideoEncoderConfig(LiteHelper.getLiteVideoConfig(config), LiteHelper.getLiteMediaStreamType(streamType));
    }

    public synchronized int setLocalVideoWatermarkConfigs(NERtcVideoStreamType streamType, NERtcVideoWatermarkConfig config) {
        if (engineIsNull("setLocalVideoWatermarkConfigs type:" + streamType + " config:" + config)) {
            return 30005;
        }
        return mLiteEngine
                .setLocalVideoWatermarkConfigs(LiteHelper.getLiteMediaStreamType(streamType), LiteHelper.getLiteVideoWatermarkConfig(config));
    }

    public synchronized int setLocalVoiceEqualization(int bandFrequency, int bandGain) {
        if (engineIsNull("setLocalVoiceEqualization bandFrequency:" + bandFrequency + " bandGain:" + bandGain)) {
            return 30005;
        }
        return mLiteEngine.setLocalVoiceEqualization(bandFrequency, bandGain);
    }

    public synchronized int setLocalVoicePitch(double pitch) {
        if (engineIsNull("setLocalVoicePitch pitch:" + pitch)) {
            return 30005;
        }
        return mLiteEngine.setLocalVoicePitch(pitch);
    }


    public synchronized int setLocalVoiceReverbParam(LiteSDKReverbParam reverbParam) {
        if (engineIsNull("setLocalVoiceReverbParam param:" + reverbParam)) {
            return 30005;
        }
        return mLiteEngine.setLocalVoiceReverbParam(reverbParam);
    }

    public void setMainChannelNERtcCallback(NERtcCallback callback) {
        Logging.i(TAG, "setMainChannelNERtcCallback  ,callback: " + callback);
        // Only a sink created as main accepts the callback; on any other channel the call just
        // logs.
        if (mSinkWrapper.isMainChannel()) {
            mSinkWrapper.setCallback(callback, true);
        }
    }

    public synchronized int setMixedAudioFrameParameters(NERtcAudioFrameRequestFormat audioFormat) {
        if (engineIsNull("setMixedAudioFrameParameters format:" + audioFormat)) {
            return 30005;
        }
        return mLiteEngine.setMixedAudioFrameParameters(LiteHelper.getLiteAudioFrameRequestFormat(audioFormat));
    }

    public synchronized int setPlaybackAudioFrameParameters(NERtcAudioFrameRequestFormat audioFormat) {
        if (engineIsNull("setPlaybackAudioFrameParameters format:" + audioFormat)) {
            return 30005;
        }
        return mLiteEngine.setPlaybackAudioFrameParameters(LiteHelper.getLiteAudioFrameRequestFormat(audioFormat));
    }

    public synchronized int setPlaybackBeforeMixingAudioFrameParameters(NERtcAudioFrameRequestFormat audioFormat) {
        if (engineIsNull("setPlaybackBeforeMixingAudioFrameParameters format:" + audioFormat)) {
            return 30005;
        }
        return mLiteEngine.setPlaybackBeforeMixingAudioFrameParameters(LiteHelper.getLiteAudioFrameRequestFormat(audioFormat));
    }

    public synchronized int setPlayoutDeviceMute(boolean playoutDeviceMute) {
        if (engineIsNull("setPlayoutDeviceMute mute:" + playoutDeviceMute)) {
            return 30005;
        }
        return mLiteEngine.setPlayoutDeviceMute(playoutDeviceMute);
    }

    public synchronized int setPreDecodeObserver(NERtcPreDecodeObserver preDecodeObserver) {
        if (engineIsNull("setPreDecodeObserver observer:" + preDecodeObserver)) {
            return 30005;
        }
        return mLiteEngine.setPreDecodeObserver(preDecodeObserver == null ? null :
                new NERtcPreDecodeObserverWrapper(preDecodeObserver));
    }

    @Override
    public synchronized int setRangeAudioMode(NERtcRangeAudioMode mode) {
        if (engineIsNull("setRangeAudioMode: mode" + mode)) {
            return 30005;
        }
        return mLiteEngine.setRangeAudioMode(LiteHelper.getLiteRangeAudioMode(mode));
    }

    @Override
    public synchronized int setRangeAudioTeamID(int index) {
        if (engineIsNull("setRangeAudioTeamID: teamId" + index)) {
            return 30005;
        }
        return mLiteEngine.setRangeAudioTeamID(index);
    }

    public synchronized int setRecordDeviceMute(boolean recordDeviceMute) {
        if (engineIsNull("setRecordDeviceMute mute:" + recordDeviceMute)) {
            return 30005;
        }
        return mLiteEngine.setRecordDeviceMute(recordDeviceMute);
    }

    public synchronized int setRecordingAudioFrameParameters(NERtcAudioFrameRequestFormat audioFormat) {
        if (engineIsNull("setRecordingAudioFrameParameters format:" + audioFormat)) {
            return 30005;
        }
        return mLiteEngine.setRecordingAudioFrameParameters(LiteHelper.getLiteAudioFrameRequestFormat(audioFormat));
    }

    @Override
    public synchronized int setRemoteExternalVideoRenderer(NERtcVideoStreamType streamType, long uid, NERtcExternalVideoRenderer renderer) {
        String log = "setRemoteExternalVideoRenderer streamType=" + streamType + ", uid="
                + uid + ", renderer=" + CommonUtils.getHashCode(renderer);
        if (engineIsNull(log)) {
            return 30005;
        }
        Logging.i(TAG, log);

        NERtcExternalVideoRendererWrapper extendVideoRender =
                renderer == null ? null : new NERtcExternalVideoRendererWrapper(renderer);

        LiteSDKVideoCanvas canvas = createLiteSDKVideoCanvas(extendVideoRender, "0" + "_video");
        // Same flow as the local external renderer, with the uid added both to the engine call and
        // to the reported event.
        int result = mLiteEngine.setupRemoteCanvas(uid, LiteHelper.getLiteMediaStreamType(streamType),
                canvas);
        JSONObject object = new JSONObject();
        try {
            object.put("streamType", LiteHelper.getVideoStreamTypeString(streamType));
            object.put("uid", uid);
            object.put("renderer", CommonUtils.getHashCode(renderer));
            object.put("bufferType", LiteHelper.getBufferType(extendVideoRender));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mLiteEngine.reportApiEvent("setRemoteExternalVideoRenderer", result,
                object.toString());
        return result;
    }

    @Override
    public synchronized int setRemoteHighPriorityAudioStream(boolean enabled, long userId) {
        if (engineIsNull("setRemoteHighPriorityAudioStream enabled: " + enabled + " ,uid: " + userId)) {
            return 30005;
        }
        // The trailing 0 matches the value that the main-stream audio methods here pass to the
        // engine.
        return mLiteEngine.setHighPriorityRemoteAudioStream(enabled, userId,
                0);
    }

    @Override
    public synchronized int setRemoteSubscribeFallbackOption(int option) {
        if (engineIsNull("setRemoteSubscribeFallbackOption option: " + option)) {
            return 30005;
        }
        return mLiteEngine.setSubscribeFallbackOption(option);
    }

    public synchronized int setRemoteVideoFrameObserver(NERtcFrameObserver remoteVideoFrameObserver) {
        if (engineIsNull("setPreDecodeObserver observer:" + remoteVideoFrameObserver)) {
            return 30005;
        }
        return mLiteEngine.setRemoteVideoFrameObserver(remoteVideoFrameObserver == null ? null : new NERtcFrameObserverWrapper(remoteVideoFrameObserver));
    }

    @Override
    public synchronized int setSpatializerRenderMode(NERtcSpatializerRenderMode render_mode) {
        if (engineIsNull("setSpatializerRenderMode mode:" + render_mode)) {
            return 30005;
        }
        return mLiteEngine.setSpatializerRenderMode(LiteHelper.getLiteSpatializerRenderMode(render_mode));
    }

    @Override
    public synchronized int setSpatializerRoomProperty(NERtcSpatializerRoomProperty room_property) {
        if (engineIsNull("setSpatializerRoomProperty room_property:" + room_property)) {
            return 30005;
        }
        return mLiteEngine.setSpatializerRoomProperty(LiteHelper.getLiteSpatializerRoomProperty(room_property));
    }

    public synchronized int setSpeakerphoneOn(boolean on) {
        if (engineIsNull("setSpeakerphoneOn enable:" + on)) {
            return 30005;
        }
        return mLiteEngine.setLoudspeakerMode(on);
    }

    @Override
    public synchronized void setStatsObserver(NERtcStatsObserver statsObserver) {
        if (engineIsNull("setStatsObserver")) {
            return;
        }
        // Void and engine-gated, so on a released channel the observer is dropped with only a log
        // line.
        mLiteEngine.setMediaStatsObserver(statsObserver == null ? null : new NERtcStatsObserverWrapper(statsObserver));
    }

    public synchronized int setStreamAlignmentProperty(boolean alignment) {
        if (engineIsNull("setStreamAlignmentProperty enable:" + alignment)) {
            return 30005;
        }
        return mLiteEngine.setStreamAlignmentProperty(alignment);
    }

    @Override
    public synchronized int setSubscribeAudioAllowlist(long[] uidArray) {
        if (engineIsNull("setSubscribeAudioAllowlist")) {
            return 30005;
        }
        return mLiteEngine.setSubscribeAudioAllowlist(uidArray);
    }

    @Override
    public synchronized int setSubscribeAudioBlocklist(long[] uidArray, NERtcAudioStreamType streamType) {
        if (engineIsNull("setSubscribeAudioBlocklist streamType:" + streamType)) {
            return 30005;
        }
        return mLiteEngine.setSubscribeAudioBlocklist(uidArray, LiteHelper.getLiteAudioStreamType(streamType));
    }

    public synchronized int setVideoCorrectionConfig(NERtcVideoCorrectionConfiguration config) {
        if (engineIsNull("setVideoCorrectionConfig config:" + config)) {
            return 30005;
        }
        if (config == null) {
            // A null config is not rejected. The engine receives true together with a converted
            // null, while a real config goes with false.
            return mLiteEngine.setLocalVideoCorrectionConfig(true, LiteHelper.getLiteVideoCorrection(null));
        }
        return mLiteEngine.setLocalVideoCorrectionConfig(false,
                LiteHelper.getLiteVideoCorrection(config));
    }

    public synchronized int setVideoEncoderQosObserver(NERtcVideoEncoderQosObserver observer) {
        if (engineIsNull("setVideoEncoderQosObserver observer:" + observer)) {
            return 30005;
        }
        return mLiteEngine.setVideoEncoderQosObserver(observer == null ? null
                : new NERtcVideoEncoderQosObserverWrapper(observer));
    }

    @Override
    public synchronized int setVideoStreamLayerCount(NERtcVideoStreamLayerCount layer_count) {
        // Logged once before the engine check and again by engineIsNull when the engine is gone. A
        // null layer_count throws at intValue.
        Logging.i(TAG, "setVideoStreamLayerCount layer_count: " + layer_count);

        if (engineIsNull("setVideoStreamLayerCount layer_count: " + layer_count)) {
            return 30005;
        }
        return mLiteEngine.setVideoStreamLayerCount(layer_count.intValue);
    }

    public synchronized int setVoiceBeautifierPreset(int preset) {
        if (engineIsNull("setVoiceBeautifierPreset preset:" + preset)) {
            return 30005;
        }
        return mLiteEngine.setVoiceBeautifierPreset(preset);
    }

    @Override
    public synchronized int setupLocalSubStreamVideoCanvas(IVideoRender videoRender) {
        if (engineIsNull("setupLocalSubStreamVideoCanvas: " + videoRender)) {
            return 30005;
        }
        Logging.i(TAG, "setupLocalSubStreamVideoCanvas render: " + videoRender);
        // The local sub-stream canvas uses the fixed type 3 for both the listener and the engine
        // slot. It forces useExternalRender to false, discarding the flag computed from the view.
        LiteSDKVideoCanvas canvas = createLiteSDKVideoCanvas(videoRender, "0" + "_screen");
        if (videoRender != null) {
            // Registering this channel as the view's action listener is what lets the view call
            // mirrorChange on this channel.
            videoRender.setLocalViewActionListener(this, 3);
        }
        canvas.useExternalRender = false;
        return mLiteEngine.setupLocalCanvas(3,
                canvas);
    }

    @Override
    public int setupLocalVideoCanvas(IVideoRender videoRender) {
        return setupLocalVideoCanvas(null, videoRender);
    }

    /**
     * The converted stream type serves both as the listener type and as the engine's canvas slot.
     * The one-argument overload passes null.
     */
    public synchronized int setupLocalVideoCanvas(NERtcVideoStreamType streamType, IVideoRender videoRender) {
        String log = "setupLocalVideoCanvas: " + videoRender;
        if (engineIsNull(log)) {
            return 30005;
        }
        Logging.i(TAG, log);
        LiteSDKVideoCanvas canvas = createLiteSDKVideoCanvas(videoRender, "0" + "_video");
        if (videoRender != null) {
            videoRender.setLocalViewActionListener(this, LiteHelper.getLiteMediaStreamType(streamType));
        }
        canvas.useExternalRender = false;
        return mLiteEngine.setupLocalCanvas(LiteHelper.getLiteMediaStreamType(streamType), canvas);
    }


    public synchronized int setupPlayStreamingCanvas(String taskId, IVideoRender videoRender) {
        if (engineIsNull("startPlayStreaming")) {
            return 30005;
        }
        // The canvas log name includes the taskId, the listener type is fixed at 2, and the engine
        // keys the canvas by taskId.
        LiteSDKVideoCanvas canvas = createLiteSDKVideoCanvas(videoRender, taskId + "_playStream");
        if (videoRender != null) {
            videoRender.setLocalViewActionListener(this, 2);
        }
        canvas.useExternalRender = false;
        return mLiteEngine.setupPlayStreamingCanvas(taskId, canvas);
    }

    @Override
    public synchronized int setupRemoteSubStreamVideoCanvas(IVideoRender videoRender, long uid) {
        String log = "setupRemoteSubStreamVideoCanvas render: " + videoRender + " uid: " + uid;
        if (engineIsNull(log)) {
            return 30005;
        }
        Logging.i(TAG, log);
        LiteSDKVideoCanvas canvas = createLiteSDKVideoCanvas(videoRender, uid + "_screen");
        if (videoRender != null) {
            // Remote views are marked instead of being given a listener, so no mirrorChange route
            // is set up for them here.
            videoRender.markAsRemoteView();
        }
        canvas.useExternalRender = false;
        return mLiteEngine.setupRemoteCanvas(uid, 3,
                canvas);
    }

    @Override
    public int setupRemoteVideoCanvas(IVideoRender videoRender, long uid) {
        return setupRemoteVideoCanvas(null, videoRender, uid);
    }

    public synchronized int setupRemoteVideoCanvas(NERtcVideoStreamType streamType, IVideoRender videoRender, long uid) {
        String log = "setupRemoteVideoCanvas streamType: " + streamType + "render: " + videoRender
                + " uid: " + uid;
        if (engineIsNull(log)) {
            return 30005;
        }
        Logging.i(TAG, log);
        LiteSDKVideoCanvas canvas = createLiteSDKVideoCanvas(videoRender, uid + "_video");
        if (videoRender != null) {
            videoRender.markAsRemoteView();
        }
        canvas.useExternalRender = false;
        return mLiteEngine.setupRemoteCanvas(uid, LiteHelper.getLiteMediaStreamType(streamType), canvas);
    }

    public synchronized int startASRCaption(NERtcASRCaptionConfig config) {
        if (engineIsNull("startASRCaption config:" + config)) {
            return 30005;
        }
        return mLiteEngine.startASRCaption(LiteHelper.getLiteASRCaptionConfig(config));
    }

    public synchronized int startAudioDump() {
        if (engineIsNull("startAudioDump")) {
            return 30005;
        }
        return mLiteEngine.startAudioDump();
    }

    public synchronized int startAudioDumpWithType(int dumpFileType) {
        if (engineIsNull("startAudioDumpWithType dumpType:" + dumpFileType)) {
            return 30005;
        }
        return mLiteEngine.startAudioDumpWithType(dumpFileType);
    }

    public synchronized int startAudioMixing(NERtcCreateAudioMixingOption config) {
        if (engineIsNull("startAudioMixing option:" + config)) {
            return 30005;
        }
        return mLiteEngine.startAudioMixing(LiteHelper.getLiteAudioMixingOption(config));

    }

    public synchronized int startAudioRecording(String path, int sampleRate, int quality) {
        if (engineIsNull("startAudioRecording filePath:" + path +
                " sampleRate:" + sampleRate + " quality:" + quality)) {
            return 30005;
        }
        return mLiteEngine.startAudioRecording(path, sampleRate, quality);
    }

    public synchronized int startAudioRecordingWithConfig(String path, int sampleRate, int quality) {
        if (engineIsNull("startAudioRecording filePath:" + path +
                " sampleRate:" + sampleRate + " quality:" + quality)) {
            return 30005;
        }
        // Takes the same arguments and calls the same engine method as startAudioRecording.
        return mLiteEngine.startAudioRecording(path, sampleRate, quality);
    }

    public synchronized int startAudioRecordingWithConfig(NERtcAudioRecordingConfiguration configuration) {
        if (engineIsNull("startAudioRecordingWithConfig invalid param")) {
            return 30005;
        }
        // A null position or cycle time becomes 0. The configuration itself is read after the
        // engine check without a null test, so a null configuration throws here.
        return mLiteEngine.startAudioRecordingWithConfig(
                configuration.recordFilePath,
                configuration.recordSampleRate,
                configuration.recordQuality,
                configuration.recordPosition == null ? 0 : configuration.recordPosition.ordinal(),
                configuration.recordCycleTime == null ? 0 : configuration.recordCycleTime.getValue());
    }

    @Override
    public synchronized int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config) {
        if (engineIsNull("startChannelMediaRelay config: " + config)) {
            return 30005;
        }
        // A null config and an empty destination map both give 30003 with an API event. Only a
        // non-empty destination map is converted and started, and updateChannelMediaRelay applies
        // the same checks.
        if (config == null) {
            Logging.e(TAG, "startChannelMediaRelay failed! config is null");
            mLiteEngine.reportApiEvent("startChannelMediaRelay",
                    30003, null);
            return 30003;
        }
        Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> infos = config.getDstMediaInfo();

        if (infos == null || infos.isEmpty()) {
            Logging.e(TAG, "startChannelMediaRelay failed! getDstMediaInfo is empty");
            mLiteEngine.reportApiEvent("startChannelMediaRelay",
                    30003, null);
            return 30003;
        }

        return mLiteEngine.startMediaRelayInfos(LiteHelper.getLiteMediaRelay(infos));
    }

    public synchronized int startLastmileProbeTest(LastmileProbeConfig config) {
        if (engineIsNull("startLastmileProbeTest: " + config)) {
            return 30005;
        }
        // Both bitrates must lie from 100 * 1000 to 5 * 1000 * 1000, i.e. 100000 to 5000000
        // inclusive, and at least one direction must be probed. Example: an uplink of 50000 fails,
        // while uplink 200000 and downlink 300000 with only probeDownlink set passes. Both ranges
        // are checked whichever direction is probed.
        if (config == null || config.expectedUplinkBitrate < 100 * 1000 ||
                config.expectedUplinkBitrate > 5 * 1000 * 1000 ||
                config.expectedDownlinkBitrate < 100 * 1000 ||
                config.expectedDownlinkBitrate > 5 * 1000 * 1000 ||
                !(config.probeUplink || config.probeDownlink)) {
            Logging.e(TAG, "start probe failed for config is invalid");
            mLiteEngine.reportApiEvent("startLastmileProbeTest",
                    30003, "");
            return 30003;
        }
        // The main engine's connection state must be 0 or 6; any other state returns 30005 and
        // reports an event.
        int state = mLiteEngine.getConnectionState();
        if (state != 0 && state != 6) {
            Logging.e(TAG, "cannot probe for connection state:" + state);
            mLiteEngine.reportApiEvent("startLastmileProbeTest",
                    30005, "");
            return 30005;
        }

        // A probe engine in a nonzero state means a test is running. One whose state is back at 0
        // does not block a new test, and mProbeEngine is then reassigned below.
        if (mProbeEngine != null && mProbeEngine.getConnectionState() != 0) {
            Logging.e(TAG, "already is in probe testing");
            mLiteEngine.reportApiEvent("startLastmileProbeTest",
                    30005, "");
            return 30005;
        }
        LiteSDKEngineConfig engineConfig = new LiteSDKEngineConfig();
        // The probe engine uses mode 3 and shares this channel's sink.
        engineConfig.mode = 3;
        mProbeEngine = LiteEngineCenter.createProbeEngine(engineConfig, mSinkWrapper);
        int result = mProbeEngine.initialize(new LiteSDKEngineParameter());
        // On init failure the event carries 30001, but the method returns the engine's own result.
        // The probe engine is destroyed and cleared, so joinChannel is not blocked by it.
        if (result != 0) {
            mLiteEngine.reportApiEvent("startLastmileProbeTest",
                    30001, "");
            LiteEngineCenter.destroyProbeEngine(mProbeEngine);
            mProbeEngine = null;
            Logging.e(TAG, "initialize probe engine failed");
            return result;
        }
        LiteSDKProbeConfig probeConfig = new LiteSDKProbeConfig();
        probeConfig.upLink = config.probeUplink;
        probeConfig.downLink = config.probeDownlink;
        probeConfig.expectedUpLinkBitrate = config.expectedUplinkBitrate;
        probeConfig.expectedDownLinkBitrate = config.expectedDownlinkBitrate;

        // A failed start also destroys and clears the probe engine. On success it stays set until
        // stopLastmileProbeTest.
        result = mProbeEngine.startProbe(probeConfig);
        if (result != 0) {
            LiteEngineCenter.destroyProbeEngine(mProbeEngine);
            mProbeEngine = null;
            Logging.e(TAG, "start probe failed: " + result);
        }
        return result;
    }

    public synchronized int startPlayStreaming(String taskId, NERtcPlayStreamingConfig config) {
        if (engineIsNull("startPlayStreaming")) {
            return 30005;
        }
        return mLiteEngine.startPlayStreaming(taskId, LiteHelper.getLitePlayStreamingConfig(config));
    }

    public synchronized int startPreview(int type) {
        if (engineIsNull("startPreview ,streamType: " + type)) {
            return 30005;
        }
        return mLiteEngine.startPreview(type);
    }

    public synchronized int startPushStreaming(NERtcPushStreamingConfig pushStreamingConfig) {
        if (engineIsNull("startPushStreaming config:" + pushStreamingConfig)) {
            return 30005;
        }
        // Builds a join parameter from the room info with no options. A null config or room info
        // throws when read.
        return mLiteEngine.startPushStreaming(pushStreamingConfig.streamingUrl,
                LiteHelper.getLiteJoinParameter(pushStreamingConfig.streamingRoomInfo.token, pushStreamingConfig.streamingRoomInfo.channelName, pushStreamingConfig.streamingRoomInfo.uid, null));
    }

    @Override
    public synchronized int startScreenCapture(NERtcScreenConfig screenConfig, Intent mediaProjectionIntent, MediaProjection.Callback callback) {

        // The intent check comes before the engine check, so a null intent gives 30003 even on a
        // released channel.
        if (mediaProjectionIntent == null) {
            Logging.e(TAG, "startScreenCapture error invalid param! intent is null");
            return 30003;
        }
        if (engineIsNull("startScreenCapture screenConfig:" + screenConfig + " , intent: "
                + mediaProjectionIntent + " , callback: " + callback)) {
            return 30005;
        }
        return mLiteEngine.startScreenCapture(LiteHelper.getLiteSubStreamConfig(screenConfig, mediaProjectionIntent, callback));
    }

    public synchronized int stopASRCaption() {
        if (engineIsNull("stopASRCaption")) {
            return 30005;
        }
        return mLiteEngine.stopASRCaption();
    }

    public synchronized int stopAllEffects() {
        if (engineIsNull("stopAllEffects")) {
            return 30005;
        }
        return mLiteEngine.stopAllEffects();
    }

    public synchronized int stopAudioDump() {
        if (engineIsNull("stopAudioDump")) {
            return 30005;
        }
        return mLiteEngine.stopAudioDump();
    }

    public synchronized int stopAudioMixing() {
        if (engineIsNull("stopAudioMixing")) {
            return 30005;
        }
        return mLiteEngine.stopAudioMixing();
    }

    public synchronized int stopAudioRecording() {
        if (engineIsNull("stopAudioRecording")) {
            return 30005;
        }
        return mLiteEngine.stopAudioRecording();
    }

    @Override
    public synchronized int stopChannelMediaRelay() {
        if (engineIsNull("stopChannelMediaRelay")) {
            return 30005;
        }
        return mLiteEngine.stopMediaRelayInfos();
    }

    public synchronized int stopEffect(int effectId) {
        if (engineIsNull("stopEffect")) {
            return 30005;
        }
        return mLiteEngine.stopEffect(effectId);
    }

    public synchronized int stopLastmileProbeTest() {
        if (engineIsNull("stopLastmileProbeTest")) {
            return 30005;
        }
        // With no probe, the event reports 30005 but the method returns 0. Otherwise the probe
        // engine is destroyed and cleared even when stopProbe fails, and that failure code is
        // returned.
        if (mProbeEngine == null) {
            Logging.e(TAG, "not already is in probe testing");
            mLiteEngine.reportApiEvent("stopLastmileProbeTest",
                    30005, "");
            return 0;
        }
        int result = mProbeEngine.stopProbe();
        if (result != 0) {
            Logging.e(TAG, "stop probe failed");
        }
        LiteEngineCenter.destroyProbeEngine(mProbeEngine);
        mProbeEngine = null;
        return result;
    }

    public synchronized int stopPlayStreaming(String taskId) {
        if (engineIsNull("stopPlayStreaming")) {
            return 30005;
        }
        return mLiteEngine.stopPlayStreaming(taskId);
    }

    public synchronized int stopPreview(int type) {
        if (engineIsNull("stopPreview ,streamType: " + type)) {
            return 30005;
        }
        return mLiteEngine.stopPreview(type);
    }

    public synchronized int stopPushStreaming() {
        if (engineIsNull("stopPushStreaming")) {
            return 30005;
        }
        return mLiteEngine.stopPushStreaming();
    }

    @Override
    public synchronized void stopScreenCapture() {
        if (engineIsNull("stopScreenCapture")) {
            return;
        }
        mLiteEngine.stopScreenCapture();
    }

    @Override
    public synchronized int subscribeAllRemoteAudioStreams(boolean subscribe) {
        if (engineIsNull("subscribeAllRemoteAudioStreams subscribe: " + subscribe)) {
            return 30005;
        }
        return mLiteEngine.subscribeAllRemoteAudio(subscribe);
    }

    @Override
    public synchronized int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        if (engineIsNull("subscribeRemoteAudioStream uid: " + uid + " ,subscribe: " + subscribe)) {
            return 30005;
        }
        return mLiteEngine.subscribeRemoteAudio(subscribe, uid, 0);
    }

    @Override
    public synchronized int subscribeRemoteData(boolean subscribe, long userID) {
        if (engineIsNull("subscribeRemoteData subscribe: " + subscribe + " , userID: " + userID)) {
            return 30005;
        }
        return mLiteEngine.subscribeRemoteData(subscribe, userID);
    }

    @Override
    public synchronized int subscribeRemoteSubStreamAudio(long uid, boolean subscribe) {
        if (engineIsNull("subscribeRemoteSubStreamAudio uid: " + uid + " ,subscribe: " + subscribe)) {
            return 30005;
        }
        return mLiteEngine.subscribeRemoteAudio(subscribe, uid, 1);
    }

    @Override
    public synchronized int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
        Logging.i(TAG, "subscribeRemoteSubStreamVideo, uid: " + uid + " subscribe: " + subscribe);
        if (engineIsNull("subscribeRemoteSubStreamVideo, uid: " + uid + " subscribe: " + subscribe)) {
            return 30005;
        }
        // Passes 0 and 3 in the positions where subscribeRemoteVideoStream passes the remote
        // stream ordinal and 2.
        return mLiteEngine.subscribeRemoteVideo(subscribe,
                0,
                3, uid);
    }

    @Override
    public synchronized int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
        if (engineIsNull("subscribeRemoteVideoStream uid: " + uid + " NERtcRemoteVideoStreamType: " + streamType + " subscribe: " + subscribe)) {
            return 30005;
        }
        // A null remote stream type becomes 0 and any other becomes its ordinal, so the
        // declaration order of NERtcRemoteVideoStreamType is what the engine sees.
        return mLiteEngine.subscribeRemoteVideo(subscribe, streamType == null ? 0 : streamType.ordinal(), 2, uid);
    }

    public synchronized int subscribeRemoteVideoStream(long uid, NERtcVideoStreamType streamType,
                                                       NERtcRemoteVideoStreamType remoteVideoStreamType, boolean subscribe) {
        Logging.i(TAG, "subscribeRemoteSubStreamVideo, uid: " + uid +
                " subStreamType: " + streamType + " streamType: " + remoteVideoStreamType
                + " subscribe: " + subscribe);
        if (engineIsNull("subscribeRemoteVideoStream uid: " + uid +
                " NERtcRemoteVideoStreamType: " + remoteVideoStreamType + " subscribe: " + subscribe)) {
            return 30005;
        }
        // Both types are converted: the remote one by ordinal with null as 0, and the media type
        // through LiteHelper instead of a fixed value.
        return mLiteEngine.subscribeRemoteVideo(subscribe,
                remoteVideoStreamType == null ? 0 : remoteVideoStreamType.ordinal(), LiteHelper.getLiteMediaStreamType(streamType)
                , uid);
    }

    @Override
    public synchronized int switchCamera() {
        if (engineIsNull("switchCamera")) {
            return 30005;
        }
        return mLiteEngine.switchCamera();
    }

    @Override
    public synchronized int switchCameraWithPosition(int cameraPosition) {
        if (engineIsNull("switchCameraWithPosition, pos: " + cameraPosition)) {
            return 30005;
        }
        return mLiteEngine.switchCameraWithPosition(cameraPosition);
    }

    public synchronized int switchChannel(String token, String channelName) {
        if (engineIsNull("switchChannel token:" + token + " channelName:" + channelName)) {
            return 30005;
        }
        // Switches this engine to another channel with no options. mChannelName is not updated
        // here, so afterwards getChannelName depends on the engine reporting the new name.
        return mLiteEngine.switchChannel(LiteHelper.getLiteSwitchParameter(token, channelName, null));
    }

    public synchronized int switchChannel(String token, String channelName, NERtcJoinChannelOptions options) {
        if (engineIsNull("switchChannel token:" + token + " channelName:" + channelName)) {
            return 30005;
        }
        return mLiteEngine.switchChannel(LiteHelper.getLiteSwitchParameter(token, channelName, options));
    }

    @Override
    public synchronized int takeLocalSnapshot(NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback) {
        if (engineIsNull("takeLocalSnapshot streamType: " + streamType + " ,callback: " + callback)) {
            return 30005;
        }
        // A null callback is rejected with 30003 after the engine check; any other callback is
        // wrapped before reaching the engine.
        if (callback == null) {
            Logging.e(TAG, "takeLocalSnapshot failed! callback is null");
            return 30003;
        }

        return mLiteEngine.takeLocalSnapshot(LiteHelper.getLiteMediaStreamType(streamType),
                new NERtcSnapshotCallbackWrapper(callback));
    }

    @Override
    public synchronized int takeRemoteSnapshot(long uid, NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback) {
        if (engineIsNull("takeRemoteSnapshot uid: " + uid + " ,streamType: " + streamType
                + " ,callback: " + callback)) {
            return 30005;
        }
        if (callback == null) {
            Logging.e(TAG, "takeRemoteSnapshot failed! callback is null");
            return 30003;
        }

        return mLiteEngine.takeRemoteSnapshot(uid, LiteHelper.getLiteMediaStreamType(streamType),
                new NERtcSnapshotCallbackWrapper(callback));
    }

    @Override
    public synchronized int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config) {
        if (engineIsNull("updateChannelMediaRelay config: " + config)) {
            return 30005;
        }
        if (config == null) {
            Logging.e(TAG, "updateChannelMediaRelay failed! config is null");
            mLiteEngine.reportApiEvent("updateChannelMediaRelay",
                    30003, null);
            return 30003;
        }
        Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> infos = config.getDstMediaInfo();

        if (infos == null || infos.isEmpty()) {
            Logging.e(TAG, "updateChannelMediaRelay failed! getDstMediaInfo is empty");
            mLiteEngine.reportApiEvent("updateChannelMediaRelay",
                    30003, null);
            return 30003;
        }

        return mLiteEngine.updateMediaRelayInfos(LiteHelper.getLiteMediaRelay(infos));
    }

    @Override
    public synchronized int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo,
                                                 UpdateLiveTaskCallback callback) {
        if (engineIsNull("updateLiveStreamTask taskInfo:" + taskInfo +
                " ，callback: " + callback)) {
            return 30005;
        }
        return mLiteEngine.updateLiveStreamTask(NERtcLiveStreamHelper.convertLiveStreamTaskInfo(taskInfo),
                new NERtcLiveStreamCallbackWrapper(callback));
    }

    @Override
    public synchronized int updatePermissionKey(String key) {
        if (engineIsNull("updatePermissionKey")) {
            return 30005;
        }
        // Stored before the engine call and kept regardless of its result.
        permissionSecretKey = key;
        return mLiteEngine.updatePermissionKey(key);
    }

    @Override
    public synchronized int updateSelfPosition(NERtcPositionInfo info) {
        if (engineIsNull("updateSelfPosition:" + info)) {
            return 30005;
        }
        // The speaker and head positions and quaternions are forwarded from info; a null info
        // throws when they are read.
        return mLiteEngine.updateSelfPosition(info.mSpeakerPosition, info.mSpeakerQuaternion,
                info.mHeadPosition, info.mHeadQuaternion);
    }

    public synchronized void uploadSdkInfo() {
        if (engineIsNull("uploadSdkInfo")) {
            return;
        }
        mLiteEngine.uploadSdkInfo();
    }


    /**
     * Per-stream state for external frames, created only by createExternalVideo through the
     * private constructor. The handler, converter and EGL base make up the GL side and are
     * released by releaseExternalVideoTask. The two buffers are reused between pushes of the same
     * size.
     */
    public static class ExternalVideoInfo {
        /**
         * Handler used for texture conversion, on either the dedicated GL thread or the pushing
         * thread's own looper. It stays null until the first texture frame.
         */
        public Handler eglHandler;
        public ByteBuffer byteBuffer;
        /**
         * Holds the I420 bytes handed to the engine; after a push, videoFrame.data points at this
         * array.
         */
        public byte[] rawI420;
        public YuvConverter yuvConverter;
        public EglBase externalEglBase;
        /**
         * Set only when a dedicated thread was started because the pushing thread had no looper.
         * releaseExternalVideo quits and joins it only in that case.
         */
        private HandlerThread eglThread;

        private ExternalVideoInfo() {
        }

    }
}
