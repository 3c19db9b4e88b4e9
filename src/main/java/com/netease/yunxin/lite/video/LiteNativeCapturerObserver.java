/*
 * Bridges capturer callbacks to a native video source identified by nativeSource, optionally
 * running each frame through a shared static filter first. A frame either goes straight to
 * nativeOnFrameCaptured on the caller's thread or is retained and posted to a private
 * "AdapterThread" handler. On that thread the handler lazily creates an EGL context shared with
 * sharedContext, copies or redraws the texture, and then delivers it. Capture-thread and
 * adapter-thread code share isReleased, filterGeneration and the GL object ids, and
 * filterGeneration lets queued filtered frames be dropped once an unfiltered frame has gone out.
 * Teardown is queued through releaseCapturerObserver so GL objects are freed on the adapter
 * thread.
 */
package com.netease.yunxin.lite.video;

import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.GlGenericDrawer;
import com.netease.lava.webrtc.GlRectDrawer;
import com.netease.lava.webrtc.GlTextureFrameBuffer;
import com.netease.lava.webrtc.GlUtil;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.TimestampAligner;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoFrameDrawer;
import com.netease.lava.webrtc.YuvConverter;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.LooperUtils;
import com.netease.yunxin.lite.video.device.cameracapture.core.CapturerObserver;


import javax.annotation.Nullable;

/**
 * Members marked CalledByNative are invoked from native code; the CapturerObserver methods are
 * driven by the capturer.
 */
public class LiteNativeCapturerObserver
        implements CapturerObserver
{
    private static String TAG;

    /**
     * Static EGL context used as the share context whenever an instance's adapter thread creates
     * its own EglBase, so capturer textures can be sampled there.
     */
    private static EglBase.Context sharedContext;
    /**
     * Size at which dstTextureId was last allocated; starting at zero makes the first copied frame
     * allocate it, and any size change reallocates it.
     */
    private int mHeight;
    private int mWidth;
    /**
     * Framebuffer and destination texture for the copy paths, generated lazily on the adapter
     * thread with its EGL context current; zero until then and reset to zero at release.
     */
    private int frameBufferId;
    private int dstTextureId;
    /**
     * Volatile because capture-side methods set it and the adapter thread reads it before each
     * delivery.
     */
    private volatile boolean isReleased;
    /**
     * Set on the adapter thread when EGL setup throws; afterwards onFrameCaptured1 and
     * onFrameCaptured3 deliver on the caller's thread instead of posting. Nothing in this class
     * clears it.
     */
    private boolean mEglBaseCreateFailed = false;

    /**
     * Screen-cast observers never run videoFrameFilter.
     */
    private boolean mIsScreenCast;
    /**
     * Native handle passed to every native call.
     */
    private final long nativeSource;
    /**
     * Static, so one filter applies to every non-screen-cast observer; volatile so a setFilter
     * call from any thread is seen by capture threads.
     */
    private volatile static IVideoFrameFilter videoFrameFilter;

    /**
     * True once a filtered frame has been posted since the last generation bump, so
     * onFrameCaptured1 bumps filterGeneration only when queued work exists to invalidate.
     */
    private boolean hasCallbacks = false;
    /**
     * Each posted runnable captures this value and delivers only if it is unchanged when the
     * runnable runs.
     */
    private volatile long filterGeneration;
    Handler adapterHandler;
    YuvConverter yuvConverter;
    /**
     * Counts frames delivered by tryDeliverTextureFrame; taken modulo 3 it picks the next
     * framebuffer slot.
     */
    private long m_FrameIndex;

    /**
     * Last seen values of the ContextUtils switches, shared by all instances and refreshed at the
     * start of each onFrameCaptured.
     */
    private static boolean useAdaptThread;
    private static boolean useGPUBaseProcess;
    private static boolean useCaptureObserverNewOption;

    private final GlGenericDrawer drawer;
    private final VideoFrameDrawer frameDrawer;

    /**
     * Triple-buffer state indexed 0 to 2. A slot is pending while resultFrame waits to be drawn
     * into it, and in use while a delivered frame still references its texture. All three arrays
     * are created lazily on the adapter thread and nulled at release.
     */
    @Nullable private boolean[] hasPendingTexture;
    @Nullable private boolean[] isTextureInUse;
    @Nullable private GlTextureFrameBuffer[] rgbTextureFrameBuffers;

    /**
     * Frame retained for the triple-buffer path; the runnables in the copy paths declare a local
     * of the same name that shadows this field.
     */
    private VideoFrame resultFrame;

    /**
     * Per-observer EGL context with a dummy pbuffer surface, created and used only on the adapter
     * thread.
     */
    private EglBase mEglBase;

    static {
        TAG = "LavaNativeCapturerObserver";
    }

    /**
     * Called from native with the source handle; the adapter thread is started here, so each
     * instance owns a looper thread until releaseCapturerObserverInHandler quits it.
     */
    @CalledByNative
    public LiteNativeCapturerObserver(long nativeSource, boolean isScreenCast) {
        this.drawer = new GlRectDrawer();
        this.frameDrawer = new VideoFrameDrawer();
        this.nativeSource = nativeSource;
        this.mIsScreenCast = isScreenCast;
        this.isReleased = false;
        HandlerThread adaptThread = new HandlerThread("AdapterThread");
        adaptThread.start();
        this.adapterHandler = new Handler(adaptThread.getLooper());
        this.yuvConverter = new YuvConverter();
        this.m_FrameIndex = 0L;
        Logging.d(TAG, "ctor ");
    }

    /**
     * Only stores the context; an instance picks it up the next time its adapter thread creates an
     * EglBase, so an already-created context keeps its old sharing.
     */
    public static void setEGLBase(final EglBase.Context context) {
        LiteNativeCapturerObserver.sharedContext = context;
        Logging.d(TAG, "setEGLBase: " + LiteNativeCapturerObserver.sharedContext);
    }

    public static void setFilter(IVideoFrameFilter filter) {
        LiteNativeCapturerObserver.videoFrameFilter = filter;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        // Clears the release flag so a restarted capture delivers frames again.
        this.isReleased = false;
        nativeCapturerStarted(this.nativeSource, success);
    }

    /**
     * Shares the instance lock with onFrameCaptured, so no capture-thread delivery is mid-way when
     * this runs; runnables already posted see isReleased and skip delivery.
     */
    @Override
    public synchronized void onCapturerStopped() {
        this.isReleased = true;
        nativeCapturerStopped(this.nativeSource);
    }

    @Override
    public synchronized void onFrameCaptured(VideoFrame frame) {
        // Refreshes the cached switches only when one differs, so the log line appears once per
        // change rather than once per frame.
        if (useAdaptThread != ContextUtils.isUseAdaptThread() ||
                useGPUBaseProcess != ContextUtils.isUseGPUBaseProcess() ||
                useCaptureObserverNewOption != ContextUtils.isUseCaptureObserverNewOption()) {
            useAdaptThread = ContextUtils.isUseAdaptThread();
            useGPUBaseProcess = ContextUtils.isUseGPUBaseProcess();
            useCaptureObserverNewOption = ContextUtils.isUseCaptureObserverNewOption();
            Logging.d(TAG, "onFrameCaptured" + ", useAdaptThread:" + useAdaptThread + ", useGPUBaseProcess:" + useGPUBaseProcess
                    + ", useCaptureObserverNewOption:" + useCaptureObserverNewOption);
        }
        // Only when both the new-option and GPU switches are on does a frame take
        // onFrameCaptured3; every other combination uses onFrameCaptured1.
        if (useCaptureObserverNewOption && useGPUBaseProcess) {
            onFrameCaptured3(frame);
        } else {
            onFrameCaptured1(frame);
        }
    }

    /**
     * Filtered frames go to native directly when the adapter thread is off or EGL failed, and are
     * otherwise copied on the adapter thread. No filter, screen cast, a null filter result or a
     * null handler all fall through to direct delivery of the original frame.
     */
    public void onFrameCaptured1(final VideoFrame frame) {
        // Taken before filtering, so it is reported as the capture time and the filter duration is
        // measured from it.
        final long cameraCaptureTime = TimestampAligner.getRtcTimeNanos();
        if (videoFrameFilter != null && !mIsScreenCast) {
            VideoFrame filterFrame = videoFrameFilter.onVideoFrameFilter(frame);
            if (filterFrame != null) {
                // Difference of two getRtcTimeNanos readings, passed to native as the filter
                // duration.
                final long externalBeautyProcessTimeMs = TimestampAligner.getRtcTimeNanos() - cameraCaptureTime;
                if (isReleased) {
                    return;
                }
                // Synchronous delivery with copy time zero; the filtered frame is neither retained
                // nor released on this branch.
                if (!useAdaptThread || mEglBaseCreateFailed) {
                    nativeOnFrameCaptured(this.nativeSource, filterFrame.getBuffer().getWidth(),
                        filterFrame.getBuffer().getHeight(), filterFrame.getRotation(), filterFrame.isMirror(),
                            frame.getDeviceOrientation(), cameraCaptureTime, externalBeautyProcessTimeMs, 0, filterFrame.getBuffer(), filterFrame.getColorSpaceRange(), filterFrame.getColorSpaceMatrix(), filterFrame.getColorSpaceTransfer());
                    return;
                }
                if (adapterHandler != null) {
                    final VideoFrame localFilterFrame = filterFrame;
                    // Snapshot of the generation; if an unfiltered frame is delivered before this
                    // runnable runs, the generation moves on and this frame is dropped.
                    final long generation = filterGeneration;
                    // Retained so the filtered frame outlives this call; each exit of the runnable
                    // releases it once, either directly or through its buffer.
                    localFilterFrame.retain();
                    boolean success = adapterHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            VideoFrame resultFrame = localFilterFrame;

                            final long startTime = TimestampAligner.getRtcTimeNanos();
                            try {
                                // The first run creates the context and GL objects; later runs
                                // rely on the context staying current on this thread, since this
                                // path does not call makeCurrent again.
                                if (mEglBase == null) {
                                    mEglBase = EglBase.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
                                    mEglBase.createDummyPbufferSurface();
                                    mEglBase.makeCurrent();

                                    int[] fbo = new int[1];
                                    GLES20.glGenFramebuffers(1, fbo, 0);
                                    frameBufferId = fbo[0];
                                    dstTextureId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
                                    Logging.d(TAG, "onFrameCaptured - 1" + ", make current！ Generate fbo:" + frameBufferId + " dstTextureId: " + dstTextureId);
                                }
                            } catch (Exception e) {
                                Logging.e(TAG, "onFrameCaptured - 1" + ", EglBase create context exception: " + e.getMessage());
                                mEglBase = null;
                                mEglBaseCreateFailed = true;
                                localFilterFrame.release();
                                return;
                            }

                            long copyTextureTime = 0;
                            // Only TextureBufferImpl buffers are copied; any other buffer is
                            // delivered as the retained filtered frame itself.
                            if (resultFrame.getBuffer() instanceof TextureBufferImpl) {
                                TextureBufferImpl texBuffer = (TextureBufferImpl) localFilterFrame.getBuffer();
                                if (mWidth != texBuffer.getWidth() || mHeight != texBuffer.getHeight()) {
                                    mWidth = texBuffer.getWidth();
                                    mHeight = texBuffer.getHeight();
                                    GlUtil.allocateTexture(dstTextureId, GLES20.GL_RGB, mWidth, mHeight);
                                }
                                // Copies the filter's texture into dstTextureId through
                                // frameBufferId, so the filter's buffer can be released before
                                // native reads the pixels.
                                GlUtil.copyTexture(texBuffer.getTextureId(), frameBufferId, dstTextureId,
                                        texBuffer.getWidth(), texBuffer.getHeight(), ContextUtils.isGPUCopyBlackList());
                                VideoFrame.TextureBuffer rgbTextureBuffer = new TextureBufferImpl(
                                        texBuffer.getWidth(),
                                        texBuffer.getHeight(),
                                        texBuffer.getType(),
                                        dstTextureId,
                                        texBuffer.getTransformMatrix(),
                                        adapterHandler,
                                        yuvConverter,
                                        null);
                                // Releasing the buffer balances the retain taken on
                                // localFilterFrame before posting; from here only the new frame is
                                // released at the end.
                                texBuffer.release();
                                // toI420 reads dstTextureId on this thread and yields a CPU
                                // buffer, so native receives I420 data rather than a texture.
                                resultFrame = new VideoFrame(rgbTextureBuffer.toI420(),
                                        localFilterFrame.getRotation(),
                                        localFilterFrame.getTimestampNs(),
                                        localFilterFrame.isMirror(),
                                        localFilterFrame.getColorSpaceRange(),
                                        localFilterFrame.getColorSpaceMatrix());
                                resultFrame.setDeviceOrientation(localFilterFrame.getDeviceOrientation());
                                // Covers the EGL check, texture copy and I420 conversion, in
                                // getRtcTimeNanos units.
                                copyTextureTime = TimestampAligner.getRtcTimeNanos() - startTime;
                            }
                            // Skips delivery after release or once a newer unfiltered frame has
                            // bumped filterGeneration, but the frame is still released below.
                            // Device orientation is taken from the original captured frame, not
                            // the filtered one.
                            if (!isReleased && generation == filterGeneration) {
                                final long finalCopyTextureTime = copyTextureTime;
                                nativeOnFrameCaptured(nativeSource, resultFrame.getBuffer().getWidth(),
                                        resultFrame.getBuffer().getHeight(), resultFrame.getRotation(), resultFrame.isMirror(),
                                        frame.getDeviceOrientation(), cameraCaptureTime, externalBeautyProcessTimeMs, finalCopyTextureTime, resultFrame.getBuffer(),
                                        resultFrame.getColorSpaceRange(), resultFrame.getColorSpaceMatrix(), resultFrame.getColorSpaceTransfer());
                            }
                            resultFrame.release();
                        }
                    });
                    // Records that queued filtered work exists, so the next unfiltered frame bumps
                    // the generation.
                    if (success && !hasCallbacks) {
                        hasCallbacks = true;
                    }
                    // The frame is now handled on the adapter thread, and the original frame is
                    // not delivered.
                    return;
                }
            }
        }
        // Queued filtered frames are skipped once an unfiltered frame is delivered, so an older
        // filtered frame cannot arrive at native after this newer one.
        if (adapterHandler != null && hasCallbacks) {
            filterGeneration++;
            // Reset so that further unfiltered frames do not bump the generation again until
            // another filtered frame is posted.
            hasCallbacks = false;
        }
        if (!isReleased) {
            nativeOnFrameCaptured(this.nativeSource, frame.getBuffer().getWidth(),
                    frame.getBuffer().getHeight(), frame.getRotation(), frame.isMirror(), frame.getDeviceOrientation(),
                    cameraCaptureTime, 0, 0, frame.getBuffer(), frame.getColorSpaceRange(), frame.getColorSpaceMatrix(), frame.getColorSpaceTransfer());
        }
    }

    /**
     * Feeds the triple-buffer path: a non-null filter result replaces the frame, its duration is
     * stored on the frame, and handlerTextureFrame posts it. The capture time read here is not
     * passed on; tryDeliverTextureFrame reports the frame's own timestamp.
     */
    public void onFrameCaptured2(VideoFrame frame) {
        long externalBeautyProcessTimeMs = 0L;
        final long cameraCaptureTime = TimestampAligner.getRtcTimeNanos();
        if (videoFrameFilter != null && !mIsScreenCast) {
            VideoFrame filterFrame = videoFrameFilter.onVideoFrameFilter(frame);
            if (filterFrame != null) {
                externalBeautyProcessTimeMs = TimestampAligner.getRtcTimeNanos() - cameraCaptureTime;
                frame = filterFrame;
            }
        }
        if (isReleased) {
            return;
        }
        // Stored on the frame so tryDeliverTextureFrame can read it back on the adapter thread.
        frame.setExternalBeautyProcessTimeMs(externalBeautyProcessTimeMs);
        handlerTextureFrame(frame);
    }

    /**
     * Non-texture buffers and the EGL-failure case go straight to native on the caller's thread.
     * Texture frames are posted to the adapter thread, where only filtered ones are copied into
     * dstTextureId and all are delivered as texture buffers.
     */
    public void onFrameCaptured3(VideoFrame frame) {
        final long cameraCaptureTime = TimestampAligner.getRtcTimeNanos();
        boolean isVideoFrameFilterApplied = false;
        long externalBeautyProcessTimeMs = 0L;
        if (videoFrameFilter != null && !mIsScreenCast) {
            VideoFrame filterFrame = videoFrameFilter.onVideoFrameFilter(frame);
            if (filterFrame != null) {
                externalBeautyProcessTimeMs = TimestampAligner.getRtcTimeNanos() - cameraCaptureTime;
                isVideoFrameFilterApplied = true;
                frame = filterFrame;
            }
        }
        frame.setExternalBeautyProcessTimeMs(externalBeautyProcessTimeMs);
        if (isReleased) {
            return;
        }
        // Checks the buffer's internal type; the runnable below additionally requires a
        // TextureBufferImpl before copying.
        boolean isFrameTypeTexture = frame.getBuffer().getInternalBufferType() == VideoFrame.Buffer.BufferType.kBufferTypeTexture;
        if (mEglBaseCreateFailed || !isFrameTypeTexture) {
            // The capture time here is the frame's own timestamp, not cameraCaptureTime as on the
            // posted path.
            nativeOnFrameCaptured(this.nativeSource, frame.getBuffer().getWidth(),
                    frame.getBuffer().getHeight(), frame.getRotation(), frame.isMirror(), frame.getDeviceOrientation(),
                    frame.getTimestampNs(), frame.getExternalBeautyProcessTimeMs(), 0, frame.getBuffer(),
                    frame.getColorSpaceRange(), frame.getColorSpaceMatrix(), frame.getColorSpaceTransfer());
            return;
        }
        if (adapterHandler != null) {
            final VideoFrame videoFrame = frame;
            final boolean finalIsVideoFrameFilterApplied = isVideoFrameFilterApplied;
            final long finalExternalBeautyProcessTimeMs = externalBeautyProcessTimeMs;
            final long generation = filterGeneration;
            // Retained for the runnable and released there once, via texBuffer when copied or via
            // resultFrame otherwise.
            videoFrame.retain();
            boolean success = adapterHandler.post(new Runnable() {

                @Override
                public void run() {
                    VideoFrame resultFrame = videoFrame;

                    final long startTime = TimestampAligner.getRtcTimeNanos();
                    try {
                        if (mEglBase == null) {
                            mEglBase = EglBase.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
                            mEglBase.createDummyPbufferSurface();
                            mEglBase.makeCurrent();

                            int[] fbo = new int[1];
                            GLES20.glGenFramebuffers(1, fbo, 0);
                            frameBufferId = fbo[0];
                            dstTextureId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
                            Logging.d(TAG, "onFrameCaptured - 3" + ", make current！ Generate fbo:" + frameBufferId + " dstTextureId: " + dstTextureId);
                        } else {
                            mEglBase.makeCurrent();
                        }
                    } catch (Exception e) {
                        Logging.e(TAG, "onFrameCaptured - 3" + ", EglBase create context exception: " + e.getMessage());
                        mEglBase = null;
                        mEglBaseCreateFailed = true;
                        videoFrame.release();
                        return;
                    }

                    long copyTextureTime = 0;
                    // Unfiltered texture frames skip the copy and reach native as the retained
                    // original texture, with copy time zero.
                    if (resultFrame.getBuffer() instanceof TextureBufferImpl && finalIsVideoFrameFilterApplied) {
                        TextureBufferImpl texBuffer = (TextureBufferImpl) videoFrame.getBuffer();
                        if (mWidth != texBuffer.getWidth() || mHeight != texBuffer.getHeight()) {
                            mWidth = texBuffer.getWidth();
                            mHeight = texBuffer.getHeight();
                            GlUtil.allocateTexture(dstTextureId, GLES20.GL_RGB, mWidth, mHeight);
                        }
                        GlUtil.copyTexture(texBuffer.getTextureId(), frameBufferId, dstTextureId,
                                texBuffer.getWidth(), texBuffer.getHeight(), ContextUtils.isGPUCopyBlackList());
                        VideoFrame.TextureBuffer rgbTextureBuffer = new TextureBufferImpl(
                                texBuffer.getWidth(),
                                texBuffer.getHeight(),
                                texBuffer.getType(),
                                dstTextureId,
                                texBuffer.getTransformMatrix(),
                                adapterHandler,
                                yuvConverter,
                                null);
                        texBuffer.release();

                        // Kept as a texture buffer without I420 conversion, so native receives
                        // dstTextureId, which the next copy overwrites.
                        resultFrame = new VideoFrame(rgbTextureBuffer,
                                videoFrame.getRotation(),
                                videoFrame.getTimestampNs(),
                                videoFrame.isMirror(),
                                videoFrame.getColorSpaceRange(),
                                videoFrame.getColorSpaceMatrix());
                        resultFrame.setDeviceOrientation(videoFrame.getDeviceOrientation());
                        copyTextureTime = TimestampAligner.getRtcTimeNanos() - startTime;
                    }
                    // Uses the same release and generation checks as onFrameCaptured1, but device
                    // orientation comes from the result frame.
                    if (!isReleased && generation == filterGeneration) {
                        final long finalCopyTextureTime = copyTextureTime;
                        nativeOnFrameCaptured(nativeSource, resultFrame.getBuffer().getWidth(),
                                resultFrame.getBuffer().getHeight(), resultFrame.getRotation(), resultFrame.isMirror(), resultFrame.getDeviceOrientation(),
                                cameraCaptureTime, finalExternalBeautyProcessTimeMs, finalCopyTextureTime, resultFrame.getBuffer(),
                                resultFrame.getColorSpaceRange(), resultFrame.getColorSpaceMatrix(), resultFrame.getColorSpaceTransfer());
                    }
                    resultFrame.release();
                }
            });
            if (success && !hasCallbacks) {
                hasCallbacks = true;
            }
            return;
        }
        if (adapterHandler != null && hasCallbacks) {
            adapterHandler.removeCallbacksAndMessages(null);
            hasCallbacks = false;
        }
    }

    /**
     * Retains the frame and hands it to the adapter thread; without a handler the frame is neither
     * retained nor processed.
     */
    public void handlerTextureFrame(final VideoFrame frame) {
        if (adapterHandler != null) {
            frame.retain();
            adapterHandler.post(() -> handlerTextureFrameInHandler(frame));
        }
    }

    /**
     * Runs on the adapter thread: sets up EGL and three RGBA framebuffers on first use, makes the
     * frame the current resultFrame and tries to draw it into a slot. For example, with
     * m_FrameIndex at 4 a texture frame targets slot 1. If slot 1 is still in use, the frame stays
     * pending and the next frame, also aimed at slot 1, releases it and takes its place.
     */
    private void handlerTextureFrameInHandler(final VideoFrame frame){
        if (mEglBase == null) {
            mEglBase = EglBase.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
            mEglBase.createDummyPbufferSurface();
            mEglBase.makeCurrent();
        }
        if (hasPendingTexture == null) {
            hasPendingTexture = new boolean[]{false, false, false};
        }
        if (isTextureInUse == null) {
            isTextureInUse = new boolean[]{false, false, false};
        }
        if (rgbTextureFrameBuffers == null) {
            rgbTextureFrameBuffers = new GlTextureFrameBuffer[3];
            rgbTextureFrameBuffers[0] = new GlTextureFrameBuffer(GLES20.GL_RGBA);
            rgbTextureFrameBuffers[1] = new GlTextureFrameBuffer(GLES20.GL_RGBA);
            rgbTextureFrameBuffers[2] = new GlTextureFrameBuffer(GLES20.GL_RGBA);
        }
        // Checked after setup so the retained frame is still released when the observer has shut
        // down.
        if (isReleased) {
            frame.release();
            return;
        }
        // resultFrame holds the frame currently being delivered. The next frame handled here
        // overwrites it, releasing it first if it is still pending.
        if (resultFrame != null && (hasPendingTexture[0] || hasPendingTexture[1] || hasPendingTexture[2])) {
            resultFrame.release();
            // Clearing every slot keeps at most one frame pending at a time.
            hasPendingTexture[0] = hasPendingTexture[1] = hasPendingTexture[2] = false;
        }
        resultFrame = frame;
        if (resultFrame.getBuffer().getInternalBufferType() == VideoFrame.Buffer.BufferType.kBufferTypeTexture) {
            int index = (int)(m_FrameIndex % 3);
            hasPendingTexture[index] = true;
            tryDeliverTextureFrame(index);
        } else {
            // Non-texture frames always use slot 0.
            tryDeliverVideoFrame();
        }
    }

    /**
     * Marks release at once so in-flight work stops delivering, then queues teardown behind frames
     * already posted so GL objects are freed on the thread that owns their context. The index 3
     * lies outside the slot range 0 to 2.
     */
    @CalledByNative
    public void releaseCapturerObserver() {
        Logging.d(TAG, "releaseCapturerObserver.");
        this.isReleased = true;
        if (adapterHandler != null) {
            adapterHandler.post(new TextureReleaseCallback(this, 3));
        }
    }

    /**
     * Runs on the adapter thread with its EGL context current, since it deletes GL objects before
     * releasing mEglBase.
     */
    void releaseCapturerObserverInHandler() {
        Logging.d(TAG, "releaseCapturerObserver in handler start");
        // Uses the switch value cached from the last frame to decide which resources to free.
        if (useGPUBaseProcess) {
            drawer.release();
            frameDrawer.release();

            if (hasPendingTexture != null) {
                // A pending frame still holds the retain from handlerTextureFrame; a frame already
                // drawn was released in tryDeliverTextureFrame and is not released again.
                if (resultFrame != null && (hasPendingTexture[0] || hasPendingTexture[1] || hasPendingTexture[2])) {
                    resultFrame.release();
                }
                hasPendingTexture = null;
            }

            if (isTextureInUse != null) {
                isTextureInUse = null;
            }

            if (rgbTextureFrameBuffers != null) {
                for (int i = 0; i < 3; i++) {
                    // Relies on all three slots having been created together in
                    // handlerTextureFrameInHandler.
                    rgbTextureFrameBuffers[i].release();
                }
                rgbTextureFrameBuffers = null;
            }
            // Deletes the copy-path texture and framebuffer when either exists or the new option
            // was in use.
            if (useCaptureObserverNewOption || dstTextureId != 0 || frameBufferId != 0) {
                GLES20.glDeleteTextures(1, new int[]{ dstTextureId }, 0);
                dstTextureId = 0;
                GLES20.glDeleteFramebuffers(1, new int[]{ frameBufferId }, 0);
                frameBufferId = 0;
            }
        } else {
            GLES20.glDeleteTextures(1, new int[]{ dstTextureId }, 0);
            dstTextureId = 0;
            GLES20.glDeleteFramebuffers(1, new int[]{ frameBufferId }, 0);
            frameBufferId = 0;
        }
        if (yuvConverter != null) {
            yuvConverter.release();
            yuvConverter = null;
        }
        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
        // Clears queued work and quits the looper; adapterHandler is null from here on.
        adapterHandler.removeCallbacksAndMessages(null);
        LooperUtils.quitSafely(adapterHandler);
        adapterHandler = null;
        Logging.d(TAG, "releaseCapturerObserver in handler end");
    }

    /**
     * Draws resultFrame into slot index and sends it to native as an RGB texture. It returns early
     * when released, when the slot has nothing pending, or when an earlier frame from the slot is
     * still in use; returnTextureFrameInHandler then retries the slot.
     */
    private void tryDeliverTextureFrame(int index) {
        if (this.isReleased || !hasPendingTexture[index] || isTextureInUse[index]) {
            return;
        }
        isTextureInUse[index] = true;
        hasPendingTexture[index] = false;
        m_FrameIndex++;

        final long startTime = TimestampAligner.getRtcTimeNanos();
        long finalExternalBeautyProcessTimeMs = resultFrame.getExternalBeautyProcessTimeMs();
        boolean isTextureBuffer = resultFrame.getBuffer().getInternalBufferType() == VideoFrame.Buffer.BufferType.kBufferTypeTexture;
        final int width = resultFrame.getBuffer().getWidth();
        final int height = resultFrame.getBuffer().getHeight();

        // Builds a flip about the texture centre: translate by 0.5, scale x by -1, translate back,
        // so x maps to 1 - x. Texture buffers get the identity, since the two translations cancel.
        Matrix adaptFrameMatrix = new Matrix();
        adaptFrameMatrix.reset();
        adaptFrameMatrix.preTranslate(0.5f, 0.5f);
        if (!isTextureBuffer) {
            adaptFrameMatrix.preScale(-1f, 1f);  // Flip horizontally for non-texture buffers.
        }
        adaptFrameMatrix.preTranslate(-0.5f, -0.5f);

        // Bind our framebuffer.
        rgbTextureFrameBuffers[index].setSize(width, height);
        // setSize just above sizes the slot texture to the frame before it is bound and cleared to
        // transparent black.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, rgbTextureFrameBuffers[index].getFrameBufferId());
        GLES20.glClearColor(0 /* red */, 0 /* green */, 0 /* blue */, 0 /* alpha */);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Draw the frame.
        final int rotation = resultFrame.getRotation();
        // Rotation is zeroed while drawing so the pixels keep the source orientation, then
        // restored so native receives it as metadata.
        resultFrame.setRotation(0);
        frameDrawer.drawFrame(resultFrame, drawer, adaptFrameMatrix, 0, 0, width, height);
        resultFrame.setRotation(rotation);
        GlUtil.checkNoGLES2Error("tryDeliverTextureFrame");
        // Unbind the framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // Texture buffers pass their transform matrix on to the output; other buffers get the
        // identity.
        final Matrix matrixDst;
        if (isTextureBuffer) {
            matrixDst = ((TextureBufferImpl) resultFrame.getBuffer()).getTransformMatrix();
        } else {
            matrixDst = new Matrix();
        }
        final int textureIndex = index;
        final TextureReleaseCallback callback;
        // The release callback carries the slot index, the same index that returnTextureFrame
        // clears.
        if (textureIndex == 0) {
            callback = new TextureReleaseCallback(this, 0);
        } else if (textureIndex == 1) {
            callback = new TextureReleaseCallback(this, 1);
        } else {
            callback = new TextureReleaseCallback(this, 2);
        }
        VideoFrame.TextureBuffer resultBuffer = new TextureBufferImpl(
                width,
                height,
                VideoFrame.TextureBuffer.Type.RGB,
                rgbTextureFrameBuffers[index].getTextureId(),
                matrixDst,
                adapterHandler,
                yuvConverter,
                callback);

        // Measures the framebuffer draw from startTime.
        long copyTextureTime = TimestampAligner.getRtcTimeNanos() - startTime;
        VideoFrame frame = new VideoFrame(
                resultBuffer,
                resultFrame.getRotation(),
                resultFrame.getTimestampNs(),
                resultFrame.isMirror(),
                resultFrame.getColorSpaceRange(),
                resultFrame.getColorSpaceMatrix());

        // Balances the retain from handlerTextureFrame; the field still points at the frame, but
        // no slot is pending, so handlerTextureFrameInHandler will not release it again.
        resultFrame.release();

        // Reports the frame timestamp as the capture time.
        nativeOnFrameCaptured(nativeSource, frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                frame.getRotation(), frame.isMirror(), resultFrame.getDeviceOrientation(), frame.getTimestampNs(), finalExternalBeautyProcessTimeMs, copyTextureTime, frame.getBuffer(),
                frame.getColorSpaceRange(), frame.getColorSpaceMatrix(), frame.getColorSpaceTransfer());
        // Drops this method's reference; the slot stays in use until it is returned through
        // returnTextureFrame.
        frame.release();
    }

    /**
     * Non-texture frames share slot 0, so while it is in use later ones wait pending there.
     */
    private void tryDeliverVideoFrame() {
        hasPendingTexture[0] = true;
        tryDeliverTextureFrame(0);

    }

    /**
     * May be called from any thread, because the slot state is only touched on the adapter thread.
     */
    void returnTextureFrame(int index) {
        adapterHandler.post(() -> returnTextureFrameInHandler(index));
    }

    /**
     * Frees the slot and, unless released, delivers a frame that became pending for it meanwhile.
     */
    private void returnTextureFrameInHandler(int index) {
        isTextureInUse[index] = false;
        if (this.isReleased) {
            return;
        }
        tryDeliverTextureFrame(index);
    }

    /**
     * cbReleaseCapturerObserver, cbHandlerTextureFrame and cbReturnTexture call the in-handler
     * methods directly without posting, so they expect to run on the adapter thread.
     */
    public static void cbReleaseCapturerObserver(LiteNativeCapturerObserver capturerObserver) {
        capturerObserver.releaseCapturerObserverInHandler();
    }

    public static void cbHandlerTextureFrame(LiteNativeCapturerObserver capturerObserver, VideoFrame frame) {
        capturerObserver.handlerTextureFrameInHandler(frame);
    }

    public static void cbReturnTexture(LiteNativeCapturerObserver capturerObserver, int index) {
        capturerObserver.returnTextureFrameInHandler(index);
    }

    /**
     * These go through returnTextureFrame, which posts, so they can be called from any thread.
     */
    public static void cbReturnTexture0(LiteNativeCapturerObserver capturerObserver) {
        capturerObserver.returnTextureFrame0();
    }

    public static void cbReturnTexture1(LiteNativeCapturerObserver capturerObserver) {
        capturerObserver.returnTextureFrame1();
    }

    public static void cbReturnTexture2(LiteNativeCapturerObserver capturerObserver) {
        capturerObserver.returnTextureFrame2();
    }

    private void returnTextureFrame0() {
        returnTextureFrame(0);
    }

    private void returnTextureFrame1() {
        returnTextureFrame(1);
    }

    private void returnTextureFrame2() {
        returnTextureFrame(2);
    }

    private static native void nativeCapturerStarted(final long nativeSource, final boolean success);

    private static native void nativeCapturerStopped(final long nativeSource);

    /**
     * Argument order: size, rotation, mirror, device orientation, capture time, filter duration,
     * copy time, buffer, then the three colour-space values.
     */
    private static native void nativeOnFrameCaptured(final long nativeSource, final int width, final int height, final int rotation, final boolean isMirror, int deviceOrientation, final long captureTimeNs, long externalBeautyProcessTimeMs, long copyTextureTime, final VideoFrame.Buffer buffer, int colorSpaceRange, int colorSpaceMatrix, int colorSpaceTransfer);
}
