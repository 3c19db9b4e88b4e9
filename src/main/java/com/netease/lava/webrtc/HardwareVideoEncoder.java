/*
 * Encodes video frames with an Android MediaCodec hardware encoder and passes the results to a
 * callback, or tells the caller to fall back to software when the size, instance or error checks
 * fail. initEncode checks the resolution, picks a bitrate adjuster and a key-frame interval, and
 * then initEncodeInternal configures and starts the codec, with an EGL input surface when a shared
 * context and a surface color format exist. encode first queues an EncodedImage.Builder holding
 * the frame's metadata, then either draws the frame onto that surface or copies its YUV data into
 * an input buffer. deliverEncodedImage pairs each non-config output buffer with the oldest queued
 * builder. Output is drained by a dedicated thread while `running` is set or, in sync mode, on the
 * encoding thread around each encode; a change of size or surface mode in encode releases and
 * reinitializes the codec.
 */
package com.netease.lava.webrtc;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;

import com.netease.lava.webrtc.bitrate.BaseBitrateAdjuster;
import com.netease.lava.webrtc.bitrate.BitrateAdjuster;
import com.netease.lava.webrtc.bitrate.FramerateBitrateAdjuster;
import com.netease.lava.webrtc.bitrate.NewDynamicBitrateAdjuster;
import com.netease.lava.webrtc.device.AndroidDeviceInfo;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

// Video encoder that wraps MediaCodec.  The encoder may drop/delay/repeat input frames to match
// the desired bitrate/framerate.
@TargetApi(19)
public class HardwareVideoEncoder implements VideoEncoder {
    private static final String TAG = "HardwareVideoEncoder";

    // Constant bitrate control mode.
    private static final int VIDEO_ControlRateConstant = 2;
    // Key associated with the bitrate control mode value (above).
    private static final String KEY_BITRATE_MODE = "bitrate-mode";

    /**
     * Profile and level values written into the MediaFormat only when the H.264 profile-level-id
     * parameter is "640c1f".
     */
    private static final int VIDEO_AVC_PROFILE_HIGH = 8;
    private static final int VIDEO_AVC_LEVEL_3 = 0x100;

    /**
     * Not read by any code in this class.
     */
    private static final int MAX_VIDEO_FRAMERATE = 30;

    // Maximum number of frames waiting in the encoder.
    private static final int MAX_ENCODER_Q_SIZE = 2;

    /**
     * Upper bound for both release paths: the wait on the release thread's latch in sync mode and
     * the join of the output thread otherwise; when it runs out, release returns TIMEOUT.
     */
    private static final int MEDIA_CODEC_RELEASE_TIMEOUT_MS = 5000;
    /**
     * Output dequeue wait for the asynchronous output thread, so its loop checks `running` at
     * least every 100 ms; sync mode uses 0 instead so draining never blocks the encoding thread.
     */
    private static final int DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US = 100000;

    // --- Initialized on construction.
    private final MediaCodecWrapperFactory mediaCodecWrapperFactory;
    /**
     * Passed to the factory and the instance-counting helpers, and returned as the implementation
     * name.
     */
    @Nullable
    private final String codecName;
    /**
     * Selects the MIME type, the default key-frame interval, the QP thresholds and whether config
     * data is put in front of key frames.
     */
    private final VideoCodecType codecType;
    /**
     * Color format used when the codec is fed through an input surface; a value of 0 or less turns
     * surface mode off in canUseSurface.
     */
    private final int surfaceColorFormat;
    private final int yuvColorFormat;
    /**
     * Derived once from yuvColorFormat and decides whether CPU frames are copied as planar I420 or
     * as semi-planar NV12.
     */
    private final YuvFormat yuvFormat;
    /**
     * Codec parameters; only the H.264 keys "profile-id", "level-id" and "profile-level-id" are
     * read, in initEncodeInternal.
     */
    private final Map<String, String> params;
    /**
     * Left non-final because initEncode replaces a value of 0 or less with a derived one, which
     * later initEncode and resetCodec calls then keep.
     */
    private int keyFrameIntervalSec; // Base interval for generating key frames.
    // Interval at which to force a key frame.
    private final long forcedKeyFrameNs;


    /**
     * EGL context shared with the input surface; when it is null, canUseSurface returns false and
     * every frame goes through the YUV buffer path.
     */
    private final EglBase14.Context sharedContext;
    /**
     * Capabilities of the chosen codec, queried for alignment, size, frame-rate, bitrate and
     * instance limits.
     */
    private MediaCodecInfo.CodecCapabilities capabilities;
    /**
     * Switch for drawing CPU (non-texture) frames through the surface: values of 1 or more select
     * surface mode in encode, initEncode forces it to 0 when surface mode is off, and
     * updateYuvSurfaceModeForMtk moves it between -1 and 2.
     */
    private int yuvSurfaceMode;

    // Drawer used to draw input textures onto the codec's input surface.
    private final GlRectDrawer textureDrawer = new GlRectDrawer();
    /**
     * Turns any VideoFrame buffer, texture or CPU, into GL draw calls on the current EGL surface.
     */
    private final VideoFrameDrawer videoFrameDrawer = new VideoFrameDrawer();

    /**
     * FIFO of per-frame metadata: encode appends one builder before feeding the codec, and
     * deliverEncodedImage removes the head for each encoded output, so queue order must match
     * codec output order. Its size also counts frames still inside the codec.
     */
    private final BlockingDeque<EncodedImage.Builder> outputBuilders = new LinkedBlockingDeque<>();
    /**
     * Binds to the first thread that calls a checked method after each detachThread, which happens
     * in the constructor and at the end of release.
     */
    private final ThreadUtils.ThreadChecker encodeThreadChecker = new ThreadUtils.ThreadChecker();
    /**
     * Detached before the output thread starts, so the first thread that drains output (the output
     * thread, or the encoding thread in sync mode) becomes its owner.
     */
    private final ThreadUtils.ThreadChecker outputThreadChecker = new ThreadUtils.ThreadChecker();

    /**
     * Set from the per-codec compat setting for H.264 or H.265 only; when true, a failed
     * capability size check does not cause a software fallback, though the fallbackResolution
     * check still applies.
     */
    private boolean forceHardwareEncode;
    // --- Set on initialize and immutable until release.
    private Callback callback;
    /**
     * Holds a BaseBitrateAdjuster from the constructor until initEncode replaces it with the
     * chosen adjuster; it turns target bitrate, frame sizes and QP reports into the bitrate given
     * to the codec.
     */
    private BitrateAdjuster bitrateAdjuster;
    /**
     * Last bitrate written to the codec; deliverEncodedImage compares it with the adjuster's value
     * to decide whether to push a new bitrate.
     */
    private int adjustedBitrate; // Bitrate that `bitrateAdjuster` recommends.

    // --- Valid and immutable while an encoding session is running.
    @Nullable
    private MediaCodecWrapper codec;
    // Thread that delivers encoded frames to the user callback.
    @Nullable
    private Thread outputThread;

    // EGL context - null if surface-less.
    @Nullable
    private EglBase14 textureEglBase;
    // EGL surface - null if surface-less.
    @Nullable
    private Surface textureInputSurface;

    // Whether the encoder is running.  Volatile so that the output thread can watch this value and
    // exit when the encoder stops.
    private volatile boolean running;
    // Set when the output thread hits too many consecutive exceptions.
    private volatile boolean outputThreadError;
    // Any exception thrown during shutdown.  The output thread releases the MediaCodec and uses this
    // value to send exceptions thrown during release back to the encoder thread.
    @Nullable private volatile Exception shutdownException;

    // Holds the width actually passed to media codec. Is either equal to input frame width or the
    // aligned size if resolution alignment is enabled.
    private int width;
    // Holds the height actually passed to media codec. Is either equal to input frame height or the
    // aligned size if resolution alignment is enabled.
    private int height;
    // Frame size passed from webrtc.
    private int actualWidth;
    /**
     * Updated by encode whenever an incoming frame has a different size, which triggers
     * re-alignment and a codec reset.
     */
    private int actualHeight;
    // Whether to use surface mode rather than YUV mode.
    private boolean useSurfaceMode;
    // Number of cosecutive frames with codec exceptions in the output thread.
    private int outputThreadExceptionCount;
    /**
     * Color fields copied from the latest frame in encode and read only when the MediaFormat is
     * built, so a change takes effect only when the codec is next initialized.
     */
    private int colorMatrix;
    private int colorRange;
    private int colorSpaceTransfer;
    /**
     * Rounding of width and height is done in alignResolutionIfNeeded; the two alignment fields
     * below start at 0 so the capability query runs only once per instance.
     */
    private boolean enableAlignment; // Whether enable resolution alignment.
    private int codecWidthAlign;
    private int codecHeightAlign;
    // Whether encoded output is drained on the encoding thread instead of an output thread.
    private boolean syncMode;
    /**
     * Timeout in microseconds passed to dequeueOutputBuffer, chosen from syncMode in initEncode.
     */
    private int dequeOutputTimeoutUs;

    // --- Only accessed from the encoding thread.
    // Presentation timestamp of the last requested (or forced) key frame.
    private long lastKeyFrameNs;

    // --- Only accessed on the output thread.
    // Contents of the last observed config frame output by the MediaCodec. Used by H.264 and H.265.
    @Nullable
    private ByteBuffer configBuffer;
    // --- Rate targets set on the encoding thread.
    private int targetFPS;
    /**
     * Last bitrate target in bps given to the adjuster, kept so setRateAllocation can skip
     * repeated equal values.
     */
    private int targetQosBitrateBps;

    /**
     * A value of 0 or less turns the minimum-pixel check off; for example, with 76800 a 320x180
     * input (57600 pixels) falls back to software.
     */
    private int fallbackResolution;    // 将触发 软硬编码切换分辨率阈值，单位:像素点

    /**
     * Adjuster type codes that come from settings.bitrateAdjusterType; any other value is treated
     * as AUTO_BR_ADJUSTER.
     */
    private static final int DYNAMIC_BR_ADJUSTER = 1;
    private static final int FRAMERATE_BR_ADJUSTER = 2;
    private static final int AUTO_BR_ADJUSTER = -1;     // 根据机型、场景选择不同的码率控制方式
    private static final int BASE_BR_ADJUSTER = 0;        // 码率不受参数影响，直接使用设定值

    /**
     * QP ranges, low then high, used both to initialize the bitrate adjuster and for the scaling
     * settings; codec types other than VP8 and H.265 use the H.264 pair in initEncodeInternal.
     */
    private final int kLowVp8QpThreshold = 29;
    private final int kHighVp8QpThreshold = 95;
    private final int kLowH264QpThreshold = 30;
    private final int kHighH264QpThreshold = 37;
    private final int kLowH265QpThreshold = 30;
    private final int kHighH265QpThreshold = 36;

    /**
     * deliverEncodedImage sets outputThreadError once the count of consecutive failures passes
     * this value, so the sixth failure in a row makes the next encode call return
     * FALLBACK_SOFTWARE.
     */
    private final int kOutputThreadExceptionThreshold = 5;

    /**
     * Lower bounds on the codec alignment: the value reported by the codec is used only when it is
     * larger, for example a reported width alignment of 2 becomes 16.
     */
    private final int kMinCodecWidthAlign = 16;
    private final int kMinCodecHeightAlign = 4;

    /**
     * Static, so it is shared by every encoder instance in the process.
     */
    private static boolean isScreenCast;

    /**
     * Chooses how CPU frames are laid out in the codec input buffer; each constant converts the
     * source to an I420 view first and releases that view after copying.
     */
    public enum YuvFormat {
        I420 {
            @Override
            public void fillBuffer(ByteBuffer dstBuffer, VideoFrame.Buffer srcBuffer, int width, int height) {
                // toI420 may convert or reference the source; a null result returns without
                // writing, so the input buffer keeps whatever it held before.
                VideoFrame.I420Buffer i420 = srcBuffer.toI420();
                if (i420 == null) {
                    return;
                }
                YuvHelper.I420Copy(i420.getDataY(), i420.getStrideY(), i420.getDataU(), i420.getStrideU(),
                        i420.getDataV(), i420.getStrideV(), dstBuffer, width, height);
                i420.release();
            }
        },
        NV12 {
            @Override
            public void fillBuffer(ByteBuffer dstBuffer, VideoFrame.Buffer srcBuffer, int width, int height) {
                VideoFrame.I420Buffer i420 = srcBuffer.toI420();
                if (i420 == null) {
                    return;
                }
                // Interleaves the U and V planes into one chroma plane after the Y plane, which is
                // what semi-planar color formats expect.
                YuvHelper.I420ToNV12(i420.getDataY(), i420.getStrideY(), i420.getDataU(), i420.getStrideU(),
                        i420.getDataV(), i420.getStrideV(), dstBuffer, width, height);
                i420.release();
            }
        };

        public abstract void fillBuffer(ByteBuffer dstBuffer, VideoFrame.Buffer srcBuffer, int width, int height);

        /**
         * Maps a MediaCodec color format constant to a layout: planar goes to I420, the listed
         * semi-planar formats go to NV12, and any other value logs a warning and uses I420.
         */
        public static YuvFormat valueOf(int colorFormat) {
            switch (colorFormat) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                    return I420;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
                case 2141391876: // Qualcomm packed semi-planar 32m
                    return NV12;
                default:
                    Logging.w(TAG, "Unsupported colorFormat: " + colorFormat + " falling back to I420");
                    return I420;
            }
        }
    }

    /**
     * Returns the adjuster for the requested type, resolving AUTO from the screen-share flag and
     * then from per-codec overrides. For example, type 7 becomes AUTO, a camera stream turns it
     * into DYNAMIC, and a codec named "OMX.rk.x" then gets FRAMERATE.
     */
    private BitrateAdjuster createBitrateAdjuster(VideoCodecType codecType, final String codecName,
                                                  int adjusterType, float minAdjPct, float maxAdjPct, boolean screencast)
    {
        Logging.d(TAG, "bitrate Adjuster type: " + adjusterType);
        Logging.d(TAG, "screen share: " + screencast);
        BitrateAdjuster theAdjuster = null;
        //验证配置类型
        if (adjusterType != BASE_BR_ADJUSTER && adjusterType != DYNAMIC_BR_ADJUSTER
                && adjusterType != FRAMERATE_BR_ADJUSTER)
        {
            // Unknown type values are not rejected but are handled as AUTO.
            adjusterType = AUTO_BR_ADJUSTER;
        }
        if (adjusterType == AUTO_BR_ADJUSTER) {
            // 屏幕共享默认使用固定码率，其他场景默认使用动态码率控制
            adjusterType = screencast ? BASE_BR_ADJUSTER : DYNAMIC_BR_ADJUSTER;
            Logging.d(TAG, "before setBitrateAdjusterTypeForSomeModel : " + adjusterType);
            // Per-codec overrides apply only on the AUTO path; an explicit type in the settings is
            // always kept.
            adjusterType = setBitrateAdjusterTypeForSomeModel(codecName, adjusterType);
            Logging.d(TAG, "after setBitrateAdjusterTypeForSomeModel : " + adjusterType);
        }
        Logging.d(TAG, "final work bitrate Adjuster type: " + adjusterType);
        switch (adjusterType) {
            case DYNAMIC_BR_ADJUSTER:
                // Only the dynamic adjuster receives the minimum and maximum adjustment
                // percentages from the settings.
                theAdjuster = new NewDynamicBitrateAdjuster(minAdjPct, maxAdjPct);
                break;
            case FRAMERATE_BR_ADJUSTER:
                theAdjuster = new FramerateBitrateAdjuster();
                break;
            case BASE_BR_ADJUSTER:
            default:
                theAdjuster = new BaseBitrateAdjuster();
                break;
        }
        return theAdjuster;
    }

    /**
     * Chooses the adjuster type by codec-name prefix and build properties: "OMX.MTK." and
     * "OMX.hisi." keep the current type, "OMX.Exynos." keeps it only for the listed model strings
     * or SDK above 28, "OMX.IMG.TOPAZ." keeps it only on hardware "hi6250", and "OMX.k3.",
     * "OMX.amlogic." and "OMX.rk." always switch to FRAMERATE.
     */
    private int setBitrateAdjusterTypeForSomeModel(final String codecName, int currentType) {
        if (codecName.startsWith("OMX.MTK.")) {
            return currentType;
        } else if (codecName.startsWith("OMX.Exynos.")) {
            if (Build.MODEL.equalsIgnoreCase("MX4 Pro") ||
                    (Build.MANUFACTURER.equalsIgnoreCase("vivo")
                            && Build.MODEL.equalsIgnoreCase("V1938CT"))
                        || Build.VERSION.SDK_INT > 28) {
                return currentType;
            } else {
                return FRAMERATE_BR_ADJUSTER;
            }
        } else if (codecName.startsWith("OMX.IMG.TOPAZ.")) {
            if (Build.HARDWARE.equalsIgnoreCase("hi6250")) {
                return currentType;
            } else {
                return FRAMERATE_BR_ADJUSTER;
            }
        } else if (codecName.startsWith("OMX.hisi.")) {
            return currentType;
        } else if (codecName.startsWith("OMX.k3.") || codecName.startsWith("OMX.amlogic.")
                || codecName.startsWith("OMX.rk.")) {
            return FRAMERATE_BR_ADJUSTER;
        }
        return currentType;
    }

    /**
     * Sets width and height, the size given to MediaCodec, from actualWidth and actualHeight; with
     * alignment enabled each is rounded up, otherwise they are copied. Must run whenever the
     * actual size changes and before the size checks.
     */
    private void alignResolutionIfNeeded() {
        if (enableAlignment) {
            if (codecWidthAlign == 0) {
                // Reads the capabilities only while the width alignment is still 0, so the values
                // stay fixed for the life of the instance.
                MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                int codecAlignWidth = videoCapabilities.getWidthAlignment();
                int codecAlignHeight = videoCapabilities.getHeightAlignment();
                codecWidthAlign = codecAlignWidth > kMinCodecWidthAlign ?
                        codecAlignWidth : kMinCodecWidthAlign;
                codecHeightAlign = codecAlignHeight > kMinCodecHeightAlign ?
                        codecAlignHeight : kMinCodecHeightAlign;

                Logging.d("HardwareVideoEncoder", "zhaolin: alignResolutionIfNeeded, "
                        + "capabilities align is: " + codecAlignWidth + " x " + codecAlignHeight
                        + ", final codec align is:" + codecWidthAlign + " x " + codecHeightAlign);
            }
            // Round up to the next multiple of the alignment.
            width = (actualWidth + (codecWidthAlign - 1)) & (~(codecWidthAlign - 1));
            // Rounding with a mask gives the next multiple only for power-of-two alignments. For
            // example, a width of 630 with 16 gives (630 + 15) & ~15 = 640, and a height of 358
            // with 4 gives 360.
            height = (actualHeight + (codecHeightAlign - 1)) & (~(codecHeightAlign - 1));
        }
        else {
            width = actualWidth;
            height = actualHeight;
        }
        Logging.d("HardwareVideoEncoder", "zhaolin: alignResolutionIfNeeded, actual: " + actualWidth + "x" + actualHeight + ", align to: " + width + "x" + height);
    }

    /**
     * Copies the per-codec compat settings into fields and does not touch MediaCodec; the codec is
     * created later in initEncodeInternal.
     */
    public HardwareVideoEncoder(MediaCodecWrapperFactory mediaCodecWrapperFactory, VideoCodecType codecType,
                                Map<String, String> params, EglBase14.Context sharedContext, CompatVideoCodecInfo compatVideoCodecInfo, MediaCodecInfo.CodecCapabilities capabilities) {
        this.mediaCodecWrapperFactory = mediaCodecWrapperFactory;
        this.codecName = compatVideoCodecInfo.getCodecName();
        this.codecType = codecType;
        this.surfaceColorFormat = compatVideoCodecInfo.getEnSurfaceColorFormat();
        this.yuvColorFormat = compatVideoCodecInfo.getEnYUVColorFormat();
        this.yuvFormat = YuvFormat.valueOf(yuvColorFormat);
        this.params = params;
        this.keyFrameIntervalSec = compatVideoCodecInfo.getKeyFrameIntervalSec();
        // Converts the millisecond interval to nanoseconds so it can be compared with frame
        // timestamps; for example, 3000 ms becomes 3,000,000,000 ns, and 0 turns forced key frames
        // off.
        this.forcedKeyFrameNs = TimeUnit.MILLISECONDS.toNanos(compatVideoCodecInfo.getForceKeyFrameIntervalMs());
        this.bitrateAdjuster = new BaseBitrateAdjuster();
        this.sharedContext = sharedContext;
        this.fallbackResolution = compatVideoCodecInfo.getEncFallbackResolution();
        this.capabilities = capabilities;
        this.yuvSurfaceMode = compatVideoCodecInfo.getEncYuvSurfaceMode();
        if (codecType == VideoCodecType.H264) {
            this.forceHardwareEncode = compatVideoCodecInfo.getForceHardwareEncodeingForH264() == 1;
        }
        else if (codecType == VideoCodecType.H265) {
            this.forceHardwareEncode = compatVideoCodecInfo.getForceHardwareEncodeingForH265() == 1;
        }
        else {
            this.forceHardwareEncode = false;
        }
        this.codecWidthAlign = 0;
        this.codecHeightAlign = 0;
        // Unbinds the checker from the constructing thread so the thread that calls initEncode
        // becomes the encoding thread.
        encodeThreadChecker.detachThread();
        Logging.d(TAG, "ctor");
    }

    /**
     * Validates the requested size, prepares the bitrate adjuster and key-frame interval, then
     * creates and starts the codec; FALLBACK_SOFTWARE is returned before any codec exists when a
     * size check fails.
     */
    @Override
    public VideoCodecStatus initEncode(Settings settings, Callback encodeCallback) {
        encodeThreadChecker.checkIsOnValidThread();

        this.callback = encodeCallback;
        this.automaticResizeOn = settings.automaticResizeOn;
        this.actualWidth = settings.width;
        this.actualHeight = settings.height;
        // Decided only by a shared context and a surface color format being present here; encode
        // later changes it depending on the buffer type of each frame.
        this.useSurfaceMode = canUseSurface();
        this.syncMode = settings.syncMode;
        this.dequeOutputTimeoutUs = syncMode ? 0 : DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US;
        // Without surface mode, YUV surface drawing cannot happen, so the switch is cleared to 0.
        this.yuvSurfaceMode = this.useSurfaceMode ? yuvSurfaceMode : 0;
        this.enableAlignment = settings.enableAlignment;

        alignResolutionIfNeeded();

        //判断硬编支持性，避免分辨率过大导致编码出现问题
        boolean isSizeSupport = MediaCodecUtils.checkSize(capabilities, width, height, fallbackResolution);
        if (!isSizeSupport && !forceHardwareEncode) {
            Logging.w(TAG, " initEncode: " + width + " x " + height
                    + " isSizeSupport: " + isSizeSupport + " FALLBACK_SOFTWARE");
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
        // This check uses the unaligned input size, so alignment padding does not count towards
        // the threshold.
        if (fallbackResolution > 0 && actualWidth * actualHeight < fallbackResolution) {
            Logging.w(TAG, " initEncode: " + actualWidth + " x " + actualHeight +
                    " fallbackResolution " + fallbackResolution +
                    " SDK_INT: " + Build.VERSION.SDK_INT + " FALLBACK_SOFTWARE");
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        this.bitrateAdjuster = createBitrateAdjuster(codecType, codecName,
                settings.bitrateAdjusterType, settings.minAdjustedBitratePct, settings.maxAdjustedBitratePct,
                settings.isScreenShare);
        // Targets are set only when both the start bitrate and the frame rate are nonzero;
        // otherwise the adjuster keeps its defaults and adjustedBitrate takes its initial value.
        if ((settings.startBitrate != 0) && (settings.maxFramerate != 0)) {
            this.targetFPS = settings.maxFramerate;
            // Settings give kbps and the codec uses bps: 800 kbps becomes 800000.
            this.targetQosBitrateBps = settings.startBitrate * 1000;
            //判断帧率支持性
            if (!MediaCodecUtils.checkFrameRate(capabilities, settings.maxFramerate)) {
                Logging.w(TAG, "initEncode: target framerate: " + targetFPS + "is not supported by the encoder.");
            }
            //判断码率支持性
            if (!MediaCodecUtils.checkBitrate(capabilities, targetQosBitrateBps)) {
                Logging.w(TAG, "initEncode: target bps: " + targetQosBitrateBps + " is not within the supported bitrate range.");
            }
            //设置帧率和码率
            bitrateAdjuster.setTargets(settings.startBitrate * 1000, settings.maxFramerate);
        }
        this.adjustedBitrate = bitrateAdjuster.getAdjustedBitrateBps();

        // The derived interval is stored in the field, so later initEncode and resetCodec calls
        // reuse it. Integer division truncates: a gop of 60 at 30 fps gives 2 s, and a gop of 20
        // at 30 fps is raised to 1 s.
        if (keyFrameIntervalSec <= 0) {
            if (settings.gop > 0 && settings.maxFramerate > 0) {
                keyFrameIntervalSec = Math.max(1, settings.gop / settings.maxFramerate);
            } else {
                keyFrameIntervalSec = getDefaultKeyFrameIntervalSec(codecType);
            }
        }

        Logging.i(TAG, "initEncode, codecName:" + codecName + " isSizeSupport: " + isSizeSupport
                + " codecType: " + codecType + " surfaceColorFormat: " + surfaceColorFormat
                + " yuvColorFormat: " + yuvColorFormat
                + " params: " + params.toString() + " keyFrameIntervalSec: " + keyFrameIntervalSec
                + " forcedKeyFrameNs: " + forcedKeyFrameNs + " sharedContext: " + sharedContext
                + " " + width + " x " + height + ". @ " + settings.startBitrate
                + "kbps. Fps: " + settings.maxFramerate + " Use surface mode: " + useSurfaceMode
                + " maxSupportedInstances: " + MediaCodecUtils.getMaxSupportedInstances(this.capabilities)
                + " currentCodecInstances: " + MediaCodecUtils.getCodecInstances(true, codecName)
                + " syncMode: " + settings.syncMode + " yuvSurfaceMode: " + yuvSurfaceMode
                + " forceHardwareEncode: " + forceHardwareEncode
                + ", enableAlignment: " + settings.enableAlignment);

        return initEncodeInternal();
    }

    /**
     * Creates, configures and starts a codec from the current fields; shared by initEncode and
     * resetCodec, so it must not depend on Settings. On any failure after creation it releases
     * everything and returns FALLBACK_SOFTWARE.
     */
    private VideoCodecStatus initEncodeInternal() {
        encodeThreadChecker.checkIsOnValidThread();

        // Makes the first frame after each (re)initialization due for a forced key frame once its
        // timestamp passes forcedKeyFrameNs minus one.
        lastKeyFrameNs = -1;

        // Exceeding the instance count is only logged here; creation is still attempted and its
        // failure is what triggers the fallback.
        boolean isWithinInstancesRange = MediaCodecUtils.checkCodecInstances(capabilities, true, codecName);
        if (!isWithinInstancesRange) {
            Logging.w(TAG, " initEncodeInternal: "
                    + " currentCodecInstances: " + MediaCodecUtils.getCodecInstances(true, codecName)
                    + " maxSupportedInstances: " + MediaCodecUtils.getMaxSupportedInstances(this.capabilities)
                    + " isWithinInstancesRange: " + isWithinInstancesRange);
        }

        // Runs before the color format is chosen so any change to yuvSurfaceMode made for the
        // current size applies to this codec.
        updateYuvSurfaceModeForMtk(width, height);
        try {
            codec = mediaCodecWrapperFactory.createByCodecName(codecName);
        } catch (Exception e) {
            Logging.e(TAG, "Cannot create media encoder " + codecName);
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }
        // The count is decremented in releaseCodecOnOutputThread, so each successful creation must
        // end in that release.
        MediaCodecUtils.addCodecInstances(true, codecName);
        final int colorFormat = useSurfaceMode ? surfaceColorFormat : yuvColorFormat;

        try {
            MediaFormat format = MediaFormat.createVideoFormat(codecType.mimeType(), width, height);
            format.setInteger(MediaFormat.KEY_BIT_RATE, adjustedBitrate);
            format.setInteger(KEY_BITRATE_MODE, VIDEO_ControlRateConstant);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
            // Uses the frame rate held by the adjuster rather than the settings value, so an
            // adjuster with no targets set supplies its own default.
            format.setInteger(MediaFormat.KEY_FRAME_RATE, bitrateAdjuster.getTargetsFrameRate());
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyFrameIntervalSec);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Low-latency mode and real-time priority (0) ask the codec to favour timely
                // output over buffering.
                format.setInteger(MediaFormat.KEY_LATENCY, 1);
            }
            format.setInteger(MediaFormat.KEY_PRIORITY, 0);

            // H.264 profile and level from the SDP parameters.
            if (codecType == VideoCodecType.H264) {
                final String sdpProfileId = params.get("profile-id");
                final String sdpLevelId = params.get("level-id");
                if (sdpProfileId != null && sdpLevelId != null) {
                    Logging.d(TAG, "using compat profile: " + sdpProfileId + " level: " + sdpLevelId);
                    format.setInteger(MediaFormat.KEY_PROFILE, Integer.parseInt(sdpProfileId));
                    format.setInteger(MediaFormat.KEY_LEVEL, Integer.parseInt(sdpLevelId));
                } else {
                    String profileLevel = params.get("profile-level-id");
                    if (profileLevel == null) {
                        // A missing parameter falls back to this value, which leaves the profile
                        // and level to the codec default.
                        profileLevel = "42e01f";
                    }
                    switch (profileLevel) {
                        case "640c1f":
                            format.setInteger(MediaFormat.KEY_PROFILE, VIDEO_AVC_PROFILE_HIGH);
                            format.setInteger(MediaFormat.KEY_LEVEL, VIDEO_AVC_LEVEL_3);
                            break;
                        case "42e01f":
                            break;
                        default:
                            Logging.w(TAG, "Unknown profile level id: " + profileLevel);
                    }
                }
            }

            int colorStandard = 0;
            // Matrix codes 1, 2 and 9 map to BT.709, BT.601 PAL and BT.2020; any other code leaves
            // the color standard unset.
            switch (colorMatrix) {
                case 1:
                    colorStandard = MediaFormat.COLOR_STANDARD_BT709;
                    break;
                case 2:
                    colorStandard = MediaFormat.COLOR_STANDARD_BT601_PAL;
                    break;
                case 9:
                    colorStandard = MediaFormat.COLOR_STANDARD_BT2020;
                    break;
            }
            if (colorStandard != 0) {
                format.setInteger(MediaFormat.KEY_COLOR_STANDARD, colorStandard);
            }

            if(colorRange != 0){
                // Any nonzero range other than 1 is written as full range.
                int colorRangeConfig = MediaFormat.COLOR_RANGE_FULL;
                switch (colorRange){
                    case 1:
                        colorRangeConfig = MediaFormat.COLOR_RANGE_LIMITED;
                        break;
                }
                format.setInteger(MediaFormat.KEY_COLOR_RANGE, colorRangeConfig);
            }

            if (colorSpaceTransfer != 0) {
                // Any nonzero transfer value is written as SDR video; no other transfer is
                // selected.
                format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
            }

            // Note: MediaFormat.KEY_COLOR_RANGE and MediaFormat.KEY_COLOR_TRANSFER
            // require API 24 or newer.

            Logging.d(TAG, "MediaFormat: " + format);

            // MediaCodec needs configure before createInputSurface and both before start, so this
            // order must be kept.
            codec.configure(
                    format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            if (useSurfaceMode) {
                // Create an input surface and keep a reference since we must release the surface when
                // done.
                try {
                    textureEglBase = EglBase.createEgl14(sharedContext, EglBase.CONFIG_RECORDABLE_3);
                } catch (Exception e) {
                    // Falls back to the older recordable config when creating the version 3
                    // context throws.
                    textureEglBase = EglBase.createEgl14(sharedContext, EglBase.CONFIG_RECORDABLE);
                }
                textureInputSurface = codec.createInputSurface();
                textureEglBase.createSurface(textureInputSurface);
                // Binds the EGL context to the encoding thread; encodeTextureBuffer draws with GL
                // on this thread and relies on this binding.
                textureEglBase.makeCurrent();

                // In YUV surface mode CPU frames are uploaded as GL textures; an unpack alignment
                // of 1 accepts rows of any byte width without padding.
                if (this.yuvSurfaceMode >= 1) {
                    GLES20.glPixelStorei(3317 /* GL_UNPACK_ALIGNMENT */, 1);
                }
            }
            codec.start();

            // Tells the caller whether frames will be taken as textures through the surface or as
            // byte buffers.
            callback.onUpdateEncoderFormat(this.useSurfaceMode);

        } catch (Exception e) {
            Logging.e(TAG, "initEncodeInternal failed", e);
            // In async mode no output thread exists yet, so the codec is released here on the
            // current thread after detaching the output checker; in sync mode release() does it on
            // a helper thread.
            if (!syncMode) {
                outputThreadChecker.detachThread();
                releaseCodecOnOutputThread();
            }
            release();
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        int qpLow;
        int qpHigh;
        if (codecType == VideoCodecType.VP8) {
            qpLow = kLowVp8QpThreshold;
            qpHigh = kHighVp8QpThreshold;
        } else if (codecType == VideoCodecType.H265) {
            qpLow = kLowH265QpThreshold;
            qpHigh = kHighH265QpThreshold;
        } else {
            qpLow = kLowH264QpThreshold;
            qpHigh = kHighH264QpThreshold;
        }
        // Done after the codec starts and on every reinitialization, since release() also releases
        // the adjuster.
        bitrateAdjuster.init(qpLow, qpHigh);

        // Reset before the output thread starts so it enters its loop and a previous error state
        // does not carry over.
        running = true;
        outputThreadExceptionCount = 0;
        outputThreadError = false;
        outputThreadChecker.detachThread();

        if (!syncMode) {
            outputThread = createOutputThread();
            outputThread.start();
        }

        return VideoCodecStatus.OK;
    }

    /**
     * Handles at most one output buffer from the codec and returns whether the caller should try
     * again: true after a buffer is handled or when the output buffers or format changed, false
     * when no output was ready or an exception happened.
     */
    public boolean deliverEncodedImage() {
        outputThreadChecker.checkIsOnValidThread();
        try {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int index = codec.dequeueOutputBuffer(info, dequeOutputTimeoutUs);

            if (index < 0) {
                // Other negative values, such as a timeout with nothing ready, end draining in
                // sync mode.
                return index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED || index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED;
            }

            ByteBuffer codecOutputBuffer = codec.getOutputBuffers()[index];
            codecOutputBuffer.position(info.offset);
            // Restricts the view to the valid bytes so the copies and slice below take only the
            // payload.
            codecOutputBuffer.limit(info.offset + info.size);

            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                Logging.d(TAG, "Config frame generated. Offset: " + info.offset + ". Size: " + info.size);
                // Config data is copied into its own buffer because the codec's output buffer is
                // handed back at the end of this call.
                configBuffer = ByteBuffer.allocateDirect(info.size);
                configBuffer.put(codecOutputBuffer);
            } else {
                bitrateAdjuster.reportEncodedFrame(info.size);
                if (adjustedBitrate != bitrateAdjuster.getAdjustedBitrateBps()) {
                    // Adjusters that react to encoded sizes may change their bitrate here, and
                    // only a change leads to a setParameters call.
                    updateBitrate();
                }

                final boolean isKeyFrame = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                if (isKeyFrame) {
                    Logging.d(TAG, "Sync frame generated");
                }

                final ByteBuffer frameBuffer;
                if (isKeyFrame && (codecType == VideoCodecType.H264 || codecType == VideoCodecType.H265)) {
                    Logging.d(TAG,
                            "Prepending config frame of size " + configBuffer.capacity()
                                    + " to output buffer with offset " + info.offset + ", size " + info.size);
                    // For H.264/H.265 key frames prepend the config data at the start.
                    frameBuffer = ByteBuffer.allocateDirect(info.size + configBuffer.capacity());
                    // The earlier put left its position at the end, so it is rewound before each
                    // copy.
                    configBuffer.rewind();
                    frameBuffer.put(configBuffer);
                    frameBuffer.put(codecOutputBuffer);
                    frameBuffer.rewind();
                } else {
                    // Delta frames are not copied; the slice shares the codec's memory, which the
                    // codec may reuse after releaseOutputBuffer below, so the callback runs before
                    // it.
                    frameBuffer = codecOutputBuffer.slice();
                }

                final EncodedImage.FrameType frameType = isKeyFrame ? EncodedImage.FrameType.VideoFrameKey
                        : EncodedImage.FrameType.VideoFrameDelta;

                // Takes the builder queued by encode for the oldest input still inside the codec,
                // giving the output its timestamp, sizes and rotation.
                EncodedImage.Builder builder = outputBuilders.poll();
                builder.setBuffer(frameBuffer).setFrameType(frameType).setTargetEncBps(adjustedBitrate);
                final EncodedImage encodedImage = builder.createEncodedImage();
                callback.onEncodedFrame(encodedImage, new CodecSpecificInfo());
            }
            codec.releaseOutputBuffer(index, false);
            // Any success resets the count, so only consecutive failures can reach the error
            // threshold.
            outputThreadExceptionCount = 0;
            return true;
        } catch (Exception e) {
            outputThreadExceptionCount++;
            if (outputThreadExceptionCount > kOutputThreadExceptionThreshold) {
                outputThreadError = true;
            }

            Logging.e(TAG, "deliverOutput failed", e);
            return false;
        }
    }

    /**
     * Drains everything ready without waiting, since sync mode uses a timeout of 0, and stops at
     * the first false result.
     */
    private void loopForDeliverEncodedImage() {
        while (syncMode) {
            boolean ret = deliverEncodedImage();
            if (!ret) {
                break;
            }
        }
    }

    /**
     * Both a shared EGL context and a usable surface color format are needed to feed the codec
     * through a surface.
     */
    private boolean canUseSurface() {
        return  sharedContext != null && surfaceColorFormat > 0;
    }

    public static void setScreenCast(boolean cast) {
        isScreenCast = cast;
    }

    /**
     * The loop drains output until release clears `running`, then releases the codec on this same
     * thread, so codec teardown never races with an output dequeue.
     */
    private Thread createOutputThread() {
        return new Thread() {
            @Override
            public void run() {
                while (running) {
                    deliverEncodedImage();
                }
                releaseCodecOnOutputThread();
            }
        };
    }

    /**
     * Stops and releases the codec, logging failures and keeping only a release failure in
     * shutdownException for release() to report. The instance count is decremented and the config
     * data dropped even when stop or release throw.
     */
    private void releaseCodecOnOutputThread() {
        outputThreadChecker.checkIsOnValidThread();
        Logging.i(TAG, "Releasing MediaCodec on output thread");
        try {
            codec.stop();
        } catch (Exception e) {
            Logging.e(TAG, "Media encoder stop failed", e);
        }
        try {
            codec.release();
        } catch (Exception e) {
            Logging.e(TAG, "Media encoder release failed", e);
            // Propagate exceptions caught during release back to the main thread.
            shutdownException = e;
        }
        MediaCodecUtils.removeCodecInstances(true, codecName);
        configBuffer = null;
        Logging.i(TAG, "Release on output thread done");
    }

    /**
     * Tears down the codec, surface and GL objects and resets session state; must run on the
     * encoding thread. Returns TIMEOUT when codec release takes over 5 s, ERROR when codec release
     * threw, otherwise OK.
     */
    @Override
    public VideoCodecStatus release() {
        Logging.i(TAG, "release start.");
        final VideoCodecStatus returnValue;
        encodeThreadChecker.checkIsOnValidThread();
        if (syncMode) {
            if (codec != null) {
                // In sync mode codec teardown runs on a new helper thread, so the output checker
                // is detached to let that thread own it.
                outputThreadChecker.detachThread();
                final CountDownLatch releaseDone = new CountDownLatch(1);
                Runnable runMediaCodecRelease = new Runnable() {
                    @Override
                    public void run() {
                        releaseCodecOnOutputThread();
                        releaseDone.countDown();
                    }
                };

                new Thread(runMediaCodecRelease).start();

                if (!ThreadUtils.awaitUninterruptibly(releaseDone, MEDIA_CODEC_RELEASE_TIMEOUT_MS)) {
                    Logging.e(TAG, "sync releaseCodecOnOutputThread timeout");
                    returnValue = VideoCodecStatus.TIMEOUT;
                } else if (shutdownException != null) {
                    // Log the exception and turn it into an error.
                    Logging.e(TAG, "sync releaseCodecOnOutputThread exception", shutdownException);
                    returnValue = VideoCodecStatus.ERROR;
                } else {
                    returnValue = VideoCodecStatus.OK;
                }
            } else {
                Logging.w(TAG, "sync mode release, codec be null!!!");
                returnValue = VideoCodecStatus.OK;
            }
        } else {
            // Ends the output thread's loop; that thread then releases the codec itself, and this
            // thread waits for it with a join.
            running = false;
            if (outputThread != null && !ThreadUtils.joinUninterruptibly(outputThread, MEDIA_CODEC_RELEASE_TIMEOUT_MS)) {
                Logging.e(TAG, "Media encoder release timeout");
                returnValue = VideoCodecStatus.TIMEOUT;
            } else if (shutdownException != null) {
                // Log the exception and turn it into an error.
                Logging.e(TAG, "Media encoder release exception", shutdownException);
                returnValue = VideoCodecStatus.ERROR;
            } else {
                returnValue = VideoCodecStatus.OK;
            }
        }

        // Cleanup below runs even after a timeout, so a later initEncodeInternal starts from an
        // empty builder queue and no surface.
        textureDrawer.release();
        videoFrameDrawer.release();
        if (textureEglBase != null) {
            textureEglBase.release();
            textureEglBase = null;
        }
        if (textureInputSurface != null) {
            textureInputSurface.release();
            textureInputSurface = null;
        }
        outputBuilders.clear();
        // encode checks codec for null and returns UNINITIALIZED until the codec is initialized
        // again.
        codec = null;
        outputThread = null;
        shutdownException = null;

        // Allow changing thread after release.
        bitrateAdjuster.release();
        // Lets the next initEncode or encode call come from a different thread.
        encodeThreadChecker.detachThread();
        Logging.i(TAG, "release end.");
        return returnValue;
    }

    @Override
    public void reportQP(int aver) {
        // Passes the average QP of encoded frames to the adjuster, which may change its bitrate;
        // the codec gets it on the next delivered frame.
        bitrateAdjuster.reportQP(aver);
    }

    // true : need immediatly request keyframe
    private boolean shouldForceKeyFrame(long presentationTimestampNs) {
        encodeThreadChecker.checkIsOnValidThread();
        // True when forced key frames are enabled and the interval has passed since the last
        // request. For example, with 2 s and the last at 0.5 s, a frame at 3 s qualifies because 3
        // > 2.5.
        return forcedKeyFrameNs > 0 && presentationTimestampNs > lastKeyFrameNs + forcedKeyFrameNs;
    }

    private void requestKeyFrame(long presentationTimestampNs) {
        encodeThreadChecker.checkIsOnValidThread();
        try {
            Bundle b = new Bundle();
            b.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            codec.setParameters(b);
            // Only updated when setParameters succeeds, so a failed request is retried on the next
            // frame.
            lastKeyFrameNs = presentationTimestampNs;
        } catch (Exception e) {
            Logging.e(TAG, "requestKeyFrame failed", e);
        }
    }

    /**
     * Default key-frame interval in seconds when neither the compat settings nor gop provide one:
     * 100 for VP8 and VP9, 20 for H.264 and H.265, and an exception for other types.
     */
    private int getDefaultKeyFrameIntervalSec(VideoCodecType type) {
        switch (type) {
            case VP8:
            case VP9:
                return 100;
            case H264:
            case H265:
                return 20;
            default:
                throw new IllegalArgumentException("Unsupported VideoCodecType " + type);
        }
    }

    /**
     * Rebuilds the codec with the current fields; a non-OK release is returned without
     * reinitializing, leaving no codec so encode reports UNINITIALIZED.
     */
    private VideoCodecStatus resetCodec() {
        encodeThreadChecker.checkIsOnValidThread();
        Logging.d(TAG, " resetCodec");

        VideoCodecStatus status = release();
        if (status != VideoCodecStatus.OK) {
            return status;
        }
        return initEncodeInternal();
    }

    // End-to-end encoding implementation ******************************

    private VideoCodecStatus updateBitrate() {
        // Called from deliverEncodedImage, so it runs on whichever thread owns output; the stored
        // bitrate is updated before setParameters, so a failed call is not retried on the next
        // delivered frame.
        outputThreadChecker.checkIsOnValidThread();
        adjustedBitrate = bitrateAdjuster.getAdjustedBitrateBps();
        try {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, adjustedBitrate);
            codec.setParameters(params);
            return VideoCodecStatus.OK;
        } catch (Exception e) {
            Logging.e(TAG, "updateBitrate failed", e);
            return VideoCodecStatus.ERROR;
        }
    }

    /**
     * Feeds one frame to the codec, first resetting it when the frame size or the needed input
     * path changed. Returns NO_OUTPUT when the frame is dropped, FALLBACK_SOFTWARE on output
     * errors or unsupported sizes, and otherwise the status of the chosen encode path.
     */
    @Override
    public VideoCodecStatus encode(VideoFrame frame, EncodeInfo info) {
        encodeThreadChecker.checkIsOnValidThread();
        if (codec == null) {
            Logging.e(TAG, "codec null, UNINITIALIZED");
            return VideoCodecStatus.UNINITIALIZED;
        }
        if (outputThreadError) {
            Logging.w(TAG, "Too many exceptions in output thread, fallback to software encoder.");
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        VideoFrame.Buffer videoFrameBuffer = frame.getBuffer();

        boolean isTextureBuffer =
                videoFrameBuffer instanceof VideoFrame.TextureBuffer || videoFrameBuffer instanceof VideoFrame.WrapTextureBuffer;

        // 传递颜色信息
        colorMatrix = frame.getColorSpaceMatrix();
        colorRange = frame.getColorSpaceRange();
        colorSpaceTransfer = frame.getColorSpaceTransfer();

        int inputWidth = frame.getBuffer().getWidth();
        int inputHeight = frame.getBuffer().getHeight();

        boolean shouldUseSurfaceMode = false;
        // A frame goes through the surface when surface input is possible and it is a texture, or
        // when YUV surface drawing is on for CPU frames.
        if (canUseSurface() && (isTextureBuffer || (yuvSurfaceMode >= 1))) {
            shouldUseSurfaceMode = true;
        } else {
            shouldUseSurfaceMode = false;
        }
        if ((inputWidth != actualWidth || inputHeight != actualHeight)
                || (shouldUseSurfaceMode != useSurfaceMode)) {
            Logging.i(TAG, " origin size is: " + actualWidth + "x" + actualHeight + " useSurfaceMode = " + useSurfaceMode
                    + ", new size is: " + inputWidth + "x" + inputHeight + " shouldUseSurfaceMode = " + shouldUseSurfaceMode);
            // Fields are updated before the checks, so a fallback return here still leaves the new
            // size recorded.
            actualWidth = inputWidth;
            actualHeight = inputHeight;
            useSurfaceMode = shouldUseSurfaceMode;
            //如果实际采集的分辨率变化，则需要实时对齐分辨率

            alignResolutionIfNeeded();

            boolean isSizeSupport = MediaCodecUtils.checkSize(capabilities, width, height, fallbackResolution);
            if (!isSizeSupport && !forceHardwareEncode) {
                Logging.w(TAG, " resetCodec: " + width + " x " + height
                        + " isSizeSupport: " + isSizeSupport + " FALLBACK_SOFTWARE");
                return VideoCodecStatus.FALLBACK_SOFTWARE;
            }
            // Uses the unaligned input size, as initEncode does.
            if (fallbackResolution > 0 && inputWidth * inputHeight < fallbackResolution) {
                Logging.w(TAG, " resetCodec: " + inputWidth + " x " + inputHeight +
                        " fallbackResolution " + fallbackResolution +
                        " SDK_INT: " + Build.VERSION.SDK_INT + " FALLBACK_SOFTWARE");
                return VideoCodecStatus.FALLBACK_SOFTWARE;
            }
            VideoCodecStatus status = resetCodec();
            if (status != VideoCodecStatus.OK) {
                Logging.e(TAG, "resetCodec faile, status: " + status);
                return status;
            }
        }

        // In sync mode pending output is drained first so finished frames are delivered and their
        // builders leave the queue before the fullness check.
        if (syncMode && outputBuilders.size() > 0) {
            loopForDeliverEncodedImage();
        }

        // At most two builders may be waiting before this frame is added; with three pending, the
        // frame is dropped without touching the codec.
        if (outputBuilders.size() > MAX_ENCODER_Q_SIZE) {
            // Too many frames in the encoder.  Drop this frame.
            Logging.e(TAG, "Dropped frame, encoder queue full");
            return VideoCodecStatus.NO_OUTPUT;
        }

        boolean requestedKeyFrame = false;
        for (EncodedImage.FrameType frameType : info.frameTypes) {
            if (frameType == EncodedImage.FrameType.VideoFrameKey) {
                requestedKeyFrame = true;
            }
        }

        // Call to requestKeyFrame will be called after AndroidMediaCodec created and inited
        if (requestedKeyFrame || shouldForceKeyFrame(frame.getTimestampNs())) {
            requestKeyFrame(frame.getTimestampNs());
        }

        // Size of one 4:2:0 frame at the codec size: 640x360 gives 640*360*3/2 = 345600 bytes.
        // Only the YUV buffer path uses it.
        final int frameSize = width * height * 3 / 2; // I420/NV12 frame size
        // encoded size: size passed to the codec, actual size: input frame size
        final EncodedImage.Builder builder = EncodedImage.builder()
                .setCaptureTimeNs(frame.getTimestampNs())
                .setCompleteFrame(true)
                .setEncodedWidth(width)
                .setEncodedHeight(height)
                .setActualWidth(actualWidth)
                .setActualHeight(actualHeight)
                .setRotation(frame.getRotation());

        try {
            // The deque has no capacity bound, so the size check above is what limits it.
            outputBuilders.offer(builder);
        }catch (Exception ue) {
            ue.printStackTrace();
            return VideoCodecStatus.ERROR;
        }

        VideoCodecStatus returnValue;
        returnValue = useSurfaceMode
                ? encodeTextureBuffer(frame)
                : encodeByteBuffer(frame, videoFrameBuffer, frameSize);
        if (VideoCodecStatus.OK != returnValue) {
            // Removes the builder added for this frame, since no output will match it and leaving
            // it would pair later outputs with wrong metadata.
            outputBuilders.pollLast();
            Logging.e(TAG, "encode error: " + returnValue + ", outputBuilders.size(): " + outputBuilders.size());
        }

        // Draining again after queuing picks up output that became ready meanwhile without
        // blocking.
        if (syncMode && outputBuilders.size() > 0) {
            loopForDeliverEncodedImage();
        }

        return returnValue;
    }

    /**
     * Copies a CPU frame into a free codec input buffer without waiting; returns NO_OUTPUT when no
     * input buffer is free and ERROR on any codec exception.
     */
    private VideoCodecStatus encodeByteBuffer(
            VideoFrame videoFrame, VideoFrame.Buffer videoFrameBuffer, int frameSize) {
        encodeThreadChecker.checkIsOnValidThread();
        // Frame timestamp rounded to the nearest microsecond.
        long presentationTimestampUs = (videoFrame.getTimestampNs() + 500) / 1000;

        final int inputBufferIndex;
        try {
            inputBufferIndex = codec.dequeueInputBuffer(/* timeout= */ 0);
        } catch (Exception e) {
            Logging.e(TAG, "dequeueInputBuffer failed", e);
            return VideoCodecStatus.ERROR;
        }

        // Only -1 is treated as no buffer free; the caller then removes this frame's builder.
        if (inputBufferIndex == -1) {
            Logging.d(TAG, "Dropped frame, no input buffers available");
            return VideoCodecStatus.NO_OUTPUT;
        }

        try {
            ByteBuffer buffer = codec.getInputBuffers()[inputBufferIndex];
            fillInputBuffer(buffer, videoFrameBuffer);
        } catch (Exception ue) {
            Logging.e(TAG, "getInputBuffers failed", ue);
            return VideoCodecStatus.ERROR;
        }

        try {
            // The full frame size is queued even when the format's fillBuffer returned early
            // without writing.
            codec.queueInputBuffer(inputBufferIndex, /* offset= */ 0, frameSize, presentationTimestampUs, 0 /* flags */);
        } catch (Exception e) {
            Logging.e(TAG, "queueInputBuffer failed", e);
            // IllegalStateException thrown when the codec is in the wrong state.
            return VideoCodecStatus.ERROR;
        }
        return VideoCodecStatus.OK;
    }


    public void fillInputBuffer(ByteBuffer buffer, VideoFrame.Buffer videoFrameBuffer) {
        // An aligned size is larger than the frame, so the frame is scaled to it first, as the
        // texture path draws it over the whole aligned viewport.
        boolean aligned = width != videoFrameBuffer.getWidth() || height != videoFrameBuffer.getHeight();
        VideoFrame.Buffer source = aligned ? videoFrameBuffer.cropAndScale(0, 0, videoFrameBuffer.getWidth(),
                videoFrameBuffer.getHeight(), width, height) : videoFrameBuffer;
        yuvFormat.fillBuffer(buffer, source, width, height);
        if (aligned) {
            source.release();
        }
    }

    private VideoCodecStatus encodeTextureBuffer(VideoFrame videoFrame) {
        encodeThreadChecker.checkIsOnValidThread();
        try {
            // The surface is cleared first so nothing from the previous frame remains outside the
            // drawn area.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // Rotation is set to 0 so the drawer does not rotate pixels; the rotation travels to
            // the receiver through the builder instead.
            VideoFrame derotatedFrame = new VideoFrame(
                    videoFrame.getBuffer(), 0 /* rotation */, videoFrame.getTimestampNs(), videoFrame.getColorSpaceRange(),
                    videoFrame.getColorSpaceMatrix());
            videoFrameDrawer.drawFrame(derotatedFrame, textureDrawer, null /* additionalRenderMatrix */,
                    0 /* viewportX */, 0 /* viewportY */, width, height, width, height);

            // Handing the timestamp to swapBuffers gives the codec its presentation time for this
            // surface frame.
            textureEglBase.swapBuffers(videoFrame.getTimestampNs());
        } catch (RuntimeException e) {
            Logging.e(TAG, "encodeTexture failed", e);
            // IllegalStateException thrown when the codec is in the wrong state.
            return VideoCodecStatus.ERROR;
        }
        return VideoCodecStatus.OK;
    }


    /**
     * Copied from the settings in initEncode and read by getScalingSettings.
     */
    private boolean automaticResizeOn;

    // On MediaTek, use surface mode for sizes not aligned to 16, and undo it once aligned.
    private void updateYuvSurfaceModeForMtk(int widthPar, int heightPar) {
        // Acts only on devices reported as this vendor's hardware: a size not divisible by 16
        // moves -1 to 2 when a surface is possible, and a divisible size moves 2 back to -1. Other
        // values are left unchanged.
        if (!(widthPar % 16 == 0 && heightPar % 16 == 0)) {
            if (AndroidDeviceInfo.isHardWareVendorMediaTek()
                    && this.yuvSurfaceMode == -1) {
                if (canUseSurface()) {
                    this.yuvSurfaceMode = 2;
                }
            }
        } else if (widthPar % 16 == 0 && heightPar % 16 == 0
                && AndroidDeviceInfo.isHardWareVendorMediaTek()
                && this.yuvSurfaceMode == 2) {
            this.yuvSurfaceMode = -1;
        }

        Logging.d("HardwareVideoEncoder",
                "updateYuvSurfaceModeForMtk, yuvSurfaceMode: "
                        + this.yuvSurfaceMode + " width: " + widthPar
                        + " height: " + heightPar);
    }

    @Override
    public ScalingSettings getScalingSettings() {
        encodeThreadChecker.checkIsOnValidThread();
        // Gives QP thresholds for VP8, H.264 and H.265; any other codec type, or automatic resize
        // off, gets OFF.
        if (automaticResizeOn) {
            // qp的上下限可以根据视频编码器的不同设置不同的阈值
            if (codecType == VideoCodecType.VP8) {
                return new ScalingSettings(kLowVp8QpThreshold, kHighVp8QpThreshold);
            } else if (codecType == VideoCodecType.H264) {
                return new ScalingSettings(kLowH264QpThreshold, kHighH264QpThreshold);
            } else if (codecType == VideoCodecType.H265) {
                return new ScalingSettings(kLowH265QpThreshold, kHighH265QpThreshold);
            }
        }
        return ScalingSettings.OFF;
    }

    @Override
    @Nullable
    public String getImplementationName() {
        return codecName;
    }

    @Override
    public boolean isSupportHardwareTextureEncoder() {
        // Reports the same surface check used for the encoding path, so it depends on the shared
        // context and the surface color format.
        return canUseSurface();
    }

    @Override
    public boolean isDimensityCpu() {
        return AndroidDeviceInfo.isHardWareVendorDimensity();
    }

    @Override
    //强制码率、帧率 qos目标
    public VideoCodecStatus setRateAllocation(BitrateAllocation allocation, int framerate) {
        encodeThreadChecker.checkIsOnValidThread();
        // The summed allocation is taken as the new bitrate target in bps; a negative sum returns
        // ERROR.
        int spatialID = allocation.getSum();
        if (spatialID < 0) {
            return VideoCodecStatus.ERROR;
        }

        if (this.targetQosBitrateBps != spatialID) {
            // The adjuster's target is paired with targetFPS as set in initEncode; the codec
            // bitrate changes only after the adjuster passes a new value through
            // deliverEncodedImage.
            this.bitrateAdjuster.setTargets(spatialID, this.targetFPS);
            this.targetQosBitrateBps = spatialID;
        }
        return VideoCodecStatus.OK;
    }
}
