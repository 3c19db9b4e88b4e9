/*
 * Defines the controls every camera session exposes, such as zoom, flash, focus, exposure and
 * capability checks, plus the callbacks for session creation and later events. Static helpers turn
 * an exception into a log string, mirror and rotate a texture buffer about its center, read the
 * display rotation in degrees and parse per-camera orientation overrides from a JSON string. The
 * error codes and failure kinds that sessions report through the callbacks are declared here as
 * well.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;

import org.json.JSONObject;

public interface CameraSession {

    /**
     * Interface fields are implicitly static and final, so these switches are compile-time
     * constants fixed at false.
     */
    boolean enableFD = false;
    boolean dualFrame = false;

    void stop();

    boolean isCameraZoomSupported();

    /**
     * <p>set camera Zoom value</p>
     */
    void setZoom(int scaleIndex);

    /**
     * <p>set camera Flash</p>
     */
    int setFlash(boolean on);

    /**
     * <p>Whether the current camera supports focus</p>
     */
    boolean isCameraFocusSupported();

    /**
     * <p>Whether the current camera supports setting exposure point</p>
     */
    boolean isCameraExposurePositionSupported();

    /**
     * <p>Whether the current camera supports Torch</p>
     */
    boolean isCameraTorchSupported();

    /**
     * <p>Whether the current camera supports face detect</p>
     */
    boolean isCameraFaceDetectModeSupported();

    /**
     * <p>Register a callback to return focus position, use for AutoFocus</p>
     */
    void setFocusAndMeteringCallback(CameraVideoCapturer.AreaFocusCallback callback);

    /**
     * <p>Set the focus point.</p>
     */
    void setFocusAreas(float x, float y);

    /**
     * <p>Set the exposure point.</p>
     */
    void setMeteringAreas(float x, float y);

    /**
     * <p>Get the maximum zoomable value of the current lens</p>
     */
    int getMaxZoom();

    int getCurrentZoom();

    /**
     * Returns an empty string for null; otherwise builds text such as "{ class : class
     * java.io.IOException, messge : text }", where the message part may print as null.
     */
    static String getExceptionDescription(Exception e) {
        if (null == e) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("{ ");
        builder.append("class : ");
        builder.append(e.getClass().toString());
        builder.append(", messge : ");
        builder.append(e.getMessage());
        builder.append(" }");
        return builder.toString();
    }

    /**
     * Create a new TextureBuffer with an applied transform matrix and updated width and height.
     */
    static VideoFrame.TextureBuffer createTextureBufferWithModifiedTransformMatrix(
            TextureBufferImpl buffer, boolean mirror, int rotation) {
        // Because each call is a pre-operation, a point is transformed in reverse order: shifted
        // by -0.5, rotated, mirrored, then shifted back. With mirror on and rotation 0, texture
        // point (0, 0) goes to (-0.5, -0.5), then (0.5, -0.5), then (1, 0), flipping the image
        // horizontally about its center.
        final Matrix transformMatrix = new Matrix();
        // Perform mirror and rotation around (0.5, 0.5) since that is the center of the frame.
        transformMatrix.preTranslate(0.5f, 0.5f);
        if (mirror) {
            transformMatrix.preScale(-1f, 1f);
        }
        transformMatrix.preRotate(rotation);
        transformMatrix.preTranslate(-0.5f, -0.5f);
        // Width and height are passed unchanged, so a 90 or 270 degree rotation does not swap them
        // here.
        return buffer.applyTransformMatrix(
                transformMatrix, buffer.getWidth(), buffer.getHeight());
    }

    /**
     * Display rotation in degrees:
     * - 0 corresponds to Surface.ROTATION_0
     * - 90 corresponds to Surface.ROTATION_90
     * - 180 corresponds to Surface.ROTATION_180
     * - 270 corresponds to Surface.ROTATION_270
     */
    static int getDeviceOrientation(Context context) {
        int result;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int orient = wm.getDefaultDisplay().getRotation();
        // The default label sits with ROTATION_0, so any unexpected rotation value is reported as
        // 0 degrees.
        switch (orient) {
            default:
            case Surface.ROTATION_0:
                result = 0;
                break;

            case Surface.ROTATION_90:
                result = 90;
                break;

            case Surface.ROTATION_180:
                result = 180;
                break;

            case Surface.ROTATION_270:
                result = 270;
                break;
        }

        return result;
    }

    interface FlashStats {
        int SUCCESS = 0;
        int FAILURE = 1;
        int NOTSUPPORT = 2;
    }

    /**
     * Each constant carries a numeric code read through getCode; codes 100 to 107 sit under the
     * camera 1 group and 120 to 124 under camera2.
     */
    enum DeviceErrorType {
        // camera 1
        CAMERA1_SERVER_DIED_ERROR(100),
        CAMERA_UNKNOWN_ERROR(101),
        CAMERA1_INIT_ERROR(102),
        CAMERA1_NULL_ERROR(103),
        CAMERA1_SURFACE_ERROR(104),
        CAMERA1_UPDATE_PARAM_ERROR(105),
        CAMERA_TIMEOUT_ERROR(106),
        CAMERA1_SET_DISPLAY_ORIENTATION_ERROR(107),
        // camera2
        CAMERA2_INIT_ERROR(120),
        CAMERA2_CREATE_SESSION_ERROR(121),
        CAMERA2_CONFIGURE_SESSION_ERROR(122),
        CAMERA2_START_CAP_ERROR(123),
        CAMERA2_GET_CHA_ERROR(124);

        private int code;

        DeviceErrorType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    enum FailureType {
        ERROR,
        DISCONNECTED
    }

    /**
     * Callback interface for events during creation of camera session.
     */
    interface CreateSessionCallback {
        void onDone(CameraSession session);

        void onFailure(FailureType failureType, String description, DeviceErrorType errorType);

        void onOpening(CameraSession session);
    }

    /**
     * Callback interface for events received after successful camera session creation.
     */

    interface Events {
        void onCameraOpening();

        void onCameraError(CameraSession session, String error, int errorCode);

        void onCameraDisconnected(CameraSession session);

        void onCameraClosed(CameraSession session);

        void onFrameCaptured(CameraSession session, VideoFrame frame);

        void onCameraFormatsInquired(String cameraId, String formatsStr, String detailStr);
    }

    /**
     * Holds orientation overrides for front and back cameras; -1 is the fixed value left when no
     * valid fixed orientation is configured, and the extra offsets default to 0.
     */
    class OrientationCompatConfig {
        public int frontFixed = -1;
        public int backFixed = -1;
        public int frontExtra = 0;
        public int backExtra = 0;

        @Override
        public String toString() {
            return "OrientationCompatConfig{" +
                    "frontFixed=" + frontFixed +
                    ", backFixed=" + backFixed +
                    ", frontExtra=" + frontExtra +
                    ", backExtra=" + backExtra +
                    '}';
        }
    }

    /**
     * Keys are suffixed with the camera type, so type 1 reads front_fixed_1, back_fixed_1,
     * front_extra_1 and back_extra_1; a null or empty config returns the defaults untouched.
     */
    static OrientationCompatConfig parseRotationCompatConfig(String config, int type) {
        OrientationCompatConfig rotationConfig = new OrientationCompatConfig();
        String frontFixedKey = "front_fixed_" + type;
        String backFixedKey = "back_fixed_" + type;
        String frontExtraKey = "front_extra_" + type;
        String backExtraKey = "back_extra_" + type;
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                // optInt falls back to the given default when a key is absent or its value cannot
                // be read as a number.
                rotationConfig.frontFixed = jsonObject.optInt(frontFixedKey, -1);
                rotationConfig.backFixed = jsonObject.optInt(backFixedKey, -1);
                // Only multiples of 90 degrees are accepted
                if (rotationConfig.frontFixed % 90 != 0)
                    rotationConfig.frontFixed = -1;
                if (rotationConfig.backFixed % 90 != 0)
                    rotationConfig.backFixed = -1;
                rotationConfig.frontExtra = jsonObject.optInt(frontExtraKey, 0);
                rotationConfig.backExtra = jsonObject.optInt(backExtraKey, 0);
                // Extra offsets follow the same rule but fall back to 0, so 100 becomes 0.
                if (rotationConfig.frontExtra % 90 != 0)
                    rotationConfig.frontExtra = 0;
                if (rotationConfig.backExtra % 90 != 0)
                    rotationConfig.backExtra = 0;
                Logging.i("CameraSession", "cameraType: " + type + " ,  " + rotationConfig);
            } catch (Exception e) {
                Logging.e("CameraSession", "parseRotationConfig error: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return rotationConfig;
    }
}
