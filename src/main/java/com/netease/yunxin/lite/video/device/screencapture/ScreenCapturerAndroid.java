/*
 * Captures the device screen by mirroring it into a virtual display that draws onto the
 * SurfaceTextureHelper's texture, then receives each rendered frame in onFrame, drops frames
 * shaped for the wrong orientation, caches every fifth frame as packed I420 and forwards frames to
 * the CapturerObserver. initialize must run before startCapture, which gets the MediaProjection
 * from the static intentCallback and builds the display. Orientation changes, seen from the
 * display rotation on each frame or from a sensor listener, call changeCaptureFormat, which
 * resizes or rebuilds the display on the helper's handler thread. A self-rescheduling UI-thread
 * monitor checks frame counts every 500 ms, resends the cached frame while capture is stalled, may
 * rebuild the display and notifies the listener. Orientation state is guarded by orientationLock,
 * and the cached buffer and observer teardown by mCacheSync.
 */
package com.netease.yunxin.lite.video.device.screencapture;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import androidx.recyclerview.widget.SharedHelpers;

import com.netease.lava.webrtc.JavaI420Buffer;
import com.netease.lava.webrtc.JniCommon;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.Size;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.VideoSink;
import com.netease.lava.webrtc.YuvHelper;
import com.netease.lava.webrtc.device.HardwareLevel;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.ThreadUtils;
import com.netease.yunxin.lite.util.VideoUtils;
import com.netease.yunxin.lite.video.LiteCameraEventListener;
import com.netease.yunxin.lite.video.device.cameracapture.core.CapturerObserver;
import com.netease.yunxin.lite.video.device.cameracapture.core.VideoCapturer;

import java.nio.ByteBuffer;

import javax.annotation.Nullable;

/**
 * Acts both as the capturer driven by start, stop and format calls, and as the sink that receives
 * the helper's texture frames.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCapturerAndroid implements VideoCapturer, VideoSink {

    private static final String TAG = "ScreenCapturerAndroid";
    /**
     * onFrame counts accepted frames since the last orientation change up to 4, and the freeze
     * monitor only rebuilds the display while this count is below 3.
     */
    private static final int ORIENTATION_FRAMES_COUNT_THRESHOLD = 3;
    /**
     * With numCapturedFrames checked modulo 5, frames 5, 10, 15 and so on are copied into the
     * cache.
     */
    private static final int SCREEN_CACHE_FRAME_COUNT = 5;
    private static final int SCREEN_SEND_CACHE_FRAM_THRESHOLD = 2;
    /**
     * Period of fpsMonitor; together with SCREEN_SEND_CACHE_FRAME_MS the cache is first resent on
     * the fifth empty tick, because 5 * 500 = 2500 exceeds 2000 while 4 * 500 does not.
     */
    private static final int SCREEN_KEEP_ALIVE_PERIOD_MS = 500;
    private static final int SCREEN_SEND_CACHE_FRAME_MS = 2000;
    /**
     * Shared by every instance; if it is still null when startCapture runs, the call throws inside
     * its try block and start returns without capturing.
     */
    public static ScreenCapturerIntentCallback intentCallback;
    @Nullable
    VirtualDisplay virtualDisplay;
    protected static final long NANOS_PER_MS = 1000000L;
    private final MediaProjection.Callback mediaProjectionCallback;
    private final LiteCameraEventListener mediaStateCallback;
    /**
     * Full display size in pixels from getRealMetrics, while width and height hold the scaled size
     * actually captured.
     */
    private int screenWidth;
    private int screenHeight;
    private int densityDpi;
    private int width;
    private int height;
    /**
     * Kept only so that rebuilds triggered by orientation or freeze can pass it back into
     * changeCaptureFormat.
     */
    private int ignoredFPS;
    private long numCapturedFrames;
    @Nullable
    private MediaProjection mediaProjection;
    @Nullable
    private Context applicationContext;
    @Nullable
    private CapturerObserver capturerObserver;
    @Nullable
    private SurfaceTextureHelper surfaceTextureHelper;
    /**
     * Reset to 0 whenever tmpOrientation changes and capped at 4 by onFrame.
     */
    private int orientationFramesCount;
    private static final int DISPLAY_FLAGS = 3;
    /**
     * Holds a Configuration orientation constant; it starts as 0, which matches neither portrait
     * nor landscape, so onFrame filters no frame by shape until an orientation has been recorded.
     */
    private int tmpOrientation;
    /**
     * Only logs state changes; callbacks arrive on the helper's handler passed to
     * createVirtualDisplay.
     */
    VirtualDisplay.Callback virtualDisplayCallback = new VirtualDisplay.Callback() {
        @Override
        public void onPaused() {
            Logging.i(TAG, "VirtualDisplay onPaused!");
        }

        @Override
        public void onResumed() {
            Logging.i(TAG, "VirtualDisplay onResumed!");
        }

        @Override
        public void onStopped() {
            Logging.i(TAG, "VirtualDisplay onStopped!");
        }
    };
    OrientationEventListener mOrientationListener;
    @Nullable
    private Surface captureSurface;
    /**
     * Guards tmpOrientation and orientationFramesCount, which the frame thread and the orientation
     * listener both update.
     */
    private final Object orientationLock = new Object();
    private boolean isDisposed = false;
    /**
     * Static, so one lock is shared by all instances; it guards the cached buffer with its size,
     * rotation and timestamp, and the clearing of capturerObserver in stopCapture.
     */
    private static final Object mCacheSync = new Object();
    private ByteBuffer mCacheBuffer;
    private int cacheWidth, cacheHeight, cacheRotation;
    private long cacheTimeStamp;
    /**
     * addFrame is called from onFrame and the count is taken and reset by fpsMonitor on each tick.
     */
    private KeepAliveStatistics statistics = new KeepAliveStatistics();
    private volatile boolean mStarted = false;
    /**
     * Raised only while fpsMonitor forces a rebuild, so changeCaptureFormat releases and recreates
     * the display instead of resizing it.
     */
    private volatile boolean isScreenCaptureFreezed = false;
    /**
     * Measured in seconds: the freeze callback fires every SCREEN_FREEZE_DURATION * 2 ticks of 500
     * ms, so a value of 10 gives one callback every 20 empty ticks, that is every 10 s.
     */
    public int SCREEN_FREEZE_DURATION = 10;
    /**
     * The two counters live in the runnable, so they persist across ticks and are reset only when
     * a tick sees frames or a rebuild is triggered.
     */
    private final Runnable fpsMonitor = new Runnable() {
        private int freezePeriodCount;
        private int deliverCachedBufferCount = 0;
        @Override
        public void run() {
            // A tick with any frame since the previous tick takes the else branch and clears both
            // counters.
            if(statistics.getAndResetFrameCount() == 0){
                this.freezePeriodCount++;
                if(freezePeriodCount * SCREEN_KEEP_ALIVE_PERIOD_MS > SCREEN_SEND_CACHE_FRAME_MS){
                    if(mStarted && HardwareLevel.level() > 1){
                        SharedHelpers.appendAndLog(new StringBuilder("Screen Capture freeze , SCREEN_FREEZE_DURATION: ").append(SCREEN_FREEZE_DURATION).append(" sending Cached frame. width: ").append(width).append(" height: ").append(height).append(" orientationFramesCount: ").append(orientationFramesCount).append(" deliverCachedBufferCount: "), deliverCachedBufferCount, TAG);
                        // The frame is restamped by the time since the stall began, e.g. at the
                        // fifth empty tick 2500 ms is added to the cached timestamp.
                        deliverCachedBuffer(freezePeriodCount * SCREEN_KEEP_ALIVE_PERIOD_MS);//duration since the cached frame
                    }
                    // This counts even when nothing was sent because capture is stopped or the
                    // hardware level is low.
                    deliverCachedBufferCount++;
                    // During a stall, ticks 5, 6 and 7 raise the count to 1, 2 and 3, so the first
                    // rebuild happens on tick 7 (3500 ms) and later ones every three ticks, and
                    // only if fewer than 3 frames arrived since the last orientation change.
                    if(mStarted && deliverCachedBufferCount > 2 && orientationFramesCount < ORIENTATION_FRAMES_COUNT_THRESHOLD){
                        deliverCachedBufferCount = 0;
                        isScreenCaptureFreezed = true;
                        Logging.w(TAG, "Screen Capture freeze . Try to recreate!");
                        // The current capture size is reused as the request; the flag is cleared
                        // right after the call returns.
                        changeCaptureFormat(width, height, ignoredFPS);
                        isScreenCaptureFreezed = false;
                    }
                }
                // Because freezePeriodCount is zero whenever frames flow, this check only fires
                // during a stall, at multiples of SCREEN_FREEZE_DURATION * 2 ticks.
                if(mStarted &&freezePeriodCount % (SCREEN_FREEZE_DURATION * 2) == 0 && mediaStateCallback != null){
                    //冻屏回调：每 SCREEN_FREEZE_DURATION * 2 个检测周期回调一次
                    Logging.i(TAG, "Screen Capture freeze call back");
                    mediaStateCallback.onScreenCaptureFreezed();
                }
            }else{
                this.freezePeriodCount = 0;
                deliverCachedBufferCount = 0;
            }
            // Reschedules itself; only the removeCallbacks in stopCapture ends the loop.
            ThreadUtils.runOnUiThreadDelay(this, SCREEN_KEEP_ALIVE_PERIOD_MS);
        }
    };

    /**
     * Only the two callbacks and the freeze duration are stored; projection setup waits for
     * startCapture.
     */
    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback, LiteCameraEventListener mediaStateCallback, int screenFreezeDuration) {

        this.mediaProjectionCallback = mediaProjectionCallback;
        this.mediaStateCallback = mediaStateCallback;
        this.SCREEN_FREEZE_DURATION = screenFreezeDuration;
        SharedHelpers.appendAndLog(new StringBuilder("setScreenFreezeDuration duration = "), this.SCREEN_FREEZE_DURATION, TAG);
    }
    /**
     * Only writes a debug log line; the cached buffer itself is freed in stopCapture.
     */
    public static void logReleaseCachedBuffer(){
        logReleaseCachedBufferMessage();
    }
    /**
     * Fills screenWidth, screenHeight and densityDpi from the metrics and sets width and height to
     * VideoUtils' scaled size for the request; null metrics leave all five fields as they were.
     */
    private void bestScreenCaptureConfig(DisplayMetrics metrics, int requestWidth, int requestHeight) {
        if (metrics == null) {
            return;
        }

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        densityDpi = metrics.densityDpi;

        Size size = VideoUtils.scaleSizeWithAlignment(screenWidth, screenHeight, requestWidth, requestHeight);
        width = size.width;
        height = size.height;

        StringBuilder builder = new StringBuilder();
        builder.append(" best screen Capture config  ");
        builder.append("W: ").append(width);
        builder.append(" H: ").append(height);
        builder.append(" Screen: dpi ").append(densityDpi);
        builder.append(" W: ").append(screenWidth);
        builder.append(" H: ");
        SharedHelpers.appendPair(builder, screenHeight, " requestW: ", requestWidth, " requestH: ");
        SharedHelpers.appendAndLog(builder, requestHeight, TAG);
    }

    /**
     * Copies the frame into one native buffer as packed I420 of width * height * 3 / 2 bytes, e.g.
     * 1280 x 720 needs 1382400 bytes; the buffer is reallocated only when it is too small, so it
     * never shrinks until stopCapture frees it.
     */
    private void cacheFrameBuffer(VideoFrame frame) {

        if (frame == null) {
            Logging.e(TAG, "input frame is null!");
            return;
        }
        synchronized (mCacheSync) {
            int encodeSize = frame.getBuffer().getWidth() * frame.getBuffer().getHeight() * 3 / 2;
            if (mCacheBuffer != null && mCacheBuffer.capacity() < encodeSize) {
                Logging.i(TAG, "Reallocate byteBuffer from " + mCacheBuffer.capacity() + " to " + encodeSize);
                JniCommon.nativeFreeByteBuffer(mCacheBuffer);
                mCacheBuffer = JniCommon.nativeAllocateByteBuffer(encodeSize);
            } else if (mCacheBuffer == null) {
                Logging.i(TAG, "allocate byteBuffer: " + encodeSize);
                mCacheBuffer = JniCommon.nativeAllocateByteBuffer(encodeSize);
            }
            // Metadata is written under the same lock as the pixels, so deliverCachedBuffer always
            // reads a matching size, rotation and timestamp.
            cacheRotation = frame.getRotation();
            cacheTimeStamp = frame.getTimestampNs();
            cacheWidth = frame.getBuffer().getWidth();
            cacheHeight = frame.getBuffer().getHeight();
            // toI420 gives a buffer reference of its own, which is released after the copy.
            VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
            mCacheBuffer.clear();
            int strideY = i420.getStrideY();
            int strideU = i420.getStrideU();
            int strideV = i420.getStrideV();
            // The destination is written packed, with strides derived from the frame width, which
            // is the layout deliverCachedBuffer slices back out.
            YuvHelper.I420Copy(i420.getDataY(), strideY, i420.getDataU(), strideU, i420.getDataV(), strideV, mCacheBuffer, frame.getBuffer().getWidth(), frame.getBuffer().getHeight());
            i420.release();
        }
    }

    /**
     * Samples the luma plane at the centers of a 4 x 4 grid and returns true only if no sample
     * exceeds the threshold; e.g. a width of 720 gives dx 180 and columns 90, 270, 450 and 630.
     * Offsets assume a row stride equal to width, and samples past the plane's limit are skipped.
     */
    private boolean checkIfBlackFrameBalanced(ByteBuffer yPlane, int width, int height, int threshold) {
        int grid = 4;
        int dx = width / grid;
        int dy = height / grid;

        for (int i = 0; i < grid; i++) {
            for (int j = 0; j < grid; ++j) {
                int x = dx / 2 + j * dx;
                int y = dy / 2 + i * dy;

                int offset = y * width + x;

                if (offset < yPlane.limit()) {
                    // Bytes are signed in Java, so bright values such as 200 would read as
                    // negative and pass the threshold test without the mask.
                    int value = yPlane.get(offset) & 0xFF; // 转为无符号 (关键！)
                    if (value > threshold) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * dispose only sets the flag, so every later public call that checks it throws.
     */
    private void checkNotDisposed() {
        if (this.isDisposed) {
            throw new RuntimeException("capturer is disposed.");
        }
    }

    /**
     * Needs mediaProjection and surfaceTextureHelper to be set; the previous surface is released
     * only after the new display has been given the new one.
     */
    private void createVirtualDisplay() {
        this.surfaceTextureHelper.setTextureSize(this.width, this.height);
        Surface oldSurface = this.captureSurface;
        this.captureSurface = new Surface(this.surfaceTextureHelper.getSurfaceTexture());
        this.virtualDisplay = this.mediaProjection.createVirtualDisplay("NERTC_ScreenCapture", this.width, this.height, this.densityDpi, DISPLAY_FLAGS, this.captureSurface, this.virtualDisplayCallback, this.surfaceTextureHelper.getHandler());
        if (oldSurface != null) {
            oldSurface.release();
        }
    }

    /**
     * getRealMetrics reports the full display size, including areas taken by system bars.
     */
    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.applicationContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

        return displayMetrics;
    }

    /**
     * Treats display rotation 0 or 180 as portrait and 90 or 270 as landscape; when the capture
     * size has the other shape and the recorded orientation differs, it records the new
     * orientation, resets the frame count and rebuilds the capture.
     */
    private void getFrameOrientation() {
        int rotation = ((WindowManager) ContextUtils.getCurrentContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                if (this.width > this.height) {

                    synchronized (orientationLock) {
                        if (tmpOrientation == Configuration.ORIENTATION_PORTRAIT) {
                            // This break leaves the switch and releases the lock, so an
                            // orientation already recorded causes no rebuild.
                            break;
                        }
                        tmpOrientation = Configuration.ORIENTATION_PORTRAIT;
                        orientationFramesCount = 0;
                    }

                    // Called outside the lock; the current size is only a request that
                    // bestScreenCaptureConfig rescales against the new screen metrics.
                    changeCaptureFormat(this.width, this.height, ignoredFPS);
                }
                break;

            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                if (this.width < this.height) {
                    synchronized (orientationLock) {
                        if (tmpOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                            break;
                        }
                        tmpOrientation = Configuration.ORIENTATION_LANDSCAPE;
                        orientationFramesCount = 0;
                    }

                    changeCaptureFormat(this.width, this.height, ignoredFPS);
                }
                break;

            default:
                break;
        }
    }

    private static void logReleaseCachedBufferMessage(){
        Logging.d(TAG, "trying to release cached screen buffer,cached buffer should be release when stopCapture!");
    }

    /**
     * Builds and enables the listener on the helper's handler thread; the sensor angle is replaced
     * by the configuration orientation, so repeated callbacks pass the lock check only when the
     * orientation actually changes.
     */
    private void listenOrientationChange() {

        com.netease.lava.webrtc.ThreadUtils.invokeAtFrontUninterruptibly(surfaceTextureHelper.getHandler(), new Runnable() {
            @Override
            public void run() {
                mOrientationListener = new OrientationEventListener(applicationContext, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {

                        orientation = applicationContext.getResources().getConfiguration().orientation;
                        synchronized (orientationLock) {
                            if (tmpOrientation == orientation) {
                                return;
                            }
                            tmpOrientation = orientation;
                            orientationFramesCount = 0;
                        }

                        switch (orientation) {
                            case Configuration.ORIENTATION_PORTRAIT:
                                if (width > height) {
                                    changeCaptureFormat(width, height, ignoredFPS);
                                }
                                break;

                            case Configuration.ORIENTATION_LANDSCAPE:
                                if (width < height) {
                                    changeCaptureFormat(width, height, ignoredFPS);
                                }
                                break;
                            default:
                                Logging.w(TAG, " orientation " + orientation);
                                break;
                        }

                    }
                };

                mOrientationListener.enable();
            }
        });
    }

    /**
     * Keeps the existing display, resizing it and pointing it at a fresh surface; it does nothing
     * if the display or helper is missing.
     */
    private void resizeVirtualDisplay() {

        if (virtualDisplay != null && surfaceTextureHelper != null) {

            this.surfaceTextureHelper.setTextureSize(this.width, this.height);

            this.virtualDisplay.resize(width, height, densityDpi);
            Surface oldSurface = captureSurface;
            captureSurface = new Surface(this.surfaceTextureHelper.getSurfaceTexture());
            virtualDisplay.setSurface(captureSurface);
            if (oldSurface != null) {
                oldSurface.release();
            }
        }
    }

    /**
     * Metrics are read on the caller's thread, then the display work runs on the helper's handler
     * and the call waits for it; it uses surfaceTextureHelper, which stopCapture sets to null.
     */
    @Override
    public void changeCaptureFormat(int width, int height, int ignoredFPS) {

        this.checkNotDisposed();
        this.ignoredFPS = ignoredFPS;
        bestScreenCaptureConfig(getDisplayMetrics(), width, height);
        com.netease.lava.webrtc.ThreadUtils.invokeAtFrontUninterruptibly(surfaceTextureHelper.getHandler(), new Runnable() {
            @Override
            public void run() {
                try {
                    // On API 34 and above the display is resized in place, except during freeze
                    // recovery, which always recreates it.
                    if (Build.VERSION.SDK_INT >= 34 && !isScreenCaptureFreezed) {//重开的时候没必要尝试动态调整分辨率
                        resizeVirtualDisplay();    //动态调整虚拟屏的分辨率
                    } else {
                        virtualDisplay.release();
                        createVirtualDisplay();
                    }
                } catch (RuntimeException e) {
                    Logging.e(TAG, "Exception happened on virtualDisplay!");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds a frame from the packed cache, skipping it if the sampled luma looks black; e.g.
     * for 1280 x 720 the U plane starts at 921600, V at 921600 + 640 * 360 = 1152000, and the data
     * ends at 1382400.
     */
    public void deliverCachedBuffer(long duration){
        synchronized (mCacheSync) {
            // Nothing is sent before the first frame has been cached or after stopCapture has
            // cleared the observer.
            if (mCacheBuffer == null || capturerObserver == null) {
                Logging.e(TAG, "Cached buffer is null!");
                return;
            }
            int strideY = cacheWidth;
            int strideU = (cacheWidth + 1) / 2;
            int strideV = (cacheWidth + 1) / 2;
            int chromaHeight = (cacheHeight + 1) / 2;
            int yPos = 0;
            int uPos = yPos + strideY * cacheHeight;
            int vPos = uPos + strideU * chromaHeight;
            // position and limit change mCacheBuffer itself, and each slice covers exactly one
            // plane.
            mCacheBuffer.position(0);
            mCacheBuffer.limit(uPos);
            ByteBuffer y = mCacheBuffer.slice();
            // 0x10 is 16, the luma of black in limited-range video, so an all-black cached frame
            // is not resent.
            if (!checkIfBlackFrameBalanced(y, cacheWidth, cacheHeight, 0x10)) {
                mCacheBuffer.position(uPos);
                mCacheBuffer.limit(vPos);
                ByteBuffer u = mCacheBuffer.slice();
                mCacheBuffer.position(vPos);
                mCacheBuffer.limit(vPos + strideV * chromaHeight);
                ByteBuffer v = mCacheBuffer.slice();

                // The three slices share memory with mCacheBuffer, so they are copied into a
                // buffer that the frame owns.
                final JavaI420Buffer i420Buffer = JavaI420Buffer.allocate(cacheWidth, cacheHeight);
                i420Buffer.getDataY().put(y);
                i420Buffer.getDataU().put(u);
                i420Buffer.getDataV().put(v);
                // duration is in milliseconds and is converted to nanoseconds, e.g. 2500 ms adds
                // 2500000000.
                VideoFrame frame = new VideoFrame(i420Buffer, cacheRotation, cacheTimeStamp + duration * NANOS_PER_MS, 0, 0);
                this.capturerObserver.onFrameCaptured(frame);
                // Released after the observer call, which releases this code's own reference to
                // the frame.
                frame.release();
            } else {
                Logging.d(TAG, "cache frame is black so return!");
            }
        }
    }

    @Override
    public synchronized void dispose() {

        this.isDisposed = true;
    }

    @Override
    public synchronized void initialize(final SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.checkNotDisposed();
        if (capturerObserver == null) {
            throw new RuntimeException("capturerObserver not set.");
        } else {
            this.capturerObserver = capturerObserver;
            if (surfaceTextureHelper == null) {
                throw new RuntimeException("surfaceTextureHelper not set.");
            } else {
                this.surfaceTextureHelper = surfaceTextureHelper;
                if (applicationContext == null) {
                    throw new RuntimeException("applicationContext not set.");
                } else {
                    this.applicationContext = applicationContext;
                }
            }
        }
    }

    @Override
    public void onFrame(VideoFrame frame) {

        if (!mStarted) {
            return;
        }
        // May rebuild the display before this frame is examined.
        getFrameOrientation();

        synchronized (orientationLock) {
            int frameW = frame.getBuffer().getWidth();
            int frameH = frame.getBuffer().getHeight();

            // Drops frames whose shape disagrees with the recorded orientation, e.g. a 1280 x 720
            // frame while portrait is recorded.
            if (this.tmpOrientation == Configuration.ORIENTATION_PORTRAIT && frameW > frameH) {
                Logging.w(TAG, " orientation: " + tmpOrientation + " width: " + frameW + " height: " + frameH);
                return;
            }

            if (this.tmpOrientation == Configuration.ORIENTATION_LANDSCAPE && frameW < frameH) {
                Logging.w(TAG, " orientation: " + tmpOrientation + " width: " + frameW + " height: " + frameH);
                return;
            }

            // Stops at 4, so the count cannot overflow during long captures.
            if (orientationFramesCount <= ORIENTATION_FRAMES_COUNT_THRESHOLD) {
                orientationFramesCount++;
            }
        }
        ++this.numCapturedFrames;
        statistics.addFrame();
        // Caching and resending in fpsMonitor both require a hardware level above 1.
        if(this.numCapturedFrames % SCREEN_CACHE_FRAME_COUNT == 0 && HardwareLevel.level() > 1){//硬件等级大于 1 时才缓存帧用于冻屏保活
            cacheFrameBuffer(frame);
        }
        this.capturerObserver.onFrameCaptured(frame);
    }

    @Override
    public synchronized void startCapture(final int width, final int height, final int ignoredFPS) {

        Logging.i(TAG, "startCapture");
        this.checkNotDisposed();
        this.ignoredFPS = ignoredFPS;
        bestScreenCaptureConfig(this.getDisplayMetrics(), width, height);
        // Listening starts before the display exists, so its first frames reach onFrame.
        this.surfaceTextureHelper.startListening(this);
        // The monitor is scheduled before the projection is known; on any early return mStarted
        // stays false, so it sends and reports nothing.
        ThreadUtils.runOnUiThreadDelay(fpsMonitor, SCREEN_KEEP_ALIVE_PERIOD_MS);
        try {
            this.mediaProjection = intentCallback.onScreenCapturerNeedIntent();
            if (this.mediaProjection == null) {
                return;
            }
            this.mediaProjection.registerCallback(this.mediaProjectionCallback, surfaceTextureHelper.getHandler());
            this.createVirtualDisplay();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // mStarted is set last, so onFrame forwards frames only once the display, observer
        // notification and listener are in place.
        this.orientationFramesCount = 0;
        this.capturerObserver.onCapturerStarted(true);
        this.listenOrientationChange();
        mStarted = true;
        isScreenCaptureFreezed = false;
    }

    @Override
    public synchronized void stopCapture() {

        Logging.i(TAG, "stopCapture");
        this.checkNotDisposed();
        mStarted = false;
        ThreadUtils.getUiThreadHandler().removeCallbacks(fpsMonitor);
        com.netease.lava.webrtc.ThreadUtils.invokeAtFrontUninterruptibly(this.surfaceTextureHelper.getHandler(), new Runnable() {
            @Override
            public void run() {

                if (surfaceTextureHelper != null) {
                    surfaceTextureHelper.stopListening();
                    // With the helper cleared, initialize must be called again before another
                    // startCapture.
                    surfaceTextureHelper = null;
                }

                synchronized (mCacheSync) {
                    if (capturerObserver != null) {
                        capturerObserver.onCapturerStopped();
                        capturerObserver = null;
                    }
                }
                try {

                    // The display is released before its surface, and the projection is stopped
                    // through intentCallback before its callback is unregistered.
                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                        virtualDisplay = null;
                    }
                    if (captureSurface != null) {
                        captureSurface.release();
                        captureSurface = null;
                    }

                    if (mediaProjection != null) {
                        intentCallback.stopScreenCapture();
                        mediaProjection.unregisterCallback(mediaProjectionCallback);
                        mediaProjection = null;
                    }

                    if (mOrientationListener != null) {
                        mOrientationListener.disable();
                        mOrientationListener = null;
                    }
                    // Freed under mCacheSync, so it cannot be freed while cacheFrameBuffer or
                    // deliverCachedBuffer holds the lock.
                    synchronized (mCacheSync) {
                        if (mCacheBuffer != null) {
                            JniCommon.nativeFreeByteBuffer(mCacheBuffer);
                            mCacheBuffer = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Affects every instance because the field is static.
     */
    public static void setIntentCallback(ScreenCapturerIntentCallback callback) {
        intentCallback = callback;
    }

    /**
     * Counts only frames accepted by onFrame and is never reset by the code here.
     */
    public long getNumCapturedFrames() {
        return this.numCapturedFrames;
    }

    @Override
    public boolean isScreencast() {
        return true;
    }

    /**
     * Both methods are synchronized because frames are added on the frame thread while fpsMonitor
     * reads and resets the count on the UI thread.
     */
    public static class KeepAliveStatistics{
        private KeepAliveStatistics() {
        }
        private int frameCount = 0;
        public synchronized void addFrame(){
            frameCount++;
        }
        public synchronized int getAndResetFrameCount(){
            int tmp_count = frameCount;
            frameCount = 0;
            return tmp_count;
        }
    }

    /**
     * onScreenCapturerNeedIntent supplies the projection, and returning null makes startCapture
     * return without starting; stopCapture calls stopScreenCapture while it still holds the
     * projection.
     */
    public interface ScreenCapturerIntentCallback {
        MediaProjection onScreenCapturerNeedIntent();
        void stopScreenCapture();
    }
}
