/*
 * Renders video on a SurfaceViewRenderer and draws image, text and timestamp watermarks as extra
 * views inside the renderer's parent ViewGroup. Native calls to init and release are re-posted to
 * the main thread when they arrive on another thread. A counter keeps the base renderer alive
 * until each init has been matched by a release. setWatermarkConfig posts to the UI handler, which
 * clears all earlier watermarks and rebuilds them from the new config. Animated images and the
 * timestamp are driven by Runnables that re-post themselves on the UI handler, and clearing
 * removes those callbacks along with the views.
 */
package com.netease.yunxin.lite.video.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.lava.webrtc.SurfaceViewRenderer;
import com.netease.yunxin.lite.util.ThreadUtils;
import com.netease.yunxin.lite.video.VideoViewActionListener;
import com.netease.yunxin.lite.video.watermark.LiteCanvasWatermarkConfig;
import com.netease.yunxin.lite.video.watermark.LiteImageWatermarkConfig;
import com.netease.yunxin.lite.video.watermark.LiteTextWatermarkConfig;
import com.netease.yunxin.lite.video.watermark.LiteTimestampWatermarkConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 实现默认的 SurfaceView
 */
public class LiteSurfaceView extends SurfaceViewRenderer implements IVideoRender {

    private static final String TAG = "LiteSurfaceView";

    public LiteSurfaceView(Context context) {
        super(context);
    }

    public LiteSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shared by all instances; init and release use it to move themselves onto the main thread.
     */
    private static final Handler sMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * 图片 View
     */
    private ArrayList<ImageView> mImageViewArray;
    /**
     * 时间戳 定时器
     */
    private Runnable mTimeStampRunnable;
    /**
     * 文字 View
     */
    private ArrayList<TextView> mTextViewArray;
    /**
     * 时间戳 View
     */
    private TextView mTimeStampView;
    /**
     * 配置
     */
    private LiteCanvasWatermarkConfig mWatermarkConfig;

    /**
     * 定时器
     */
    private ArrayList<Runnable> mImageRunnableArray;
    /**
     * init 次数统计
     */
    private int mInitializedCount = 0;
    /**
     * 父控件
     */
    private ViewGroup mParent = (ViewGroup) getParent();

    /**
     * 添加 ImageView 水印
     *
     * @param configs 配置
     */
    private void addImageWatermarks(LiteImageWatermarkConfig[] configs) {
        // Old image overlays are removed first, so a repeated call replaces them instead of
        // stacking them; a null array therefore only clears.
        clearImageWatermarks();
        if (configs == null) {
            return;
        }
        mImageViewArray = new ArrayList<>();
        mImageRunnableArray = new ArrayList<>();
        for (LiteImageWatermarkConfig config : configs) {
            // Entries without bitmaps are skipped without affecting the rest of the array.
            if (config == null || config.images == null || config.images.length <= 0) {
                continue;
            }
            // More than one bitmap with a positive fps is animated by a Runnable that creates its
            // own ImageView on its first run; every other case shows a single static bitmap.
            if (config.images.length > 1) {
                if (config.fps > 0) {// 多张图片 动态 水印
                    WatermarkImageRunnable watermarkImageRunnable = new WatermarkImageRunnable(config);
                    mImageRunnableArray.add(watermarkImageRunnable);
                    // The Runnable is also kept in mImageRunnableArray so clearImageWatermarks can
                    // cancel its pending posts.
                    ThreadUtils.getUiThreadHandler().post(watermarkImageRunnable);
                } else {// 多张图片但 fps 无效，静态 水印
                    // createImageView shows the last bitmap, so three images with fps 0 display
                    // images[2].
                    ImageView imageView = createImageView(config);
                    mParent.addView(imageView);
                }
            } else {// 单张图片 静态 水印
                ImageView imageView = createImageView(config);
                mParent.addView(imageView);
            }
        }
    }

    /**
     * 创建 picture view
     *
     * @param config 配置
     * @return ImageView
     */
    @SuppressLint("RtlHardcoded")
    private ImageView createImageView(LiteImageWatermarkConfig config) {
        // Registers the view in mImageViewArray for later removal, but does not attach it; each
        // caller still has to add it to mParent.
        ImageView imageView = new ImageView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both sizes must be positive to override WRAP_CONTENT; width 100 with height 0 keeps
        // WRAP_CONTENT for both dimensions.
        if (config.imageWidth > 0 && config.imageHeight > 0) {
            layoutParams.width = config.imageWidth;
            layoutParams.height = config.imageHeight;
        }
        layoutParams.gravity = Gravity.LEFT;
        // Offsets are margins from the parent's left and top edges, because gravity is fixed to
        // LEFT.
        layoutParams.leftMargin = config.offsetX;
        layoutParams.topMargin = config.offsetY;
        imageView.setLayoutParams(layoutParams);
        // Starts on the final bitmap; for an animation the Runnable replaces it with images[0] on
        // its first run.
        imageView.setImageBitmap(config.images[config.images.length - 1]);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageViewArray.add(imageView);
        return imageView;
    }

    /**
     * 添加文字水印
     *
     * @param configs 配置
     */
    @SuppressLint("RtlHardcoded")
    private void addTextWatermarks(LiteTextWatermarkConfig[] configs) {
        // configs must be non-null here; setWatermarkConfigInternal only calls this after a null
        // check.
        clearTextWatermarks();
        mTextViewArray = new ArrayList<>();
        for (LiteTextWatermarkConfig config : configs) {
            if (config == null) {
                continue;
            }
            TextView textView = new TextView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT;
            layoutParams.leftMargin = config.offsetX;
            layoutParams.topMargin = config.offsetY;
            // The background colour is applied only with a fixed box size, so wrap-sized text has
            // no background.
            if (config.wmWidth > 0 && config.wmHeight > 0) {
                layoutParams.width = config.wmWidth;
                layoutParams.height = config.wmHeight;
                textView.setBackgroundColor(config.wmColor);
            }
            textView.setTextSize(config.fontSize);
            textView.setTextColor(config.fontColor);
            textView.setText(config.content);
            // Layout params are passed through addView rather than set on the TextView.
            mParent.addView(textView, layoutParams);
            mTextViewArray.add(textView);
        }
    }

    /**
     * 添加时间戳水印
     */
    private void addTimeStampWatermark() {
        clearTimeStampWatermark();
        // The Runnable creates the timestamp TextView lazily on its first run and then refreshes
        // it every second.
        mTimeStampRunnable = new WatermarkTimeStampRunnable();
        ThreadUtils.getUiThreadHandler().post(mTimeStampRunnable);
    }

    @CalledByNative
    public void setWatermarkConfig(LiteCanvasWatermarkConfig watermarkConfig) {
        // May be called from native code off the UI thread; the rebuild is deferred to the UI
        // handler, where the overlay views are added and removed.
        ThreadUtils.getUiThreadHandler().post(() -> dispatchWatermarkConfig(this, watermarkConfig));
    }

    private void setWatermarkConfigInternal(LiteCanvasWatermarkConfig watermarkConfig) {
        // Resolved here when still null, because every overlay is added to and removed from this
        // ViewGroup.
        if(mParent == null){
            mParent = (ViewGroup)this.getParent();
        }
        mWatermarkConfig = watermarkConfig;
        // Clearing happens before the null check, so passing null removes all existing watermarks.
        clearAllWatermarks();
        if (mWatermarkConfig == null) {
            return;
        }
        if (mWatermarkConfig.imageWatermarks != null) {
            addImageWatermarks(mWatermarkConfig.imageWatermarks);
        }
        if (mWatermarkConfig.textWatermarks != null) {
            addTextWatermarks(mWatermarkConfig.textWatermarks);
        }
        if (mWatermarkConfig.timestampWatermark != null) {
            addTimeStampWatermark();
        }
    }

    /**
     * 清理所有水印
     */
    private void clearAllWatermarks() {
        clearTextWatermarks();
        clearTimeStampWatermark();
        clearImageWatermarks();
    }

    /**
     * 清理 图片 水印
     */
    private void clearImageWatermarks() {
        // Cancelling the pending posts stops further animation frames; the animated ImageViews are
        // removed in the next block, because createImageView also registers them in
        // mImageViewArray.
        if (mImageRunnableArray != null && !mImageRunnableArray.isEmpty()) {
            for (Runnable runnable : mImageRunnableArray) {
                ThreadUtils.getUiThreadHandler().removeCallbacks(runnable);
            }
            mImageRunnableArray = null;
        }
        if (mImageViewArray != null && !mImageViewArray.isEmpty()) {
            for (ImageView imageView : mImageViewArray) {
                mParent.removeView(imageView);
            }
            mImageViewArray = null;
        }
    }

    /**
     * 清理 文字 水印
     */
    private void clearTextWatermarks() {
        if (mTextViewArray != null && !mTextViewArray.isEmpty()) {
            for (TextView textView : mTextViewArray) {
                mParent.removeView(textView);
            }
        }
        // Reset even when the list was empty, unlike the image lists.
        mTextViewArray = null;
    }

    /**
     * 清理 时间戳 水印
     */
    private void clearTimeStampWatermark() {
        if (mTimeStampRunnable != null) {
            // Removing the callback ends the once-per-second refresh loop.
            ThreadUtils.getUiThreadHandler().removeCallbacks(mTimeStampRunnable);
            mTimeStampRunnable = null;
        }
        if (mTimeStampView != null) {
            mParent.removeView(mTimeStampView);
            mTimeStampView = null;
        }
    }

    /**
     * Static entry used by the posted lambda to apply the config to the given view on the UI
     * thread.
     */
    public static void  dispatchWatermarkConfig(LiteSurfaceView surfaceView , LiteCanvasWatermarkConfig watermarkConfig){
        surfaceView.setWatermarkConfigInternal(watermarkConfig);
    }

    /**
     * Static entry used by the posted lambda in init to run it again on the main thread.
     */
    public static void dispatchInit(LiteSurfaceView surfaceView , EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents){
        surfaceView.initInternal(sharedContext, rendererEvents);
    }

    /**
     * 将view的hashcode转为16进制，方便打印
     */
    private String hashCodeToHex() {
        // Gives log prefixes such as "(0x0012abcd)", plus "(p: 7f3e21)" when the view has a
        // parent.
        ViewParent parent = getParent();
        if (parent == null) {
            return String.format("(0x%08x)", hashCode());
        } else {
            return String.format("(0x%08x)", hashCode()) + String.format("(p: %s)", Integer.toHexString(parent.hashCode()));
        }
    }

    /**
     * Calls init again, which now passes the main-thread check.
     */
    private void initInternal(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents){
        init(sharedContext, rendererEvents);
    }

    @CalledByNative
    @Override
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        // Off the main thread the call is re-posted and returns at once, so the count changes only
        // when the posted call runs.
        if(Thread.currentThread() != Looper.getMainLooper().getThread()){
            sMainThreadHandler.post(() -> dispatchInit(this, sharedContext, rendererEvents));
            return;
        }
        // Counted before super.init, so an init that throws still counts and needs a matching
        // release.
        mInitializedCount++;
        Logging.i(TAG, hashCodeToHex() + ", init, sharedContext:" + sharedContext + ", initialized count:" + mInitializedCount);
        // Exceptions from the base init are logged and swallowed rather than passed back to the
        // caller.
        try {
            super.init(sharedContext, rendererEvents);
        } catch (IllegalStateException illegalStateException) {
            Logging.w(TAG, hashCodeToHex() + ", init, caught illegalStateException:" + illegalStateException);
            illegalStateException.printStackTrace();
        }  catch (Exception e) {
            Logging.w(TAG, hashCodeToHex() + ", init, caught exception:" + e);
            e.printStackTrace();
        }
    }

    @CalledByNative
    @Override
    public boolean isReleased() {
        return super.isReleased();
    }

    @CalledByNative
    @Override
    public void setMirror(boolean mirror) {
        super.setMirror(mirror);
    }

    @CalledByNative
    public void setScalingType(int scalingType) {
        // Native codes are 0 fit, 1 fill and 2 balanced; any other value leaves the current
        // scaling unchanged.
        Logging.i(TAG, "(0x" + Integer.toHexString(hashCode()) + ")setScalingType: " + scalingType);
        switch (scalingType) {
            case 0:
                super.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                break;
            case 1:
                super.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                break;
            case 2:
                super.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                break;
            default:
                // 默认为不理会
                break;
        }
    }

    @CalledByNative
    @Override
    public void release() {
        if(Thread.currentThread() != Looper.getMainLooper().getThread()){
            // Re-posted like init, so releases and inits are counted in the order they reach the
            // main thread.
            sMainThreadHandler.post(this::release);
            return;
        }
        // Each release undoes one init; two inits then one release leave the count at 1, with the
        // renderer and watermarks still in place.
        mInitializedCount--;
        Logging.i(TAG, hashCodeToHex() + "release, initialized count:" + mInitializedCount);
        if (mInitializedCount <= 0) {
            // Clamped at zero so surplus releases are not carried over against later inits.
            mInitializedCount = 0;
            Logging.i(TAG, hashCodeToHex() + "call release");
            super.release();
            // Watermarks are removed only on the final release, together with the base renderer.
            clearAllWatermarks();
        }
    }

    @CalledByNative
    @Override
    public int getRenderTime() {
        return super.getRenderTime();
    }

    @Override
    public boolean isMirror() {
        return false;
    }

    @Override
    public void setVideoBufferType(IVideoRender.VideoBufferType videoBufferType) {

    }

    @Override
    public void setScalingType(IVideoRender.ScalingType scalingType) {
        // Unlike the int overload, SCALE_ASPECT_FIT and any unlisted value map to fit, so a
        // scaling type is always applied.
        Logging.i(TAG, hashCodeToHex() + "setScalingType: " + scalingType);
        RendererCommon.ScalingType scalingType1;
        switch(scalingType){
            case SCALE_ASPECT_FILL:
                scalingType1 = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
                break;
            case SCALE_ASPECT_BALANCED:
                scalingType1 = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
                break;
            case SCALE_ASPECT_FIT:
            default:
                scalingType1 = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                break;
        }
        super.setScalingType(scalingType1);
    }

    @Override
    public boolean isExternalRender() {
        return false;
    }

    @Override
    public void setExternalRender(boolean b) {

    }

    @Override
    public void setLocalViewActionListener(VideoViewActionListener localViewActionListener, int i) {

    }

    @Override
    public IVideoRender.VideoBufferType getVideoBufferType() {
        // Fixed value; setVideoBufferType ignores its argument.
        return IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
    }

    /**
     * 图片水印渲染 Runnable
     */
    public class WatermarkImageRunnable implements Runnable {

        private final LiteImageWatermarkConfig mConfig;
        /**
         * Index of the next bitmap to show; it advances by one each frame.
         */
        private int mIndex = 0;
        /**
         * 图片水印 View
         */
        private ImageView mImageView;

        /**
         * 构造方法
         *
         * @param config 配置
         */
        public WatermarkImageRunnable(LiteImageWatermarkConfig config) {
            this.mConfig = config;
        }

        @Override
        public void run() {
            if (mConfig == null || mConfig.images == null) {
                return;
            }
            // Created on the first frame and reused for every later one.
            if (mImageView == null) {
                mImageView = createImageView(mConfig);
                mParent.addView(mImageView);
            }
            mImageView.setImageBitmap(mConfig.images[mIndex]);
            mIndex++;
            // After the last bitmap a looping config restarts at index 0; otherwise the view is
            // hidden and no further post is made, ending the animation.
            if (mIndex >= mConfig.images.length) {
                if (mConfig.loop) {// 循环
                    mIndex = 0;
                    // The frame delay is 1000 / fps ms in integer division, so fps 15 gives 66 ms.
                    ThreadUtils.getUiThreadHandler().postDelayed(this, 1000 / mConfig.fps);
                } else {// 不循环
                    mImageView.setVisibility(GONE);
                }
            } else {
                ThreadUtils.getUiThreadHandler().postDelayed(this, 1000 / mConfig.fps);
            }
        }
    }

    /**
     * 时间戳水印渲染 Runnable
     */
    public class WatermarkTimeStampRunnable implements Runnable {

        /**
         * Second-precision pattern; each Runnable has its own formatter and uses it only on the UI
         * handler.
         */
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        private WatermarkTimeStampRunnable() {
        }

        @SuppressLint("RtlHardcoded")
        @Override
        public void run() {
            // Stops the loop without re-posting once the config or its timestamp entry is gone.
            if (mWatermarkConfig == null || mWatermarkConfig.timestampWatermark == null) {
                return;
            }
            // Built once from the timestamp config; later runs only update the text.
            if (mTimeStampView == null) {
                mTimeStampView = new TextView(mParent.getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LiteTimestampWatermarkConfig config = mWatermarkConfig.timestampWatermark;
                layoutParams.gravity = Gravity.LEFT;
                mTimeStampView.setTextSize(config.fontSize);
                mTimeStampView.setTextColor(config.fontColor);
                layoutParams.leftMargin = config.offsetX;
                layoutParams.topMargin = config.offsetY;
                if (config.wmWidth > 0 && config.wmHeight > 0) {
                    layoutParams.width = config.wmWidth;
                    layoutParams.height = config.wmHeight;
                    mTimeStampView.setBackgroundColor(config.wmColor);
                }
                mParent.addView(mTimeStampView, layoutParams);
            }
            String timeString = simpleDateFormat.format(Calendar.getInstance().getTime());
            mTimeStampView.setText(timeString);
            // Re-posts itself every 1000 ms until clearTimeStampWatermark removes the callback.
            ThreadUtils.getUiThreadHandler().postDelayed(this, 1000);
        }
    }
}
