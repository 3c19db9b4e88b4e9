/*
 * Implements the engine facade as a singleton that forwards most public calls to one main
 * RtcChannelImpl, guarding each with a null check on that channel. init builds a LiteSDKConfig,
 * chooses or creates an EGL context, starts LiteEngineCenter and creates the main channel. release
 * undoes that work and clears every cached value. Settings, engine pass-through parameters and the
 * audio profile and scenario given before init are cached in fields and JSON objects, and init
 * replays them; the same calls made after init are applied at once. Native libraries load in the
 * constructor, after any background load started by preLoad has finished.
 */
package com.netease.lava.nertc.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.projection.MediaProjection;
import android.opengl.EGLContext;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.foreground.ForegroundKit;
import com.netease.lava.nertc.impl.channel.RtcChannelImpl;
import com.netease.lava.nertc.impl.lite.LiteHelper;
import com.netease.lava.nertc.sdk.LastmileProbeConfig;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcASRCaptionConfig;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcConstants;
import com.netease.lava.nertc.sdk.NERtcDataExternalFrame;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcExternalVideoRenderer;
import com.netease.lava.nertc.sdk.NERtcFeatureType;
import com.netease.lava.nertc.sdk.NERtcJoinChannelOptions;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.NERtcVersion;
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
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcFrameObserver;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncodedFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoEncoderQosObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamLayerCount;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import com.netease.lava.nertc.sdk.watermark.NERtcVideoWatermarkConfig;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.EglBase10Impl;
import com.netease.lava.webrtc.EglBase14Impl;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.device.AndroidDeviceInfo;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.model.LiteSDKBeautyExtraTemplateType;
import com.netease.yunxin.lite.model.LiteSDKConfig;
import com.netease.yunxin.lite.model.LiteSDKReverbParam;
import com.netease.yunxin.lite.util.BeautyFileUtil;
import com.netease.yunxin.lite.util.Compatibility;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.LooperUtils;
import com.netease.yunxin.lite.util.NativeLibLoader;
import com.netease.yunxin.lite.util.OldVersionCompatUtil;
import com.netease.yunxin.lite.util.SystemPermissionUtils;
import com.netease.yunxin.lite.util.emulator.EmulatorCheckUtil;
import com.netease.yunxin.lite.video.LiteNativeCapturerObserver;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * While mMainChannel is null (before init and after release), most int methods return 30005,
 * boolean queries return false, and void methods do nothing. Some methods check their arguments
 * first, so a bad argument can yield 30003 even with no channel. A few methods differ:
 * getNetworkType returns CONNECTION_UNKNOWN, getNtpTimeOffset returns 0 and getParameter returns
 * null.
 */
public class NERtcCore extends NERtcEx {
    private static final String TAG = "NERtcImpl";
    /**
     * Static so that preLoad can start the load before any instance exists. The constructor joins
     * this thread, and nothing ever resets the field.
     */
    private static Thread preLoadThread;
    /**
     * The same list is handed to every RtcChannelImpl created here, main or extra. release walks
     * it to free every channel and then empties it. A copy-on-write list lets it be read while
     * other threads add or remove entries.
     */
    private final List<RtcChannelImpl> mChannelList = new CopyOnWriteArrayList<>();
    /**
     * Package-visible EGL state for the video callback path. releaseEglHandler nulls the buffer
     * and the handler, and releaseVideoCallbackEgl frees the EglBase on the handler's own thread.
     */
    ByteBuffer mCallbackDirectBuffer;
    EglBase mEglBaseVideoCallback;
    /**
     * postOnGLThread needs this handler. While it is null, or once its looper has quit, posting
     * fails and postOnGLThread returns 30005.
     */
    Handler mEglHandler;
    /**
     * A new config object is built on each init call and passed to LiteEngineCenter.initialize.
     */
    LiteSDKConfig sdkConfig;
    /**
     * Set by init and setNERtcCallback. createChannel passes it to extra channels, so a channel
     * created before init gets null.
     */
    private NERtcCallback mCallback;
    /**
     * Created once by the first init and reused by later init calls, which only swap its callback.
     * release releases it and sets it back to null.
     */
    private RtcChannelImpl mMainChannel;
    /**
     * Holds the keys that setParameters routes through LiteHelper.getLitePrivateParamKey. They are
     * replayed through executePrivateApi in init and after each later setParameters, and release
     * sets the object back to null.
     */
    private JSONObject mPrivateSettingJson;
    /**
     * Collects mapped settings over every setParameters call until release. JSONObject.put
     * overwrites a key that repeats, so the last value given wins.
     */
    private JSONObject mSettingJson;
    /**
     * The JSON text of the engine-prefixed keys from the last setParameters call that had any.
     * init replays it through setPassThroughParameters.
     */
    private String mConfigEngineParam;
    /**
     * Created only when init gets no EGL context from its option. It is then reused by later init
     * calls until release frees it.
     */
    private EglBase mEglBase;
    /**
     * -1 means never set. init replays the cached pair only when both audioProfile and
     * audioScenario differ from -1, and release resets both to -1.
     */
    private int audioProfile = -1;
    private int audioScenario = -1;

    /**
     * Loads the native libraries on whatever thread first builds the instance, which for
     * getInstance is the thread that first touches SingletonHolder.
     */
    public NERtcCore() {
        // Waits for a background load started by preLoad, so the two loads never run at the same
        // time. Any exception from join, such as an interrupt, is swallowed, and loading goes on
        // regardless.
        if (preLoadThread != null) {
            try {
                preLoadThread.join();
            } catch (Exception e) {
            }
        }
        // Runs even after a preload, so the libraries are requested a second time. That repeat is
        // harmless only if NativeLibLoader ignores libraries it has already loaded.
        loadLibraries();
    }

    /**
     * Holder-class idiom: SingletonHolder is initialised on its first access, and the JVM's
     * class-initialisation lock makes the one instance lazy and free of races. The public
     * constructor can still make more instances.
     */
    public static NERtcCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Gives a short identity tag for logs and API events. For example, a Handler whose hashCode is
     * 42 becomes "Handler##42", and a null argument gives the literal "null".
     */
    public static String hashCodeStr(Object o) {
        return o == null ? "null" : o.getClass().getSimpleName() + "##" + o.hashCode();
    }

    /**
     * Loads eleven native libraries in a fixed order, with nertc_sdk first and the audio 3D
     * library last. Both preLoad's thread and the constructor call this method.
     */
    static void loadLibraries() {
        NativeLibLoader.loadLibrary("nertc_sdk");
        NativeLibLoader.loadLibrary("NERtcFaceDetect");
        NativeLibLoader.loadLibrary("NERtcBeauty");
        NativeLibLoader.loadLibrary("NERtcPersonSegment");
        NativeLibLoader.loadLibrary("NERtcFaceEnhance");
        NativeLibLoader.loadLibrary("NERtcVideoDenoise");
        NativeLibLoader.loadLibrary("NERtcSuperResolution");
        NativeLibLoader.loadLibrary("NERtcnn");
        NativeLibLoader.loadLibrary("NERtcAiHowling");
        NativeLibLoader.loadLibrary("NERtcAiDenoise");
        NativeLibLoader.loadLibrary("NERtcAudio3D");
    }

    /**
     * Runs as a task posted by releaseEglHandler, so the EglBase is freed on the handler thread.
     * The null check makes a second run do nothing.
     */
    private void releaseVideoCallbackEgl() {
        if (mEglBaseVideoCallback != null) {
            mEglBaseVideoCallback.release();
            mEglBaseVideoCallback = null;
        }
        Logging.i("NERtcImpl", "release egl handler end");
    }

    /**
     * Splits the parameters left over after setParameters has removed every key it knows. Keys
     * starting with "engine.", "lava." or "e." go to a new pass-through JSON, and all other keys
     * go into mSettingJson. mSettingJson must already exist, which setParameters ensures before
     * calling.
     */
    private String parseConfigEngineParameters(RtcParameters rawParams) {
        if (rawParams != null) {
            Set<String> keys = rawParams.keys();
            // An empty key set returns null and leaves mConfigEngineParam as it was.
            if(keys.isEmpty()){
                return null;
            }
            JSONObject engineJson = new JSONObject();
            for (String key : keys) {
                try {
                    // Example: keys "engine.a" and "x.b" put {"engine.a":...} in the pass-through
                    // JSON, while "x.b" is merged into mSettingJson.
                    if (key.startsWith("engine.")
                            || key.startsWith("lava.")
                            || key.startsWith("e.")) {
                        engineJson.put(key, rawParams.getObject(key));
                    } else {
                        mSettingJson.put(key, rawParams.getObject(key));
                    }
                } catch (Exception e) {
                    Logging.e(TAG, "parseConfigEngineParameters:" + e.getMessage());
                }
            }
            // mConfigEngineParam is replaced only when this call has at least one engine key, and
            // it holds just this call's engine keys, not a merge with earlier calls. Otherwise the
            // method returns null and the earlier value stays.
            if (engineJson.length() > 0) {
                mConfigEngineParam = engineJson.toString();
                return mConfigEngineParam;
            }
        }
        return null;
    }

    /**
     * Starts native library loading on a new thread so it can overlap with other start-up work. A
     * later constructor call waits for it. Each call makes a new thread and overwrites the field.
     */
    public static void preLoad() {
        preLoadThread = new Thread(NERtcCore::loadLibraries);
        preLoadThread.start();
    }

    /**
     * Called once, near the end of the first init, to log the SDK build and then the app and
     * device details.
     */
    private void printCommonInfo() {
        printNERTCInfo();
        printDeviceInfo();
    }

    /**
     * Logs the app and device details. Any exception, such as a missing package entry, is caught
     * and replaced by a single "Host: {Unknown}" error line, so logging can never make init fail.
     */
    private void printDeviceInfo() {
        try {
            Context context = ContextUtils.getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String pkgName = packageInfo.packageName;
            String version = packageInfo.versionName;
            int build = packageInfo.versionCode;
            int targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
            // SUPPORTED_ABIS exists only from Lollipop, so older devices fall back to the single
            // Build.CPU_ABI.
            String[] cpuAbi = Compatibility.runningOnLollipopOrHigher() ? Build.SUPPORTED_ABIS : new String[]{Build.CPU_ABI};
            StringBuilder sbInfo = new StringBuilder();
            sbInfo.append("SUPPORTED_ABIS:");
            if (cpuAbi != null) {
                sbInfo.append(Arrays.toString(cpuAbi));
            }

            // Converts bytes to GB by dividing by 1024^3. For example, 4294967296 bytes gives 4.00
            // in the log.
            double ram = (double) AndroidDeviceInfo.getTotalMemory(context) * 1.0 / 1073741824;
            // The frequency is read in kHz and divided by one million for GHz. For example,
            // 2400000 kHz logs as 2.40.
            double cpumax = AndroidDeviceInfo.getCPUMaxFreqKHz() * 1.0 / 1000000;

            Logging.i(TAG, "App: {" +
                    "packageName:[" + pkgName + "], " +
                    "version:" + version + ", " +
                    "build:" + build + ", " +
                    "targetSdkVer:" + targetSdkVersion + ", " +
                    "pid:" + android.os.Process.myPid() + ", " +
                    "uid:" + android.os.Process.myUid() +
                    "}");

            Logging.i(TAG, "Device: {" +
                    "MANUFACTURER:" + Build.MANUFACTURER + ", " +
                    "HARDWARE:" + Build.HARDWARE + ", " +
                    "CPU:" + AndroidDeviceInfo.getDeviceCpuName() + ", " +
                    "MODEL:" + Build.MODEL + ", " +
                    "BOARD:" + Build.BOARD + ", " +
                    "SDK_INT:" + Build.VERSION.SDK_INT + ", " +
                    sbInfo.toString() + ", " +
                    "DISPLAY:" + Build.DISPLAY + ", " +
                    "CPUName: " + AndroidDeviceInfo.getDeviceCpuName() + ", " +
                    "Memory:" + String.format(Locale.CHINA, "%.2f", ram) + "GB," +
                    "GHZ:" + String.format(Locale.CHINA, "%.2f", cpumax) +
                    "}");

        } catch (Exception e) {
            // Any failure in the block above ends up here, so part of the app or device line may
            // already have been logged.
            Logging.e(TAG, "Host: {" +
                    "Unknown" +
                    "}");
        }
    }

    /**
     * Logs the SDK build fields at warn level, so they appear at stricter log levels than the info
     * lines, then the engine revision at info level.
     */
    private void printNERTCInfo() {
        NERtcVersion version = NERtc.version();
        Logging.w(TAG, "nertc: {" +
                "ver:" + version.versionName + "." + version.versionCode + ", " +
                "rev:" + version.buildRevision + ", " +
                "branch:" + version.buildBranch + ", " +
                "date:" + version.buildDate + ", " +
                "host:" + version.buildHost + ", " +
                "type:" + version.buildType + ", " +
                "env:" + version.serverEnv +
                "}");

        Logging.i(TAG, "submodules: {" +
                "lava:" + version.engineRevision +
                "}");
    }

    /**
     * Shared by the main and sub-stream encoded audio pushes, with trackIndex 0 from
     * pushExternalAudioEncodedFrame and 1 from pushExternalSubStreamAudioEncodedFrame. The frame
     * is checked before the channel, so a null frame or payloadType returns 30003 even before
     * init.
     */
    private int pushExternalAudioEncodedFrameInternal(int trackIndex, NERtcAudioEncodedFrame frame) {
        if (frame == null || frame.payloadType == null) {
            Logging.i(TAG, "pushExternalAudioEncodedFrame frame or payloadType is null");
            return 30003;
        }
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.pushExternalAudioEncodedFrameInternal(trackIndex, frame);
    }

    /**
     * Does nothing when no EGL handler was ever set. Otherwise the release task is posted before
     * the looper is asked to quit, so it is queued ahead of the quit. The buffer and handler
     * fields are cleared at once, on the calling thread.
     */
    private void releaseEglHandler() {
        if (mEglHandler == null) {
            return;
        }
        Logging.i(TAG, "release egl handler start");
        // The EglBase must be freed on the thread that owns it, which is why the release is posted
        // rather than called directly.
        mEglHandler.post(this::releaseVideoCallbackEgl);
        LooperUtils.quitSafely(mEglHandler);
        mCallbackDirectBuffer = null;
        mEglHandler = null;
    }

    /**
     * Expects a folder that holds template.json. A null or empty path becomes an empty parent, so
     * the File constructor never receives null and the missing file is reported as 30003.
     */
    @Override
    public int addBeautyFilter(String path) {
        if (mMainChannel == null) {
            return 30005;
        }
        // The existence check happens here in Java, before the native template is added, and a
        // failure is also recorded with reportApiEvent.
        File dstFile = new File(TextUtils.isEmpty(path) ? "" : path, "template.json");
        if (!dstFile.exists()) {
            mMainChannel.reportApiEvent("addBeautyFilter", 30003, null);
            Logging.w(TAG, "addBeautyFilter failed, " + dstFile.getAbsolutePath() + " not exist");
            return 30003;
        }
        // The absolute path is passed so the native side gets no path that depends on the current
        // directory.
        return mMainChannel.addExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeFilter.getValue(), dstFile.getAbsolutePath());
    }

    /**
     * Works like addBeautyFilter: same template.json check and error path, but registers the
     * makeup template type.
     */
    @Override
    public int addBeautyMakeup(String path) {
        if (mMainChannel == null) {
            return 30005;
        }
        File dstFile = new File(TextUtils.isEmpty(path) ? "" : path, "template.json");
        if (!dstFile.exists()) {
            mMainChannel.reportApiEvent("addBeautyMakeup", 30003, null);
            Logging.w(TAG, "addBeautyMakeup failed, " + dstFile.getAbsolutePath() + " not exist");
            return 30003;
        }
        return mMainChannel.addExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeMakeup.getValue(), dstFile.getAbsolutePath());
    }

    /**
     * Works like addBeautyFilter, registering the sticker template type.
     */
    @Override
    public int addBeautySticker(String path) {
        if (mMainChannel == null) {
            return 30005;
        }
        File dstFile = new File(TextUtils.isEmpty(path) ? "" : path, "template.json");
        if (!dstFile.exists()) {
            mMainChannel.reportApiEvent("addBeautySticker", 30003, null);
            Logging.w(TAG, "addBeautySticker failed, " + dstFile.getAbsolutePath() + " not exist");
            return 30003;
        }
        return mMainChannel.addExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeSticker.getValue(), dstFile.getAbsolutePath());
    }

    /**
     * Forwards the task and its callback to the main channel unchanged. Whether the callback fires
     * depends on that channel.
     */
    @Override
    public int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, AddLiveTaskCallback cb) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.addLiveStreamTask(taskInfo, cb);
    }

    @Override
    public int adjustChannelPlaybackSignalVolume(int volume) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.adjustChannelPlaybackSignalVolume(volume);
    }

    @Override
    public int adjustLoopBackRecordingSignalVolume(int volume) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.adjustLoopBackRecordingSignalVolume(volume);
    }

    /**
     * Negative volume is rejected before the channel check, so it returns 30003 even before init.
     * No upper bound is checked here.
     */
    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0) {
            Logging.e(TAG, "adjustPlaybackSignalVolume invalid param with volume: " + volume);
            return 30003;
        }
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.adjustPlaybackSignalVolume(volume);
    }

    /**
     * Validates the same way as adjustPlaybackSignalVolume: a negative value returns 30003
     * whatever the channel state.
     */
    @Override
    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0) {
            Logging.e(TAG, "adjustRecordingSignalVolume invalid param with volume: " + volume);
            return 30003;
        }
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.adjustRecordingSignalVolume(volume);
    }

    /**
     * Unlike the two overall volume setters, the per-user volume is not range-checked here.
     */
    @Override
    public int adjustUserPlaybackSignalVolume(long uid, int volume) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.adjustUserPlaybackSignalVolume(uid, volume);
    }

    @Override
    public int aiManualInterrupt(long uid) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.aiManualInterrupt(uid);
    }

    /**
     * Builds an extra, non-main channel that shares this core's callback and channel list. It
     * neither checks init nor stores the channel in a field, so the caller owns the returned
     * object until release frees everything in the list.
     */
    @Override
    public NERtcChannel createChannel(String channelName) {
        Logging.i(TAG, "createChannel: " + channelName);
        return new RtcChannelImpl(channelName, mCallback, false, mChannelList);
    }

    /**
     * The two-argument form always disables voice activity detection by passing false. The
     * three-argument overload lets callers turn it on.
     */
    @Override
    public int enableAudioVolumeIndication(boolean enable, int interval) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.enableAudioVolumeIndication(enable, interval, false);
    }

    @Override
    public int enableBeauty(boolean enable) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.enableBeauty(enable);
    }

    @Override
    public int enableDualStreamMode(boolean enable) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.enableDualStreamMode(enable);
    }

    /**
     * Rejects negative volume with 30003 before checking the channel, even when enable is false.
     */
    @Override
    public int enableEarback(boolean enable, int volume) {
        if (volume < 0) {
            Logging.e(TAG, "enableEarback invalid param with volume: " + volume);
            return 30003;
        }
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.enableEarback(enable, volume);
    }

    @Override
    public int enableEncryption(boolean enable, NERtcEncryptionConfig config) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.enableEncryption(enable, config);
    }

    @Override
    public int enableLocalAudio(boolean enable) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.enableLocalAudio(enable);
    }

    @Override
    public int enableLocalData(boolean enable) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.enableLocalData(enable);
    }

    @Override
    public int enableLocalSubStreamAudio(boolean enable) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.enableLocalSubStreamAudio(enable);
    }

    /**
     * A null stream type leaves the choice of stream to the main channel.
     */
    @Override
    public int enableLocalVideo(boolean enable) {
        return enableLocalVideo(null, enable);
    }

    /**
     * The MediaProjection permission intent and callback are passed on without a null check,
     * unlike startScreenCapture, which rejects a null intent.
     */
    @Override
    public int enableLoopbackRecording(boolean enable, Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.enableLoopbackRecording(enable, mediaProjectionPermissionResultData, callback);
    }

    @Override
    public int enableMediaPub(int mediaType, boolean enable) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.enableMediaPub(mediaType, enable);
    }

    @Override
    public int enableSpatializer(boolean enable, boolean applyToTeam) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.enableSpatializer(enable, applyToTeam);
    }

    @Override
    public int enableSpatializerRoomEffects(boolean enable) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.enableSpatializerRoomEffects(enable);
    }

    @Override
    public int enableSuperResolution(boolean enable) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.enableSuperResolution(enable);
    }

    @Override
    public int enableVideoCorrection(boolean enable) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.enableVideoCorrection(enable);
    }

    /**
     * Disabling accepts a null source; only enabling with a null source is rejected.
     */
    @Override
    public int enableVirtualBackground(boolean enable, NERtcVirtualBackgroundSource backgroundSource) {
        if (mMainChannel == null) {
            return 30005;
        }
        // The rejection is both returned as 30003 and recorded as an API event, and the channel's
        // enableVirtualBackground is never called.
        if (enable && backgroundSource == null) {
            Logging.e(TAG, "enableVirtualBackground invalid parameters");
            mMainChannel.reportApiEvent("enableVirtualBackground", 30003, null);
            return 30003;
        }
        return mMainChannel.enableVirtualBackground(enable, backgroundSource);
    }

    /**
     * Returns long values. Before init it returns 30005L, the same number the int methods use.
     */
    @Override
    public long getAudioMixingCurrentPosition() {
        if (mMainChannel == null) {
            return 30005L;
        }
        return mMainChannel.getAudioMixingCurrentPosition();
    }

    @Override
    public long getAudioMixingDuration() {
        if (mMainChannel == null) {
            return 30005L;
        }
        return mMainChannel.getAudioMixingDuration();
    }

    @Override
    public int getAudioMixingPitch() {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.getAudioMixingPitch();
    }

    @Override
    public int getAudioMixingPlaybackVolume() {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.getAudioMixingPlaybackVolume();
    }

    @Override
    public int getAudioMixingSendVolume() {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.getAudioMixingSendVolume();
    }

    @Override
    public int getCameraCurrentZoom() {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.getCameraCurrentZoom();
    }

    @Override
    public int getCameraMaxZoom() {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.getCameraMaxZoom();
    }

    @Override
    public int getConnectionState() {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.getConnectionState();
    }

    @Override
    public int getCurrentCamera() {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.getCurrentCamera();
    }

    /**
     * Effect getters pass effectId through without checking it, so the main channel decides what
     * an unknown id returns.
     */
    @Override
    public long getEffectCurrentPosition(int effectId) {
        if (mMainChannel == null) {
            return 30005L;
        }
        return mMainChannel.getEffectCurrentPosition(effectId);
    }

    @Override
    public long getEffectDuration(int effectId) {
        if (mMainChannel == null) {
            return 30005L;
        }
        return mMainChannel.getEffectDuration(effectId);
    }

    @Override
    public int getEffectPitch(int effectId) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.getEffectPitch(effectId);
    }

    @Override
    public int getEffectPlaybackVolume(int effectId) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.getEffectPlaybackVolume(effectId);
    }

    @Override
    public int getEffectSendVolume(int effectId) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.getEffectSendVolume(effectId);
    }

    @Override
    public int getFeatureSupportedType(NERtcFeatureType featureType) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.getFeatureSupportedType(featureType);
    }

    /**
     * Maps the channel's raw network code to a public ConnectionType value. For example, a raw 2
     * returns CONNECTION_WIFI and a raw 9 returns CONNECTION_NONE.
     */
    @Override
    public int getNetworkType() {
        if (mMainChannel == null) {
            return NERtcConstants.ConnectionType.CONNECTION_UNKNOWN;
        }

        int networkType = mMainChannel.getNetworkType();
        // Raw 7, and any code not listed, falls to CONNECTION_UNKNOWN, the same value returned
        // when there is no main channel.
        switch (networkType) {
            case 1:
                return NERtcConstants.ConnectionType.CONNECTION_ETHERNET;
            case 2:
                return NERtcConstants.ConnectionType.CONNECTION_WIFI;
            case 3:
                return NERtcConstants.ConnectionType.CONNECTION_2G;
            case 4:
                return NERtcConstants.ConnectionType.CONNECTION_3G;
            case 5:
                return NERtcConstants.ConnectionType.CONNECTION_4G;
            case 6:
                return NERtcConstants.ConnectionType.CONNECTION_5G;
            case 8:
                return NERtcConstants.ConnectionType.CONNECTION_BLUETOOTH;
            case 9:
                return NERtcConstants.ConnectionType.CONNECTION_NONE;
            default:
                return NERtcConstants.ConnectionType.CONNECTION_UNKNOWN;
        }
    }

    /**
     * Returns 0, not 30005, before init, so callers cannot use this value to detect a missing
     * channel.
     */
    @Override
    public long getNtpTimeOffset() {
        if (mMainChannel == null) {
            return 0L;
        }

        return mMainChannel.getNtpTimeOffset();
    }

    /**
     * Returns null rather than an error code when no main channel exists.
     */
    @Override
    public String getParameter(String key, String message) {
        if (mMainChannel != null) {
            return mMainChannel.getParameter(key, message);
        }
        return null;
    }

    /**
     * Order matters here. Logging and the compatibility helpers are set up first, then the config
     * and EGL context are built, the engine is initialised, settings cached before init are
     * replayed, and only then is the main channel created. A second call builds a new config and
     * re-initialises the engine, but keeps the existing main channel and replaces only its
     * callback.
     */
    @Override
    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) throws Exception {
        // Log level 2 is the default when no option is given. The same value goes to debug output
        // and to sdkConfig.
        int logLevel = 2;
        if (option != null) {
            logLevel = option.logLevel;
        }
        // Uptime at entry. Its difference from uptime after setup is passed to setInitializeDone,
        // so the measured time covers everything up to the end of the first-init branch.
        long beginTimestamp = SystemClock.uptimeMillis();
        // initializes the emulator check singleton
        EmulatorCheckUtil.getSingleInstance();

        // Debug-output logging is switched on before any engine work, so later init steps can
        // already log.
        LiteHelper.enableLogToDebugOutput(logLevel);

        OldVersionCompatUtil.init(context);

        // A fresh config is built on every call; fields from an earlier init are not carried over.
        sdkConfig = new LiteSDKConfig();
        sdkConfig.appKey = appKey;
        sdkConfig.logLevel = logLevel;
        sdkConfig.logDirPath = option != null ? option.logDir : null;
        sdkConfig.audioDumpDir = option != null ? option.audioDumpDir : null;
        // Server addresses are always sent through LiteHelper.getLiteServerAddress, even when
        // option is null.
        sdkConfig.serverAddresses = LiteHelper.getLiteServerAddress(option != null ? option.serverAddresses : null);
        // Without an option, areaCodeType defaults to 0 and ipAddrMode to 1.
        sdkConfig.areaCodeType = option != null ? option.areaCodeType : 0;
        sdkConfig.ipAddrMode = option != null ? option.ipAddrMode : 1;
        // An EGL context from the caller is wrapped into an EglBase.Context. An android.opengl
        // context (EGL14) and a javax.microedition context (EGL10) each get their matching
        // wrapper, and an EglBase gives its own context. Any other object is kept unchanged, so it
        // must already be an EglBase.Context or the cast before setEGLBase fails.
        if (option != null && option.eglContext != null) {
            sdkConfig.eglContext = option.eglContext;
            if (sdkConfig.eglContext instanceof EGLContext) {
                sdkConfig.eglContext = new EglBase14Impl.Context((EGLContext) sdkConfig.eglContext);
            } else if (sdkConfig.eglContext instanceof javax.microedition.khronos.egl.EGLContext) {
                sdkConfig.eglContext = new EglBase10Impl.Context((javax.microedition.khronos.egl.EGLContext) sdkConfig.eglContext);
            } else if (sdkConfig.eglContext instanceof EglBase) {
                sdkConfig.eglContext = ((EglBase) sdkConfig.eglContext).getEglBaseContext();
            }
        } else {
            // Without a caller context, one plain EglBase is created once and shared by repeated
            // init calls until release frees it.
            if (mEglBase == null) {
                mEglBase = EglBase.create(EglBase.ConfigType.kConfigType_PLAIN);
            }
            sdkConfig.eglContext = mEglBase.getEglBaseContext();
        }

        // The capturer observer is given the chosen EGL context before the engine starts. release
        // later sets it back to null.
        LiteNativeCapturerObserver.setEGLBase((EglBase.Context) sdkConfig.eglContext);

        LiteEngineCenter.initialize(sdkConfig);
        // Replays settings that setParameters cached before init, when no channel existed to apply
        // them.
        if (mSettingJson != null) {
            LiteEngineCenter.setParameters(mSettingJson.toString());
        }
        // Replays the engine pass-through parameters cached before init.
        if (!TextUtils.isEmpty(mConfigEngineParam)) {
            LiteEngineCenter.setPassThroughParameters(mConfigEngineParam);
        }
        // First init only: stores the callback, creates the "Main" channel in the shared list, and
        // applies the cached audio profile and scenario.
        if (mMainChannel == null) {
            mCallback = callback;
            mMainChannel = new RtcChannelImpl("Main", callback, true, mChannelList);
            // Needs both values cached. A profile set through setAudioProfile(int) alone leaves
            // audioScenario at -1, so nothing is replayed.
            if (audioProfile != -1 && audioScenario != -1) {
                mMainChannel.setAudioProfileAndScenario(audioProfile, audioScenario);
            }
            // Records a foreground start that ForegroundKit has flagged, tagged with the package
            // name from the context.
            if (ForegroundKit.mCacheReport && context != null) {
                HashMap<String, String> startForegroundParams = new HashMap<>();
                startForegroundParams.put("pkg", context.getPackageName());
                mMainChannel.reportApiEvent("startForeground", 0, startForegroundParams.toString());
            }
            // Private settings run on the new channel only when setParameters left at least one
            // such key.
            if (mPrivateSettingJson != null && mPrivateSettingJson.length() > 0) {
                mMainChannel.executePrivateApi(mPrivateSettingJson.toString());
            }
            // The EGL cache is set up here and cleared first thing in release.
            EglBase.initCache();
            printCommonInfo();
            // Marks the channel ready and passes the time since beginTimestamp. For example, an
            // entry uptime of 1000 ms and an uptime of 1250 ms here pass 250.
            mMainChannel.setInitializeDone(SystemClock.uptimeMillis() - beginTimestamp);
            Logging.i(TAG, "init, context:" + context + ", callback:" + callback);
        } else {
            // Later init calls only swap the callback on the existing main channel; channel state,
            // joins and cached values stay.
            mCallback = callback;
            mMainChannel.setMainChannelNERtcCallback(callback);
        }
    }

    @Override
    public int initSpatializer() {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.initSpatializer();
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        if (mMainChannel == null) {
            return false;
        }

        return mMainChannel.isCameraExposurePositionSupported();
    }

    @Override
    public boolean isCameraFocusSupported() {
        if (mMainChannel == null) {
            return false;
        }

        return mMainChannel.isCameraFocusSupported();
    }

    @Override
    public boolean isCameraTorchSupported() {
        if (mMainChannel == null) {
            return false;
        }

        return mMainChannel.isCameraTorchSupported();
    }

    @Override
    public boolean isCameraZoomSupported() {
        if (mMainChannel == null) {
            return false;
        }

        return mMainChannel.isCameraZoomSupported();
    }

    @Override
    public boolean isFeatureSupported(NERtcFeatureType type) {
        if (mMainChannel == null) {
            return false;
        }

        return mMainChannel.isFeatureSupported(type);
    }

    @Override
    public boolean isPlayoutDeviceMute() {
        if (mMainChannel == null) {
            return false;
        }

        return mMainChannel.isPlayoutDeviceMute();
    }

    @Override
    public boolean isRecordDeviceMute() {
        if (mMainChannel == null) {
            return false;
        }

        return mMainChannel.isRecordDeviceMute();
    }

    @Override
    public boolean isSpeakerphoneOn() {
        if (mMainChannel == null) {
            return false;
        }
        return mMainChannel.isSpeakerphoneOn();
    }

    /**
     * Reuses the single main channel: it is renamed, then joined with null options. The
     * four-argument overload passes real options.
     */
    @Override
    public int joinChannel(String token, String channelName, long uid) {
        if (mMainChannel == null) {
            return 30005;
        }
        mMainChannel.setChannelName(channelName);
        return mMainChannel.joinChannel(token, uid, null);
    }

    @Override
    public int leaveChannel() {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.leaveChannel();
    }

    @Override
    public int muteAudioForPlayStreaming(String streamUrl, boolean mute) {
        if (mMainChannel == null) {
            return 30005;
        }

        // Play-stream muting shares one channel method with a media-type argument: 0 here, 2 in
        // muteVideoForPlayStreaming.
        return mMainChannel.mutePlayStreaming(streamUrl, 0, mute);
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.muteLocalAudioStream(mute);
    }

    @Override
    public int muteLocalSubStreamAudio(boolean mute) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.muteLocalSubStreamAudio(mute);
    }

    /**
     * A null stream type leaves the stream choice to the main channel's muteLocalVideoStream.
     */
    @Override
    public int muteLocalVideoStream(boolean mute) {
        return muteLocalVideoStream(null, mute);
    }

    @Override
    public int muteVideoForPlayStreaming(String streamUrl, boolean mute) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.mutePlayStreaming(streamUrl, 2, mute);
    }

    @Override
    public int pauseAllEffects() {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.pauseAllEffects();
    }

    @Override
    public int pauseAudioMixing() {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.pauseAudioMixing();
    }

    /**
     * Pause and resume of the media relay are synchronized on this instance, while start, update
     * and stop are not.
     */
    @Override
    public synchronized int pauseChannelMediaRelay() {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.pauseChannelMediaRelay();
    }

    @Override
    public int pauseEffect(int effectId) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.pauseEffect(effectId);
    }

    @Override
    public int pausePlayStreaming(String taskId) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.pausePlayStreaming(taskId);
    }

    @Override
    public int playEffect(int effectId, NERtcCreateAudioEffectOption option) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.playEffect(effectId, option);
    }

    /**
     * Posts the task to the EGL handler thread. It returns 30005 when there is no handler, or when
     * Handler.post returns false, which it does once the handler's looper is quitting.
     */
    @Override
    public int postOnGLThread(Runnable task) {
        if (mEglHandler == null || !mEglHandler.post(task)) {
            Logging.e(TAG, "postOnGLThread failed:" + task + ", handler: " + mEglHandler);
            return 30005;
        }
        return 0;
    }

    /**
     * Checks run in order: a null buffer or a capacity below dataLen, then a heap buffer, then a
     * missing channel. For example, a direct buffer of capacity 1920 with dataLen 3840 returns
     * 30003.
     */
    @Override
    public int pullExternalAudioFrame(ByteBuffer data, int dataLen) {
        if (data == null || data.capacity() < dataLen) {
            return 30003;
        }
        // Only direct ByteBuffers are accepted; a heap buffer of any size returns 30003.
        if (!data.isDirect()) {
            return 30003;
        }
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.pullExternalAudioFrame(data, dataLen);
    }

    @Override
    public int pushExternalAudioEncodedFrame(NERtcAudioEncodedFrame frame) {
        // Track index 0 selects the main audio stream; the sub-stream variant passes 1.
        return pushExternalAudioEncodedFrameInternal(0, frame);
    }

    /**
     * Unlike the encoded push, the frame is not checked here; a null frame goes to the channel
     * with track 0.
     */
    @Override
    public int pushExternalAudioFrame(NERtcAudioExternalFrame frame) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.pushExternalAudioFrame(frame, 0);
    }

    @Override
    public int pushExternalSubStreamAudioEncodedFrame(NERtcAudioEncodedFrame frame) {
        return pushExternalAudioEncodedFrameInternal(1, frame);
    }

    /**
     * Same as pushExternalAudioFrame but with track 1, and likewise no frame check.
     */
    @Override
    public int pushExternalSubStreamAudioFrame(NERtcAudioExternalFrame frame) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.pushExternalAudioFrame(frame, 1);
    }

    /**
     * A frame missing codecType or frameType is rejected with 30003 before the channel check.
     */
    @Override
    public int pushExternalVideoEncodedFrame(NERtcVideoStreamType streamType, NERtcVideoEncodedFrame frame) {
        if (frame == null || frame.codecType == null || frame.frameType == null) {
            Logging.i(TAG, "pushExternalVideoEncodedFrame frame or codecType or frameType is null");
            return 30003;
        }

        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.pushExternalVideoEncodedFrame(streamType, frame);
    }

    @Override
    public boolean pushExternalVideoFrame(NERtcVideoFrame frame) {
        // A null stream type goes to the two-argument overload, which checks the frame and format.
        return pushExternalVideoFrame(null, frame);
    }

    /**
     * Teardown order: the EGL cache is cleared, the main channel is released, then every other
     * channel, then the engine is shut down. Cached settings and EGL objects are dropped last, so
     * a later init starts from an empty state.
     */
    @Override
    public void release() {
        Logging.i(TAG, "release start");
        // Clears the EGL cache that init filled through EglBase.initCache.
        EglBase.clearCache();
        // The main channel is released and nulled first, so calls that arrive during teardown see
        // a missing channel.
        if (mMainChannel != null) {
            mMainChannel.release();
            mMainChannel = null;
        }

        // Iterates a snapshot, so changes made to the shared list while channels release do not
        // affect the loop.
        ArrayList<RtcChannelImpl> rtcChannels = new ArrayList<>(mChannelList.size());
        rtcChannels.addAll(mChannelList);
        for (RtcChannelImpl channel : rtcChannels) {
            channel.release();
        }
        // Clears the list once every channel has been released, including any channel that stayed
        // in it.
        mChannelList.clear();

        // The engine shuts down after all channels are released.
        LiteEngineCenter.unInitialize();
        // Drops settings and engine parameters cached by setParameters, so none of them are
        // replayed after the next init.
        mSettingJson = null;
        mPrivateSettingJson = null;
        mConfigEngineParam = null;
        // Resets the profile and scenario sentinels, so a later init replays nothing unless they
        // are set again.
        audioProfile = -1;
        audioScenario = -1;
        // Frees only the EglBase this class created; a context supplied by the caller is not
        // released here.
        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
        // Clears the process-wide capturer filter installed by setVideoCallback and the EGL
        // context installed by init.
        LiteNativeCapturerObserver.setFilter(null);
        LiteNativeCapturerObserver.setEGLBase(null);
        // Done last: the release of the callback EglBase is queued on its handler thread just
        // before that thread is told to quit.
        releaseEglHandler();
        Logging.i(TAG, "release finish");
    }

    /**
     * The three remove methods return nothing, so with no main channel they are silent no-ops with
     * no error code.
     */
    @Override
    public void removeBeautyFilter() {
        if (mMainChannel == null) {
            return;
        }
        mMainChannel.removeExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeFilter.getValue());
    }

    @Override
    public void removeBeautyMakeup() {
        if (mMainChannel == null) {
            return;
        }
        mMainChannel.removeExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeMakeup.getValue());
    }

    @Override
    public void removeBeautySticker() {
        if (mMainChannel == null) {
            return;
        }
        mMainChannel.removeExtraTemplate(LiteSDKBeautyExtraTemplateType.kRTCBeautyExtraTemplateTypeSticker.getValue());
    }

    @Override
    public int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback cb) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.removeLiveStreamTask(taskId, cb);
    }

    @Override
    public int reportCustomEvent(String eventName, String eventLabel, HashMap<String, Object> customMap) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.reportCustomEvent(eventName, eventLabel, customMap);
    }

    @Override
    public int resumeAllEffects() {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.resumeAllEffects();
    }

    @Override
    public int resumeAudioMixing() {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.resumeAudioMixing();
    }

    @Override
    public synchronized int resumeChannelMediaRelay() {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.resumeChannelMediaRelay();
    }

    @Override
    public int resumeEffect(int effectId) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.resumeEffect(effectId);
    }

    @Override
    public int resumePlayStreaming(String streamUrl) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.resumePlayStreaming(streamUrl);
    }

    @Override
    public int sendData(NERtcDataExternalFrame frame) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.sendData(frame);
    }

    @Override
    public int sendSEIMsg(String msg, NERtcVideoStreamType subChannelType) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.sendSEIMsg(msg, subChannelType);
    }

    @Override
    public int setAudioEffectPreset(int preset) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setAudioEffectPreset(preset);
    }

    @Override
    public int setAudioFocusMode(int mode) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setAudioFocusMode(mode);
    }

    @Override
    public int setAudioFrameObserver(NERtcAudioFrameObserver observer) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setAudioFrameObserver(observer);
    }

    @Override
    public int setAudioMixingPitch(int pitch) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setAudioMixingPitch(pitch);
    }

    /**
     * Negative volume returns 30003 before the channel check.
     */
    @Override
    public int setAudioMixingPlaybackVolume(int volume) {
        if (volume < 0) {
            Logging.e(TAG, "adjustLoopBackRecordingSignalVolume invalid param with volume: " + volume);
            return 30003;
        }
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.setAudioMixingPlaybackVolume(volume);
    }

    /**
     * Negative positions return 30003 whatever the channel state; zero is allowed.
     */
    @Override
    public int setAudioMixingPosition(long position) {
        if (position < 0) {
            Logging.e(TAG, "setAudioMixingPosition invalid param with position: " + position);
            return 30003;
        }
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.setAudioMixingPosition(position);
    }

    @Override
    public int setAudioMixingSendVolume(int volume) {
        if (volume < 0) {
            Logging.e(TAG, "setAudioMixingSendVolume invalid param with volume: " + volume);
            return 30003;
        }
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.setAudioMixingSendVolume(volume);
    }

    @Override
    public int setAudioProcessObserver(NERtcAudioProcessObserver observer) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setAudioProcessObserver(observer);
    }

    /**
     * Caches both values before the channel check. A call before init therefore returns 30005 yet
     * still takes effect, because init replays the pair.
     */
    @Override
    public int setAudioProfile(int profile, int scenario) {
        this.audioProfile = profile;
        this.audioScenario = scenario;
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setAudioProfileAndScenario(profile, scenario);
    }

    @Override
    public int setAudioRecvRange(int rangeAudioId, int distance, NERtcDistanceRolloffModel mode) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setAudioRecvRange(rangeAudioId, distance, mode);
    }

    /**
     * Caches only the scenario, for init to replay once a profile is also cached.
     */
    @Override
    public int setAudioScenario(int scenario) {
        this.audioScenario = scenario;
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setAudioScenario(scenario);
    }

    @Override
    public int setAudioSubscribeOnlyBy(long[] uids) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setAudioSubscribeOnlyBy(uids);
    }

    @Override
    public int setBeautyEffect(NERtcBeautyEffectType type, float value) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setBeautyEffect(type, value);
    }

    /**
     * Uses the int overload of setBeautyEffect with -1 instead of an NERtcBeautyEffectType,
     * passing intensity as the value.
     */
    @Override
    public int setBeautyFilterLevel(float intensity) {

        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setBeautyEffect(-1, intensity);
    }

    /**
     * Returns nothing, so a missing channel is not reported to the caller; ret is only used for
     * the API event.
     */
    @Override
    public void setCallbackHandler(Handler handler) {
        int ret = 0;

        if (null == mMainChannel) {
            ret = 30005;
        } else {
            mMainChannel.setChannelCallbackHandler(handler);
        }

        // The event is recorded only when a main channel exists, in which case ret was left at 0.
        if (mMainChannel != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("callbackHandler", handler);
            mMainChannel.reportApiEvent("setCallbackHandler", ret, params.toString());
        }
    }

    /**
     * The single-argument camera, video-config, external-source and preview methods all pass a
     * null stream type to their two-argument overloads.
     */
    @Override
    public int setCameraCaptureConfig(NERtcCameraCaptureConfig config) {
        return setCameraCaptureConfig(config, null);
    }

    @Override
    public int setCameraExposurePosition(float x, float y) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setCameraExposurePosition(x, y);
    }

    @Override
    public int setCameraFocusPosition(float x, float y) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setCameraFocusPosition(x, y);
    }

    @Override
    public int setCameraTorchOn(boolean on) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setCameraTorchOn(on);
    }

    /**
     * Void, like setStatsObserver and setStreamAlignmentProperty, so the call is silently dropped
     * before init.
     */
    @Override
    public void setCameraZoomFactor(float factor) {
        if (null == mMainChannel) {
            return;
        }

        mMainChannel.setCameraZoomFactor(factor);
    }

    @Override
    public int setChannelProfile(int profile) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setChannelProfile(profile);
    }

    @Override
    public int setClientRole(int role) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setClientRole(role);
    }

    @Override
    public int setCloudProxy(int transType) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setCloudProxy(transType);
    }

    /**
     * Negative volume returns 30003 before the channel check, as for the other volume setters.
     */
    @Override
    public int setEarbackVolume(int volume) {
        if (volume < 0) {
            Logging.e(TAG, "setEarbackVolume invalid param with volume: " + volume);
            return 30003;
        }
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.setEarbackVolume(volume);
    }

    @Override
    public int setEffectPitch(int effectId, int pitch) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setEffectPitch(effectId, pitch);
    }

    /**
     * The channel is checked before the volume here, so without a channel even a negative volume
     * returns 30005 rather than 30003.
     */
    @Override
    public int setEffectPlaybackVolume(int effectId, int volume) {
        if (null == mMainChannel) {
            return 30005;
        }
        if (volume < 0) {
            Logging.e(TAG, "setEffectPlaybackVolume invalid param with effectId: " + effectId + "volume: " + volume);
            return 30003;
        }

        return mMainChannel.setEffectPlaybackVolume(effectId, volume);
    }

    /**
     * The channel is checked before the position, so a negative position returns 30003 only once a
     * main channel exists.
     */
    @Override
    public int setEffectPosition(int effectId, long position) {
        if (null == mMainChannel) {
            return 30005;
        }
        if (position < 0) {
            Logging.e(TAG, "setEffectPosition invalid param with position: " + position);
            return 30003;
        }

        return mMainChannel.setEffectPosition(effectId, position);
    }

    /**
     * Unlike setEffectPlaybackVolume, the volume is checked first, so a negative value returns
     * 30003 even before init.
     */
    @Override
    public int setEffectSendVolume(int effectId, int volume) {
        if (volume < 0) {
            Logging.e(TAG, "setEffectSendVolume invalid param with effectId: " + effectId + "volume: " + volume);
            return 30003;
        }
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setEffectSendVolume(effectId, volume);
    }

    /**
     * Rejects negative sample rate or channel count with 30003 even when disabling. Zero passes
     * this check.
     */
    @Override
    public int setExternalAudioRender(boolean enabled, int sampleRate, int channels) {
        if (sampleRate < 0 || channels < 0) {
            Logging.e(TAG, "setExternalAudioRender invalid param with sampleRate: " + sampleRate + ", channels: " + channels);
            return 30003;
        }
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setExternalAudioRender(enabled, sampleRate, channels);
    }

    /**
     * The external source setters do no range checks; negative values go to the channel unchanged.
     */
    @Override
    public int setExternalAudioSource(boolean enabled, int sampleRate, int channels) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setExternalAudioSource(enabled, sampleRate, channels);
    }

    @Override
    public int setExternalSubStreamAudioSource(boolean enabled, int sampleRate, int channels) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setExternalSubStreamAudioSource(enabled, sampleRate, channels);
    }

    @Override
    public int setExternalVideoSource(boolean enable) {
        return setExternalVideoSource(null, enable);
    }

    @Override
    public int setLocalExternalVideoRenderer(NERtcVideoStreamType subStreamType, NERtcExternalVideoRenderer renderer) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setLocalExternalVideoRenderer(subStreamType, renderer);
    }

    @Override
    public int setLocalMediaPriority(int priority, boolean preemptive) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setLocalMediaPriority(priority, preemptive);
    }

    @Override
    public int setLocalPublishFallbackOption(int option) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setLocalPublishFallbackOption(option);
    }

    @Override
    public int setLocalVideoConfig(NERtcVideoConfig config) {
        return setLocalVideoConfig(config, null);
    }

    @Override
    public int setLocalVideoWatermarkConfigs(NERtcVideoStreamType type, NERtcVideoWatermarkConfig config) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setLocalVideoWatermarkConfigs(type, config);
    }

    @Override
    public int setLocalVoiceEqualization(int bandFrequency, int bandGain) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setLocalVoiceEqualization(bandFrequency, bandGain);
    }

    @Override
    public int setLocalVoicePitch(double pitch) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setLocalVoicePitch(pitch);
    }

    /**
     * A null param returns 30003. Otherwise its six fields are copied into the engine's own reverb
     * type before the channel check, and that copy is discarded when no channel exists.
     */
    @Override
    public int setLocalVoiceReverbParam(NERtcReverbParam param) {
        if (param == null) {
            Logging.e(TAG, "setLocalVoiceReverbParam, param is null");
            return 30003;
        }

        LiteSDKReverbParam sdkParam = new LiteSDKReverbParam();
        sdkParam.wetGain = param.wetGain;
        sdkParam.dryGain = param.dryGain;
        sdkParam.damping = param.damping;
        sdkParam.roomSize = param.roomSize;
        sdkParam.decayTime = param.decayTime;
        sdkParam.preDelay = param.preDelay;
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setLocalVoiceReverbParam(sdkParam);
    }

    /**
     * The mixed, playback, pre-mixing playback and recording audio-frame setters all reject a null
     * format with 30003 before checking the channel.
     */
    @Override
    public int setMixedAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
        if(parameters == null){
            Logging.e(TAG, "setMixedAudioFrameParameters, invalid params");
            return 30003;
        }
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.setMixedAudioFrameParameters(parameters);
    }

    /**
     * Before init it returns 30005 and leaves mCallback unchanged, so a callback set here is lost;
     * pass it to init instead.
     */
    @Override
    public int setNERtcCallback(NERtcCallback callback) {
        int ret = 0;
        if (null == mMainChannel) {
            ret = 30005;
        } else {
            // A null callback is replaced by an empty implementation, so the channel never holds a
            // null callback.
            mCallback = callback == null ? new EmptyNERtcCallbackEx() : callback;
            mMainChannel.setMainChannelNERtcCallback(mCallback);
        }

        if (mMainChannel != null) {
            HashMap<String, Object> params = new HashMap<>();
            // Logs the caller's own argument, so clearing the callback records "null" rather than
            // the substitute object.
            params.put("callback", hashCodeStr(callback));
            mMainChannel.reportApiEvent("setNERtcCallback", ret, params.toString());
        }

        return ret;
    }

    /**
     * Turns public keys into internal setting names. Every key it handles is removed from the raw
     * parameters, and whatever is left goes to parseConfigEngineParameters. Before init the
     * results are only cached for init to replay; after init they are pushed to the engine at
     * once.
     */
    @Override
    public void setParameters(NERtcParameters parameters) throws IllegalArgumentException {
        if (parameters == null) {
            return;
        }
        RtcParameters rawParameters = parameters.getRawParameters();
        // An empty parameter set returns early, before the JSON objects are created.
        if (rawParameters.keys().isEmpty()) {
            return;
        }
        // The JSON objects are created lazily and live until release, so repeated calls add to the
        // same settings.
        if (mSettingJson == null) {
            mSettingJson = new JSONObject();
        }
        if (mPrivateSettingJson == null) {
            mPrivateSettingJson = new JSONObject();
        }
        try {
            // Pushed to the engine at once, even before init, unlike most keys, which wait for the
            // final push or for init.
            if (rawParameters.containsKey("sdk.enable.encrypt.log")) {
                mSettingJson.put("sdk.enable.encrypt.log", rawParameters.getBoolean("sdk.enable.encrypt.log"));
                LiteEngineCenter.setParameters(mSettingJson.toString());
                rawParameters.removeParameters("sdk.enable.encrypt.log");
            }
            // Also pushed at once, and flips the debug flag in ContextUtils.
            if (rawParameters.containsKey("key_test_server_uri")) {
                mSettingJson.put("sdk.enable.debug.environment", rawParameters.getBoolean("key_test_server_uri"));
                LiteEngineCenter.setParameters(mSettingJson.toString());
                ContextUtils.setDebug(rawParameters.getBoolean("key_test_server_uri"));
                rawParameters.removeParameters("key_test_server_uri");
            }
            // Presence is checked with the literal key, but the value is read through the
            // NERtcParameters constant, so the two must name the same key.
            if (rawParameters.containsKey("key_auto_subscribe_audio")) {
                mSettingJson.put("sdk.auto.subscribe.audio", parameters.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO));
                rawParameters.removeParameters("key_auto_subscribe_audio");
            }
            if (rawParameters.containsKey("key_video_local_preview_mirror")) {
                mSettingJson.put("sdk.mirror.with.front.camera", parameters.getBoolean(NERtcParameters.KEY_VIDEO_LOCAL_PREVIEW_MIRROR));
                rawParameters.removeParameters("key_video_local_preview_mirror");
            }
            if (rawParameters.containsKey("key_server_record_audio")) {
                mSettingJson.put("sdk.enable.record.audio", parameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_AUDIO));
                rawParameters.removeParameters("key_server_record_audio");
            }
            if (rawParameters.containsKey("key_server_record_video")) {
                mSettingJson.put("sdk.enable.record.video", parameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_VIDEO));
                rawParameters.removeParameters("key_server_record_video");
            }
            if (rawParameters.containsKey("key_server_record_speaker")) {
                mSettingJson.put("sdk.enable.record.host", parameters.getBoolean(NERtcParameters.KEY_SERVER_RECORD_SPEAKER));
                rawParameters.removeParameters("key_server_record_speaker");
            }
            if (rawParameters.containsKey("key_server_record_mode")) {
                mSettingJson.put("sdk.set.record.type", parameters.getInteger(NERtcParameters.KEY_SERVER_RECORD_MODE));
                rawParameters.removeParameters("key_server_record_mode");
            }
            // Maps the encoder preference string to a number: "media_codec_hardware" gives 1,
            // "media_codec_software" gives 0, and any other string, such as "auto", gives -1.
            if (rawParameters.containsKey("key_video_encode_mode")) {
                String encodeModeStr = parameters.getString(NERtcParameters.KEY_VIDEO_ENCODE_MODE);
                int encodeMode = -1;
                if ("media_codec_hardware".equals(encodeModeStr)) {
                    encodeMode = 1;
                } else if ("media_codec_software".equals(encodeModeStr)) {
                    encodeMode = 0;
                }
                mSettingJson.put("sdk.prefer.encode.mode", encodeMode);
                rawParameters.removeParameters("key_video_encode_mode");
            }
            // The decoder preference uses the same mapping as the encoder: hardware 1, software 0,
            // anything else -1.
            if (rawParameters.containsKey("key_video_decode_mode")) {
                String decodeModeStr = parameters.getString(NERtcParameters.KEY_VIDEO_DECODE_MODE);
                int decodeMode = -1;
                if ("media_codec_hardware".equals(decodeModeStr)) {
                    decodeMode = 1;
                } else if ("media_codec_software".equals(decodeModeStr)) {
                    decodeMode = 0;
                }
                mSettingJson.put("sdk.prefer.decode.mode", decodeMode);
                rawParameters.removeParameters("key_video_decode_mode");
            }
            if (rawParameters.containsKey("key_video_camera_type")) {
                mSettingJson.put("sdk.set.camera.type", parameters.getInteger(NERtcParameters.KEY_VIDEO_CAMERA_TYPE));
                rawParameters.removeParameters("key_video_camera_type");
            }
            if (rawParameters.containsKey("key_screen_freeze_duration")) {
                mSettingJson.put("sdk.set.screen.freeze.detect.duration", parameters.getInteger(NERtcParameters.KEY_SCREEN_FREEZE_DURATION));
                rawParameters.removeParameters("key_screen_freeze_duration");
            }
            if (rawParameters.containsKey("key_publish_self_stream")) {
                mSettingJson.put("sdk.enable.push.self.stream", parameters.getBoolean(NERtcParameters.KEY_PUBLISH_SELF_STREAM));
                rawParameters.removeParameters("key_publish_self_stream");
            }
            if (rawParameters.containsKey("key_video_send_mode")) {
                mSettingJson.put("sdk.publish.video.mode", parameters.getInteger(NERtcParameters.KEY_VIDEO_SEND_MODE));
                rawParameters.removeParameters("key_video_send_mode");
            }
            if (rawParameters.containsKey("key_auto_subscribe_video")) {
                mSettingJson.put("sdk.auto.subscribe.video", parameters.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_VIDEO));
                rawParameters.removeParameters("key_auto_subscribe_video");
            }
            if (rawParameters.containsKey("key_auto_subscribe_data")) {
                mSettingJson.put("sdk.auto.subscribe.data", parameters.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_DATA));
                rawParameters.removeParameters("key_auto_subscribe_data");
            }

            // Applied at once to the emulator check singleton and not stored in the setting JSON.
            if (rawParameters.containsKey("key_simulator_threshold")) {
                EmulatorCheckUtil.getSingleInstance().setThreshold(parameters.getInteger(NERtcParameters.KEY_SIMULATOR_THRESHOLD));
                rawParameters.removeParameters("key_simulator_threshold");
            }
            // Requesting SCO without the Bluetooth connect permission is downgraded to 0. For
            // example, true without permission is stored as 0 and an error is logged.
            if (rawParameters.containsKey("key_audio_bluetooth_sco")) {
                int bluetoothSco = parameters.getBoolean(NERtcParameters.KEY_AUDIO_BLUETOOTH_SCO) ? 1 : 0;
                if (bluetoothSco != 0) {
                    if (!SystemPermissionUtils.checkBluetoothScoConnectPermission(ContextUtils.getContext())) {
                        Logging.e(TAG, "no bluetooth permission so force use a2dp ");
                        bluetoothSco = 0;
                    }
                }
                mSettingJson.put("sdk.audio.enable.bluetooth.sco", bluetoothSco);
                rawParameters.removeParameters("key_audio_bluetooth_sco");
            }
            if (rawParameters.containsKey("key_disable_video_decoder")) {
                mSettingJson.put("sdk.disable.video.decoder", parameters.getBoolean(NERtcParameters.KEY_DISABLE_VIDEO_DECODER));
                rawParameters.removeParameters("key_disable_video_decoder");
            }
            if (rawParameters.containsKey("key_enable_1v1_mode")) {
                mSettingJson.put("sdk.enable.1v1.Mode", parameters.getBoolean(NERtcParameters.KEY_ENABLE_1V1_MODEL));
                rawParameters.removeParameters("key_enable_1v1_mode");
            }
            if (rawParameters.containsKey("key_custom_extra_info")) {
                mSettingJson.put("sdk.set.extra.info", parameters.getString(NERtcParameters.KEY_CUSTOM_EXTRA_INFO));
                rawParameters.removeParameters("key_custom_extra_info");
            }
            if (rawParameters.containsKey("key_enable_report_volume_when_mute")) {
                mSettingJson.put("sdk.enable.report.volume.with.mute", parameters.getBoolean(NERtcParameters.KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE));
                rawParameters.removeParameters("key_enable_report_volume_when_mute");
            }
            if (rawParameters.containsKey("key_disable_first_user_create_channel")) {
                mSettingJson.put("sdk.disable.first.user.create.channel", parameters.getBoolean(NERtcParameters.KEY_DISABLE_FIRST_USER_CREATE_CHANNEL));
                rawParameters.removeParameters("key_disable_first_user_create_channel");
            }
            // The codec preference keys from here on are read straight from the raw parameters
            // with literal keys, not through NERtcParameters getters.
            if (rawParameters.containsKey("key_h265_switch")) {
                mSettingJson.put("sdk.prefer.h265", rawParameters.getBoolean("key_h265_switch"));
                rawParameters.removeParameters("key_h265_switch");
            }
            if (rawParameters.containsKey("key_nevc_switch")) {
                mSettingJson.put("sdk.prefer.nevc", rawParameters.getBoolean("key_nevc_switch"));
                rawParameters.removeParameters("key_nevc_switch");
            }
            if (rawParameters.containsKey("key_data_encrypt_mode")) {
                mSettingJson.put("sdk.enable.encrypt.media", rawParameters.getBoolean("key_data_encrypt_mode"));
                rawParameters.removeParameters("key_data_encrypt_mode");
            }
            if (rawParameters.containsKey("key_media_server_uri")) {
                mSettingJson.put("sdk.set.tune.server", rawParameters.getString("key_media_server_uri"));
                rawParameters.removeParameters("key_media_server_uri");
            }
            if (rawParameters.containsKey("key_quic_server_uri")) {
                mSettingJson.put("sdk.set.signal.proxy.server", rawParameters.getString("key_quic_server_uri"));
                rawParameters.removeParameters("key_quic_server_uri");
            }
            if (rawParameters.containsKey("key_dispatcher_forwarded_ip")) {
                mSettingJson.put("sdk.set.forward.server", rawParameters.getString("key_dispatcher_forwarded_ip"));
                rawParameters.removeParameters("key_dispatcher_forwarded_ip");
            }
            if (rawParameters.containsKey("key_audio_aec_enable")) {
                mSettingJson.put("sdk.enable.aec", rawParameters.getBoolean("key_audio_aec_enable"));
                rawParameters.removeParameters("key_audio_aec_enable");
            }
            if (rawParameters.containsKey("key_audio_agc_enable")) {
                mSettingJson.put("sdk.enable.agc", rawParameters.getBoolean("key_audio_agc_enable"));
                rawParameters.removeParameters("key_audio_agc_enable");
            }
            if (rawParameters.containsKey("key_audio_ns_enable")) {
                mSettingJson.put("sdk.enable.ns", rawParameters.getBoolean("key_audio_ns_enable"));
                rawParameters.removeParameters("key_audio_ns_enable");
            }
            if (rawParameters.containsKey("key_audio_external_audio_mix")) {
                mSettingJson.put("sdk.enable.audio.mix", rawParameters.getBoolean("key_audio_external_audio_mix"));
                rawParameters.removeParameters("key_audio_external_audio_mix");
            }
            // Stores the boolean as 1 or 0 under the same internal key that key_audio_ai_ns_mode
            // uses.
            if (rawParameters.containsKey("key_audio_ai_ns_enable")) {
                int enable = rawParameters.getBoolean("key_audio_ai_ns_enable") ? 1 : 0;
                mSettingJson.put("sdk.enable.audio.ains", enable);
                rawParameters.removeParameters("key_audio_ai_ns_enable");
            }
            // Handled after the enable flag, so when both are given the integer mode replaces the
            // 0 or 1 stored just above.
            if (rawParameters.containsKey("key_audio_ai_ns_mode")) {
                mSettingJson.put("sdk.enable.audio.ains", rawParameters.getInteger("key_audio_ai_ns_mode"));
                rawParameters.removeParameters("key_audio_ai_ns_mode");
            }
            if (rawParameters.containsKey("key_vp8_mode")) {
                mSettingJson.put("sdk.set.vp8.mode", rawParameters.getInteger("key_vp8_mode"));
                rawParameters.removeParameters("key_vp8_mode");
            }
            // These "sdk." keys keep the same name inside the setting JSON.
            if (rawParameters.containsKey("sdk.audience.keep.audio.recording")) {
                mSettingJson.put("sdk.audience.keep.audio.recording", rawParameters.getBoolean("sdk.audience.keep.audio.recording"));
                rawParameters.removeParameters("sdk.audience.keep.audio.recording");
            }

            if (rawParameters.containsKey("sdk.audio.codec.bitrate")) {
                mSettingJson.put("sdk.audio.codec.bitrate", rawParameters.getInteger("sdk.audio.codec.bitrate"));
                rawParameters.removeParameters("sdk.audio.codec.bitrate");
            }

            if (rawParameters.containsKey("sdk.cdn.gop")) {
                mSettingJson.put("sdk.cdn.gop", rawParameters.getInteger("sdk.cdn.gop"));
                rawParameters.removeParameters("sdk.cdn.gop");
            }

            if (rawParameters.containsKey("key_audiomix_enable_without_mic")) {
                mSettingJson.put("sdk.enable.audio.mixing.pub.standalone", rawParameters.getBoolean("key_audiomix_enable_without_mic"));
                rawParameters.removeParameters("key_audiomix_enable_without_mic");
            }

            if (rawParameters.containsKey("sdk.join.max.time.out")) {
                mSettingJson.put("sdk.join.max.time.out", rawParameters.getInteger("sdk.join.max.time.out"));
                rawParameters.removeParameters("sdk.join.max.time.out");
            }

            if (rawParameters.containsKey("key_disable_sdk_audio_route")) {
                mSettingJson.put("sdk.audio.disable.route", rawParameters.getBoolean("key_disable_sdk_audio_route"));
                rawParameters.removeParameters("key_disable_sdk_audio_route");
            }

            // The three getChannelInfo keys go into the private JSON under translated keys and
            // reach the channel through executePrivateApi, not through engine settings.
            if (rawParameters.containsKey("sdk.disable.getChannelInfo")) {
                mPrivateSettingJson.put(LiteHelper.getLitePrivateParamKey("sdk.disable.getChannelInfo"),
                        rawParameters.getBoolean("sdk.disable.getChannelInfo"));
                rawParameters.removeParameters("sdk.disable.getChannelInfo");
            }

            if (rawParameters.containsKey("sdk.getChannelInfo.custom.data")) {
                mPrivateSettingJson.put(LiteHelper.getLitePrivateParamKey("sdk.getChannelInfo.custom.data"),
                        rawParameters.getString("sdk.getChannelInfo.custom.data"));
                rawParameters.removeParameters("sdk.getChannelInfo.custom.data");
            }

            if (rawParameters.containsKey("sdk.getChannelInfo.response")) {
                mPrivateSettingJson.put(LiteHelper.getLitePrivateParamKey("sdk.getChannelInfo.response"),
                        rawParameters.getString("sdk.getChannelInfo.response"));
                rawParameters.removeParameters("sdk.getChannelInfo.response");
            }

            // Only keys left unhandled above reach here: engine-prefixed ones become pass-through
            // parameters and all others join mSettingJson.
            String configParams = parseConfigEngineParameters(rawParameters);
            // Pass-through parameters are sent now only when a main channel exists; otherwise
            // mConfigEngineParam holds them for init.
            if (!TextUtils.isEmpty(configParams) && mMainChannel != null) {
                LiteEngineCenter.setPassThroughParameters(configParams);
            }
        } catch (Exception ex) {
            // A failure on any key stops processing of the keys after it, but the settings
            // gathered so far are still pushed below.
            Logging.e(TAG, String.valueOf(ex.getMessage()));
        }
        // After init, the whole accumulated JSON is pushed again, not just this call's keys, and
        // private settings run again on the main channel.
        if (mMainChannel != null) {
            LiteEngineCenter.setParameters(mSettingJson.toString());
            if (mPrivateSettingJson != null && mPrivateSettingJson.length() > 0) {
                mMainChannel.executePrivateApi(mPrivateSettingJson.toString());
            }
        }
    }

    @Override
    public int setPlaybackAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
        if(parameters == null){
            Logging.e(TAG, "setPlaybackAudioFrameParameters, invalid params");
            return 30003;
        }
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setPlaybackAudioFrameParameters(parameters);
    }

    @Override
    public int setPlaybackBeforeMixingAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
        if(parameters == null){
            Logging.e(TAG, "setPlaybackAudioFrameParameters, invalid params");
            return 30003;
        }
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.setPlaybackBeforeMixingAudioFrameParameters(parameters);
    }

    /**
     * setPlayoutDeviceMute and setRecordDeviceMute delegate directly; their getters return false
     * when no channel exists.
     */
    @Override
    public int setPlayoutDeviceMute(boolean mute) {
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.setPlayoutDeviceMute(mute);
    }

    @Override
    public int setPreDecodeObserver(NERtcPreDecodeObserver observer) {
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.setPreDecodeObserver(observer);
    }

    @Override
    public int setRangeAudioMode(NERtcRangeAudioMode mode) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setRangeAudioMode(mode);
    }

    @Override
    public int setRangeAudioTeamID(int teamId) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setRangeAudioTeamID(teamId);
    }

    @Override
    public int setRecordDeviceMute(boolean mute) {
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.setRecordDeviceMute(mute);
    }

    @Override
    public int setRecordingAudioFrameParameters(NERtcAudioFrameRequestFormat parameters) {
        if(parameters == null){
            Logging.e(TAG, "setRecordingAudioFrameParameters, invalid params");
            return 30003;
        }
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.setRecordingAudioFrameParameters(parameters);
    }

    @Override
    public int setRemoteExternalVideoRenderer(NERtcVideoStreamType subStreamType, long uid, NERtcExternalVideoRenderer renderer) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setRemoteExternalVideoRenderer(subStreamType, uid, renderer);
    }

    @Override
    public int setRemoteHighPriorityAudioStream(boolean enable, long userID) {
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.setRemoteHighPriorityAudioStream(enable, userID);
    }

    @Override
    public int setRemoteSubscribeFallbackOption(int option) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setRemoteSubscribeFallbackOption(option);
    }

    @Override
    public int setRemoteVideoFrameObserver(NERtcFrameObserver observer) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setRemoteVideoFrameObserver(observer);
    }

    @Override
    public int setSpatializerRenderMode(NERtcSpatializerRenderMode mode) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setSpatializerRenderMode(mode);
    }

    @Override
    public int setSpatializerRoomProperty(NERtcSpatializerRoomProperty property) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setSpatializerRoomProperty(property);
    }

    @Override
    public int setSpeakerphoneOn(boolean on) {
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.setSpeakerphoneOn(on);
    }

    /**
     * Void, so an observer set before init is dropped and not kept for later.
     */
    @Override
    public void setStatsObserver(NERtcStatsObserver observer) {
        if (null == mMainChannel) {
            return;
        }
        mMainChannel.setStatsObserver(observer);
    }

    @Override
    public void setStreamAlignmentProperty(boolean enable) {
        if (null == mMainChannel) {
            return;
        }
        mMainChannel.setStreamAlignmentProperty(enable);
    }

    @Override
    public int setSubscribeAudioAllowlist(long[] uids) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setSubscribeAudioAllowlist(uids);
    }

    @Override
    public int setSubscribeAudioBlocklist(long[] uids, NERtcAudioStreamType audioStreamType) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setSubscribeAudioBlocklist(uids, audioStreamType);
    }

    /**
     * Installs or clears a filter on the static capturer observer, so it affects capture for the
     * whole process, not only this channel. Nothing happens before init.
     */
    @Override
    public void setVideoCallback(NERtcVideoCallback callback, boolean force_callback_i420) {
        if (mMainChannel == null) {
            return;
        }
        // A null callback removes the filter, which stops frame delivery to any previous callback.
        if (callback == null) {
            LiteNativeCapturerObserver.setFilter(null);
        } else {
            // The filter object holds this core, the I420 flag and the callback.
            LiteNativeCapturerObserver.setFilter(new NERtcCore$1(this, force_callback_i420, callback));
        }

        // Records the callback's hash code and the I420 flag as an API event. A JSONException is
        // printed and skips the event, while the filter stays installed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callback", callback != null ? String.valueOf(callback.hashCode()) : "null");
            jsonObject.put("force_i420", force_callback_i420);
            mMainChannel.reportApiEvent("setVideoCallback", 0, jsonObject.toString());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int setVideoCorrectionConfig(NERtcVideoCorrectionConfiguration config) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setVideoCorrectionConfig(config);
    }

    @Override
    public int setVideoEncoderQosObserver(NERtcVideoEncoderQosObserver observer) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setVideoEncoderQosObserver(observer);
    }

    @Override
    public int setVideoStreamLayerCount(NERtcVideoStreamLayerCount layerCount) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setVideoStreamLayerCount(layerCount);
    }

    @Override
    public int setVoiceBeautifierPreset(int preset) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setVoiceBeautifierPreset(preset);
    }

    @Override
    public int setupLocalSubStreamVideoCanvas(IVideoRender canvas) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setupLocalSubStreamVideoCanvas(canvas);
    }

    /**
     * The single-argument form passes a null stream type to the channel.
     */
    @Override
    public int setupLocalVideoCanvas(IVideoRender canvas) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setupLocalVideoCanvas(null, canvas);
    }

    @Override
    public int setupPlayStreamingCanvas(String streamUrl, IVideoRender canvas) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setupPlayStreamingCanvas(streamUrl, canvas);
    }

    @Override
    public int setupRemoteSubStreamVideoCanvas(IVideoRender canvas, long uid) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setupRemoteSubStreamVideoCanvas(canvas, uid);
    }

    @Override
    public int setupRemoteVideoCanvas(IVideoRender canvas, long uid) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setupRemoteVideoCanvas(canvas, uid);
    }

    @Override
    public int startASRCaption(NERtcASRCaptionConfig config) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.startASRCaption(config);
    }

    @Override
    public int startAudioDump() {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.startAudioDump();
    }

    @Override
    public int startAudioDumpWithType(int type) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.startAudioDumpWithType(type);
    }


    @Override
    public int startAudioMixing(NERtcCreateAudioMixingOption option) {
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.startAudioMixing(option);
    }

    /**
     * Only a negative sample rate is rejected; quality and filePath are passed on unchecked.
     */
    @Override
    public int startAudioRecording(String filePath, int sampleRate, int quality) {
        if (sampleRate < 0) {
            Logging.e(TAG, "startAudioRecording invalid param with sampleRate:" + sampleRate + ", quality:" + quality);
            return 30003;
        }
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.startAudioRecording(filePath, sampleRate, quality);
    }

    @Override
    public int startAudioRecordingWithConfig(NERtcAudioRecordingConfiguration config) {
        if (config == null) {
            Logging.e(TAG, "startAudioRecordingWithConfig invalid param");
            return 30003;
        }

        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.startAudioRecordingWithConfig(config);
    }

    /**
     * Prepares the beauty assets on disk, then starts beauty on the main channel. Model files are
     * copied and a version marker decides whether the beauty folder is re-copied. If either
     * model.dat or the beauty folder is then missing, it returns 30005 instead of initialising.
     * Every failure before initBeauty is recorded as an API event.
     */
    @Override
    public int startBeauty() {
        if (mMainChannel == null) {
            return 30005;
        }
        // The asset root under the app's file area that the later checks and initBeauty use.
        String path = BeautyFileUtil.getFilePath(ContextUtils.getContext(), "");
        int result = 0;
        // copy model
        BeautyFileUtil.copyModelFiles(ContextUtils.getContext());
        // The version this code ships with, compared with the marker left on disk by an earlier
        // run.
        String assetsVersion = "5.9.5";
        boolean needUpdate = true;
        // The marker file lives under the same asset root and holds the version on its first line.
        File fileVersion = new File(BeautyFileUtil.getFilePath(ContextUtils.getContext(), "assetsVersion"));
        try {
            // With a marker present, the assets are re-copied only when its first line differs
            // from the expected version after trimming and ignoring case. An empty file also
            // forces a copy.
            if (fileVersion.exists()) {
                BufferedReader bis = new BufferedReader(new FileReader(fileVersion));
                String oriVersion = bis.readLine();
                bis.close();
                // For example, a marker reading "5.9.5 " trims to a match, so needUpdate is false;
                // a missing first line makes it true.
                needUpdate = oriVersion == null || !oriVersion.trim().equalsIgnoreCase(assetsVersion);
            } else {
                // With no marker, needUpdate stays true so the first run copies everything, and
                // the marker is written for the next run.
                BufferedWriter bos = new BufferedWriter(new FileWriter(fileVersion));
                bos.write(assetsVersion);
                bos.close();
            }
        } catch (IOException e) {
            // An I/O failure on the marker returns 30006 and skips the copy and initBeauty.
            result = 30006;
            Logging.w(TAG, "startBeauty " + e.toString());
        }
        if (result == 0) {
            // The beauty folder is copied with overwrite chosen by needUpdate, so matching
            // versions keep the existing files.
            BeautyFileUtil.copyAllFiles(ContextUtils.getContext(), "beauty", needUpdate);
            File toptempFile = new File(path, "model.dat");
            File srcFolderFile = new File(path, "beauty");
            // model.dat is checked first. If both files are missing, only the model.dat warning is
            // logged, and either failure returns 30005.
            if (!toptempFile.exists()) {
                result = 30005;
                Logging.w(TAG, "startBeauty model.dat not prepared");
            } else if (!srcFolderFile.exists()) {
                result = 30005;
                Logging.w(TAG, "startBeauty beauty template not prepared");
            }
        }
        if (result != 0) {
            mMainChannel.reportApiEvent("startBeauty", result, null);
        } else {
            // initBeauty runs only once the files are in place; its result is returned as is and
            // logged when nonzero.
            result = mMainChannel.initBeauty(path);
            if (result != 0) {
                Logging.w(TAG, "startBeauty initBeauty failed, return " + result);
            }
        }
        return result;
    }

    @Override
    public int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.startChannelMediaRelay(config);
    }

    @Override
    public int startLastmileProbeTest(LastmileProbeConfig config) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.startLastmileProbeTest(config);
    }

    @Override
    public int startPlayStreaming(String streamUrl, NERtcPlayStreamingConfig config) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.startPlayStreaming(streamUrl, config);
    }

    /**
     * A null config returns 30003 before the channel check.
     */
    @Override
    public int startPushStreaming(NERtcPushStreamingConfig config) {
        if (config == null) {
            Logging.e(TAG, "startPushStreaming invalid param with config is null");
            return 30003;
        }
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.startPushStreaming(config);
    }

    /**
     * The MediaProjection intent is checked before the channel, so null returns 30003 even before
     * init. The screen profile and callback are not checked.
     */
    @Override
    public int startScreenCapture(NERtcScreenConfig screenProfile, Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback) {
        if (mediaProjectionPermissionResultData == null) {
            Logging.e(TAG, "startScreenCapture error invalid param! intent is null");
            return 30003;
        }

        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.startScreenCapture(screenProfile, mediaProjectionPermissionResultData, callback);
    }

    @Override
    public int startVideoPreview() {
        return startVideoPreview(null);
    }

    @Override
    public int stopASRCaption() {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.stopASRCaption();
    }

    @Override
    public int stopAllEffects() {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.stopAllEffects();
    }

    @Override
    public int stopAudioDump() {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.stopAudioDump();
    }

    @Override
    public int stopAudioMixing() {
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.stopAudioMixing();
    }

    @Override
    public int stopAudioRecording() {
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.stopAudioRecording();
    }

    /**
     * Void, so before init there is nothing to destroy and the call does nothing.
     */
    @Override
    public void stopBeauty() {
        if (mMainChannel == null) {
            return;
        }
        mMainChannel.destroyBeauty();
    }

    @Override
    public int stopChannelMediaRelay() {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.stopChannelMediaRelay();
    }

    @Override
    public int stopEffect(int effectId) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.stopEffect(effectId);
    }

    @Override
    public int stopLastmileProbeTest() {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.stopLastmileProbeTest();
    }

    @Override
    public int stopPlayStreaming(String streamUrl) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.stopPlayStreaming(streamUrl);
    }

    @Override
    public int stopPushStreaming() {
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.stopPushStreaming();
    }

    @Override
    public void stopScreenCapture() {
        if (null == mMainChannel) {
            return;
        }

        mMainChannel.stopScreenCapture();
    }

    @Override
    public int stopVideoPreview() {
        return stopVideoPreview(null);
    }

    @Override
    public int subscribeAllRemoteAudioStreams(boolean subscribe) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.subscribeAllRemoteAudioStreams(subscribe);
    }

    @Override
    public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.subscribeRemoteAudioStream(uid, subscribe);
    }

    @Override
    public int subscribeRemoteData(boolean subscribe, long uid) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.subscribeRemoteData(subscribe, uid);
    }

    @Override
    public int subscribeRemoteSubStreamAudio(long uid, boolean subscribe) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.subscribeRemoteSubStreamAudio(uid, subscribe);
    }

    @Override
    public int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.subscribeRemoteSubStreamVideo(uid, subscribe);
    }

    @Override
    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.subscribeRemoteVideoStream(uid, streamType, subscribe);
    }

    @Override
    public int switchCamera() {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.switchCamera();
    }

    @Override
    public int switchCameraWithPosition(int position) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.switchCameraWithPosition(position);
    }

    /**
     * Switches the single main channel to another channel name; the options overload is at the end
     * of the class.
     */
    @Override
    public int switchChannel(String token, String channelName) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.switchChannel(token, channelName);
    }

    @Override
    public int takeLocalSnapshot(NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback cb) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.takeLocalSnapshot(streamType, cb);
    }

    @Override
    public int takeRemoteSnapshot(long uid, NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback cb) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.takeRemoteSnapshot(uid, streamType, cb);
    }

    @Override
    public int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.updateChannelMediaRelay(config);
    }

    @Override
    public int updateLiveStreamTask(NERtcLiveStreamTaskInfo info, UpdateLiveTaskCallback cb) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.updateLiveStreamTask(info, cb);
    }

    @Override
    public int updatePermissionKey(String key) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.updatePermissionKey(key);
    }

    @Override
    public int updateSelfPosition(NERtcPositionInfo info) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.updateSelfPosition(info);
    }

    @Override
    public void uploadSdkInfo() {
        if (null == mMainChannel) {
            return;
        }
        mMainChannel.uploadSdkInfo();
    }

    @Override
    public int enableAudioVolumeIndication(boolean enable, int interval, boolean enableVad) {
        if (mMainChannel == null) {
            return 30005;
        }

        return mMainChannel.enableAudioVolumeIndication(enable, interval, enableVad);
    }


    /**
     * The channel receives the stream type first here, while the channel's muteLocalVideoStream
     * below takes mute first; the argument order differs between the two methods.
     */
    @Override
    public int enableLocalVideo(NERtcVideoStreamType streamType, boolean enable) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.enableLocalVideo(streamType, enable);
    }

    @Override
    public int muteLocalVideoStream(NERtcVideoStreamType streamType, boolean mute) {
        if (mMainChannel == null) {
            return 30005;
        }
        return mMainChannel.muteLocalVideoStream(mute, streamType);
    }

    /**
     * A null frame or null format returns false before the channel check, and no main channel also
     * returns false, so the caller cannot tell the two cases apart by the result.
     */
    @Override
    public boolean pushExternalVideoFrame(NERtcVideoStreamType streamType, NERtcVideoFrame frame) {
        if (frame == null || frame.format == null) {
            Logging.i(TAG, "pushExternalVideoFrame frame or format is null");
            return false;
        }
        if (mMainChannel == null) {
            return false;
        }
        return mMainChannel.pushExternalVideoFrame(streamType, frame);
    }

    @Override
    public int sendSEIMsg(String msg) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.sendSEIMsg(msg);
    }

    /**
     * Caches only the profile. Unless a scenario has also been cached, init will not replay it.
     */
    @Override
    public int setAudioProfile(int profile) {
        this.audioProfile = profile;
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setAudioProfile(profile);
    }

    @Override
    public int setCameraCaptureConfig(NERtcCameraCaptureConfig captureConfig, NERtcVideoStreamType streamType) {
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.setCameraCaptureConfig(captureConfig, streamType);
    }

    @Override
    public int setExternalVideoSource(NERtcVideoStreamType streamType, boolean enable) {
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.setExternalVideoSource(streamType, enable);
    }

    @Override
    public int setLocalVideoConfig(NERtcVideoConfig config, NERtcVideoStreamType streamType) {
        if (null == mMainChannel) {
            return 30005;
        }
        return mMainChannel.setLocalVideoConfig(config, streamType);
    }

    @Override
    public int setupLocalVideoCanvas(NERtcVideoStreamType streamType, IVideoRender canvas) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setupLocalVideoCanvas(streamType, canvas);
    }

    @Override
    public int setupRemoteVideoCanvas(NERtcVideoStreamType streamType, IVideoRender canvas, long uid) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.setupRemoteVideoCanvas(streamType, canvas, uid);
    }

    /**
     * The public stream type is converted with LiteHelper before reaching the channel. A null from
     * the no-argument form goes through the same conversion.
     */
    @Override
    public int startVideoPreview(NERtcVideoStreamType streamType) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.startPreview(LiteHelper.getLiteMediaStreamType(streamType));
    }

    @Override
    public int stopVideoPreview(NERtcVideoStreamType streamType) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.stopPreview(LiteHelper.getLiteMediaStreamType(streamType));
    }

    @Override
    public int subscribeRemoteVideoStream(long uid, NERtcVideoStreamType streamType, NERtcRemoteVideoStreamType remoteStreamType, boolean subscribe) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.subscribeRemoteVideoStream(uid, streamType, remoteStreamType, subscribe);
    }

    @Override
    public int switchChannel(String token, String channelName, NERtcJoinChannelOptions options) {
        if (null == mMainChannel) {
            return 30005;
        }

        return mMainChannel.switchChannel(token, channelName, options);
    }

    /**
     * Like the three-argument join, it renames the main channel before joining, but passes the
     * caller's options.
     */
    @Override
    public int joinChannel(String token, String channelName, long uid, NERtcJoinChannelOptions options) {
        if (mMainChannel == null) {
            return 30005;
        }
        mMainChannel.setChannelName(channelName);
        return mMainChannel.joinChannel(token, uid, options);
    }

    /**
     * Same validation as the two-argument form; the extra safeMode flag is only passed on to the
     * channel.
     */
    @Override
    public int enableVirtualBackground(boolean enable, NERtcVirtualBackgroundSource backgroundSource, boolean safeMode) {
        if (mMainChannel == null) {
            return 30005;
        }
        if (enable && backgroundSource == null) {
            Logging.e(TAG, "enableVirtualBackground invalid parameters");
            mMainChannel.reportApiEvent("enableVirtualBackground", 30003, null);
            return 30003;
        }
        return mMainChannel.enableVirtualBackground(enable, backgroundSource,safeMode);
    }

    /**
     * Holds the lazily created singleton returned by getInstance. The private constructor keeps
     * the holder itself from being instantiated.
     */
    public static class SingletonHolder {
        static NERtcCore instance = new NERtcCore();

        private SingletonHolder() {
        }
    }

    /**
     * Gives other classes direct access to the main channel. It returns null before init and after
     * release.
     */
    public RtcChannelImpl getMainChannel() {
        return mMainChannel;
    }
}
