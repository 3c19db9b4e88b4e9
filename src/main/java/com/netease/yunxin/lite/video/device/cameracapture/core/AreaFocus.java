/*
 * Turns a screen tap into focus and metering areas for a legacy android.hardware.Camera and runs a
 * one-shot autofocus on them. focusArea maps the tap through calculateTapArea into the camera's
 * -1000..1000 space, sets macro focus mode plus the areas, then starts autoFocus with the callback
 * built in the constructor. That callback reports the screen-space tap square in mCurrentRect to
 * the registered AreaFocusCallback as a focus or exposure result, then restores continuous-video
 * focus when supported. focusArea does nothing until setCamera is called, and after destory it
 * returns early again.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.lava.webrtc.Logging;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class AreaFocus {

    private String TAG = "AreaFocus";
    @Nullable
    private Camera.AutoFocusCallback mAutoFocusCallback;
    @Nullable
    private Camera mCamera;
    @Nullable
    private Context mContext;
    @Nullable
    private CameraVideoCapturer.AreaFocusCallback mCallback;
    /**
     * Chooses which AreaFocusCallback method receives the result; focusArea sets it to the
     * negation of its exposure flag.
     */
    private boolean mIsFocus = true;

    /**
     * Tap square in screen pixels, overwritten on every calculateTapArea call and reported by the
     * autofocus callback.
     */
    private Rect mCurrentRect;
    /**
     * False when the last setParameters call threw, which forces the reported rect to null even if
     * autofocus succeeded.
     */
    private boolean mSetParam = true;

    public AreaFocus(Context context) {
        mContext = context;
        mAutoFocusCallback =
                new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        boolean result = success && mSetParam;
                        Logging.i(
                                TAG,
                                "Camera AreaFocus success:"
                                        + result
                                        + " Rect: "
                                        + mCurrentRect);
                        if (mCallback != null) {
                            if (mIsFocus) {
                                mCallback.focusArea(result ? mCurrentRect : null);
                            } else {
                                mCallback.exposureArea(result ? mCurrentRect : null);
                            }
                        }
                        // Cancelling and switching back to continuous-video mode lets the camera
                        // resume normal focusing after the one-shot macro focus; any failure here
                        // is only logged.
                        try {
                            camera.cancelAutoFocus();
                            camera.autoFocus(null);
                            Camera.Parameters parameters = camera.getParameters();
                            List<String> focusModes = parameters.getSupportedFocusModes();
                            if (focusModes != null
                                    && focusModes.contains(
                                            Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                                Logging.i(TAG,"set focus mode continuous-video");
                            }
                            camera.setParameters(parameters);
                        } catch (Exception e) {
                            Logging.e(
                                    TAG,
                                    "Camera AreaFocus reset FOCUS_MODE_CONTINUOUS_VIDEO failed:"
                                            + e.getMessage());
                        }
                    }
                };
    }

    /**
     * @param x        x coordinate of the tap on screen
     * @param y        y coordinate of the tap on screen
     * @param coef     1.5f for metering and 1.0f for focus
     * @param rect_len the length of side of the square that define the necessary area
     * @return the area in camera coordinates (-1000..1000), or null if there is no context
     */
    
    @Nullable
    private Rect calculateTapArea(
            float x,
            float y,
            float coef,
            int rect_len) {
        if(mContext == null){
            return null;
        }
        // The camera-space size is scaled by coef, e.g. rect_len 200 with coef 1.5 gives 300,
        // while mCurrentRect below keeps the unscaled rect_len.
        int areaSize = Float.valueOf(rect_len * coef).intValue();
        int rotation = getRotation();
        WindowManager wm =
                (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // rect_len / 2 is integer division, so rect_len 201 yields a half-side of 100.
        mCurrentRect = new Rect(
                Math.round(x - rect_len / 2), (int) (Math.round(y - rect_len / 2)),
                Math.round(x + rect_len / 2), (int) (Math.round(y + rect_len / 2)));
        int centerX = 0;
        int centerY = 0;
        // Normalises the tap to -1000..1000 per axis; e.g. x 540 on width 1080 under ROTATION_0
        // gives centerX 0, while ROTATION_90 flips both signs. An unknown rotation leaves the
        // centre at 0,0.
        switch (rotation) {
            case Surface.ROTATION_0:
                centerX = (int) ((x / width) * 2000 - 1000);
                centerY = (int) ((y / height) * 2000 - 1000);
                break;
            case Surface.ROTATION_90:
                centerX = (int) (-(x / width) * 2000 + 1000);
                centerY = (int) (-(y / height) * 2000 + 1000);
                break;
            case Surface.ROTATION_180:
                centerX = (int) ((x / width) * 2000 - 1000);
                centerY = (int) ((y / height) * 2000 - 1000);
                break;
            case Surface.ROTATION_270:
                centerX = (int) (-(x / width) * 2000 + 1000);
                centerY = (int) ((y / height) * 2000 - 1000);
                break;
            default:
        }
        // Left comes from centerY and top from centerX, so the axes are swapped. With centre 0,0
        // and areaSize 300 the rect is (-150,-150,150,150); with centerY 950, left clamps to 800
        // and right is cut from 1100 to 1000, shrinking the area at the edge.
        int left = clamp(centerY - areaSize / 2, -1000, 1000);
        int top = clamp(centerX - areaSize / 2, -1000, 1000);
        float right = left + areaSize;
        if (right > 1000) {
            right = 1000f;
        } else if (right < -1000) {
            right = -1000f;
        }
        float bottom = top + areaSize;
        if (bottom > 1000) {
            bottom = 1000f;
        } else if (bottom < -1000) {
            bottom = -1000f;
        }
        RectF rectF = new RectF(left, top, right, bottom);
        return new Rect(
                Math.round(rectF.left),
                Math.round(rectF.top),
                Math.round(rectF.right),
                Math.round(rectF.bottom));
    }

    /**
     * Falls back to 0, the value of Surface.ROTATION_0, when the context has been cleared.
     */
    private int getRotation(){
        if(mContext == null){
            return 0;
        }
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getRotation();
    }

    public void focusArea(float x, float y, int rect_len, boolean exposure) {
        if(mCamera == null || mAutoFocusCallback == null){
            return;
        }
        try {
            // Both rects are computed from the same tap, the metering one 1.5 times larger; a null
            // context yields null rects here.
            Rect exposureRect = calculateTapArea(x, y, 1.5f, rect_len);
            Camera.Parameters parameters = mCamera.getParameters();
            mCamera.cancelAutoFocus();
            Rect focusRect = calculateTapArea(x, y, 1.0f, rect_len);
            // Macro mode is set unconditionally; areas are added only when the device reports
            // support, and metering only when exposure is requested, each with weight 800.
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<>();
                focusAreas.add(new Camera.Area(focusRect, 800));
                parameters.setFocusAreas(focusAreas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0 && exposure) {
                List<Camera.Area> meteringAreas = new ArrayList<>();
                meteringAreas.add(new Camera.Area(exposureRect, 800));
                parameters.setMeteringAreas(meteringAreas);
            }
            // Flags are set before setParameters so the callback reads them; on failure autoFocus
            // still runs, so the callback fires and reports null.
            try{
                mSetParam = true;
                mIsFocus = !exposure;
                mCamera.setParameters(parameters);
            }catch (Exception e){
                mSetParam = false;
                Logging.e(TAG, "focusArea failed: " + e.getMessage());
            }
            mCamera.autoFocus(mAutoFocusCallback);
        } catch (Exception e) {
            Logging.w(TAG, "Camera AreaFocus failed:" + e.getMessage());
        }
    }

    /**
     * Bounds are inclusive; values already inside min..max pass through unchanged.
     */
    private int clamp(int x, int min, int max){
        if(x > max) {
            return max;
        } else if(x < min) {
            return min;
        } else {
            return x;
        }
    }

    /**
     * Clears every reference, so later focusArea calls return at the null check and a pending
     * callback stops reporting.
     */
    public void destory(){
        mContext = null;
        mCamera =  null;
        mAutoFocusCallback = null;
        mCallback = null;
    }

    public void setCamera(Camera camera){
        this.mCamera = camera;
    }

    public void setFocusCallback(CameraVideoCapturer.AreaFocusCallback callback){
        this.mCallback = callback;
    }

}
