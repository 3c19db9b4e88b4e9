/*
 * Renders video on a TextureViewRenderer and exposes it to native code through IVideoRender. When
 * init or release is called off the main thread, it is re-posted to the main thread. A counter
 * means the base renderer is released only once every counted init has had a matching release.
 * Scaling can be set either from a native int code or from the IVideoRender enum. The other
 * interface members return fixed values or do nothing.
 */
package com.netease.yunxin.lite.video.render;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.yunxin.lite.video.VideoViewActionListener;

/**
 * 实现默认的 TextureView
 */
public class LiteTextureView extends TextureViewRenderer implements IVideoRender {

    private static final String TAG = "LiteTextureView";

    /**
     * Shared by all instances; init and release post themselves through it when called off the
     * main thread.
     */
    private static final Handler sMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * init 次数统计
     */
    private int mInitializedCount = 0;

    public LiteTextureView(Context context) {
        super(context);
    }

    public LiteTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static entry used by the posted lambda to run init again on the main thread.
     */
    public static void dispatchInit(LiteTextureView textureView , EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents){
        textureView.initInternal(sharedContext, rendererEvents);
    }

    /**
     * 将view的hashcode转为16进制，方便打印
     */
    private String hashCodeToHex() {
        // Gives log prefixes such as "(0x0012abcd)", plus "(p: 7f3e21)" when attached to a parent.
        ViewParent parent = getParent();
        if (parent == null) {
            return String.format("(0x%08x)", hashCode());
        } else {
            return String.format("(0x%08x)", hashCode()) + String.format("(p: %s)", Integer.toHexString(parent.hashCode()));
        }
    }

    private void initInternal(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents){
        init(sharedContext, rendererEvents);
    }

    @CalledByNative
    @Override
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        // Off the main thread the call is re-posted and returns at once; the count changes only
        // when the posted call runs.
        if(Thread.currentThread() != Looper.getMainLooper().getThread()){
            sMainThreadHandler.post(() -> dispatchInit(this, sharedContext, rendererEvents));
            return;
        }
        // Counted before super.init, so an init that throws still needs a matching release.
        mInitializedCount++;
        Logging.i(TAG, hashCodeToHex() + ", init, sharedContext:" + sharedContext + ", initialized count:" + mInitializedCount);
        // Exceptions from the base init are logged and swallowed rather than passed back to the
        // caller.
        try{
            super.init(sharedContext, rendererEvents);
        }catch (IllegalStateException illegalStateException){
            Logging.w(TAG, hashCodeToHex() + ", init, caught illegalStateException:" + illegalStateException);
            illegalStateException.printStackTrace();
        }catch (Exception e){
            Logging.w(TAG, hashCodeToHex() + ", init, caught exception:" + e);
            e.printStackTrace();
        }
    }

    @CalledByNative
    @Override
    public void release() {
        if(Thread.currentThread() != Looper.getMainLooper().getThread()){
            sMainThreadHandler.post(this::release);
            return;
        }
        // Each release undoes one init; with two inits, the first release only drops the count to
        // 1.
        mInitializedCount--;
        Logging.i(TAG, hashCodeToHex() + "release, initialized count:" + mInitializedCount);
        if (mInitializedCount <= 0) {
            // Clamped at zero so surplus releases are not carried over against later inits.
            mInitializedCount = 0;
            Logging.i(TAG, hashCodeToHex() + "call release");
            super.release();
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
        Logging.i(TAG, hashCodeToHex() + "setMirror: " + mirror);
        super.setMirror(mirror);
    }

    @CalledByNative
    public void setScalingType(int scalingType) {
        // Native codes are 0 fit, 1 fill and 2 balanced; any other value leaves the scaling
        // unchanged.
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
    public int getRenderTime() {
        return super.getRenderTime();
    }

    @Override
    public void setScalingType(IVideoRender.ScalingType scalingType) {
        // Unlike the int overload, SCALE_ASPECT_FIT and any unlisted value fall back to fit.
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
    public void setExternalRender(boolean b) {

    }

    @Override
    public boolean isExternalRender() {
        return false;
    }

    @Override
    public IVideoRender.VideoBufferType getVideoBufferType() {
        // Fixed value; setVideoBufferType ignores its argument.
        return IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
    }

    @Override
    public void setVideoBufferType(IVideoRender.VideoBufferType videoBufferType) {

    }

    @Override
    public boolean isMirror() {
        // Always false, whatever setMirror last passed to the base renderer.
        return false;
    }

    @Override
    public void setLocalViewActionListener(VideoViewActionListener localViewActionListener, int i) {

    }
}
