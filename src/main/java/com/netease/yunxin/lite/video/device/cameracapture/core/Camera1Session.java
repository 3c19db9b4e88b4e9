/*
 * Opens one android.hardware.Camera, sets the supported preview size and fps range closest to the
 * request, and turns its preview output into VideoFrames passed to Events.onFrameCaptured. create
 * runs the open steps in order and reports the first failing step to the callback with that step's
 * own DeviceErrorType. The private constructor then installs the error callback and the frame
 * path, and starts the preview. Texture frames come in through CameraFrameDispatcher to
 * handleTextureFrame; byte frames come through PreviewFrameCallback and posted Camera1FrameTask
 * objects. One state field, RUNNING until stopInternal sets STOPPED, gates frame delivery, buffer
 * reuse and teardown.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.NV21Buffer;
import com.netease.lava.webrtc.Size;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A capture session on the android.hardware.Camera API, for devices where Camera2 is not used. The
 * thread that calls create is the camera thread: the camera is opened there and its frames are
 * handled there. Frames come either as textures through the SurfaceTextureHelper or as NV21 byte
 * buffers that go back to the camera once the frame is released.
 */
@SuppressWarnings("deprecation")
public class Camera1Session implements CameraSession {
    private static final String TAG = "Camera1Session";
    /**
     * Used in byte mode only: this many frameSize buffers are queued before preview starts. While
     * all of them are out with consumers, the camera has none to fill and drops frames.
     */
    private static final int NUMBER_OF_CAPTURE_BUFFERS = 3;
    /**
     * These are the sizes handed to AreaFocus.focusArea: the smaller one for focus taps, the
     * larger one for metering taps.
     */
    private static final int FOCUS_AREA_SIZE = 200;
    private static final int METERING_AREA_SIZE = 300;

    /**
     * Bound to the looper of the thread that runs create, so that thread must have a Looper.
     * checkIsOnCameraThread and returnBuffer compare the current thread against this looper's
     * thread.
     */
    private final Handler cameraThreadHandler;
    private final Events events;
    private final Context applicationContext;
    private final SurfaceTextureHelper surfaceTextureHelper;
    private final int cameraId;
    private final Camera camera;
    private final Camera.CameraInfo info;
    private final CameraCaptureFormat captureFormat;
    /**
     * Parsed once. Its per-facing fixed values (used when above -1) and its extra degrees feed
     * getFrameOrientation.
     */
    private final OrientationCompatConfig orientationCompatConfig;
    private final AreaFocus areaFocus;
    /**
     * Starts as RUNNING because the constructor starts the preview. Only stopInternal changes it,
     * to STOPPED, and nothing sets it back.
     */
    private Camera2Session.SessionState state = Camera2Session.SessionState.RUNNING;

    /** Reports the session through callback: onOpening, then onDone or onFailure. */
    public static void create(CreateSessionCallback callback, Events events, boolean captureToTexture,
                              Context applicationContext, SurfaceTextureHelper surfaceTextureHelper, int cameraId,
                              int width, int height, int framerate, String orientationCompatConfig) {
        Logging.i(TAG, "Open camera " + cameraId);
        // Sent before any step that can fail, so listeners see an opening even when the open is
        // then reported as a failure.
        events.onCameraOpening();
        final Camera camera;
        try {
            // Camera.open throws a RuntimeException when the camera cannot be connected; there is
            // nothing to release yet.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            callback.onFailure(FailureType.ERROR, CameraSession.getExceptionDescription(e),
                    DeviceErrorType.CAMERA1_INIT_ERROR);
            return;
        }
        if (camera == null) {
            callback.onFailure(FailureType.ERROR, "Camera.open returned null for camera " + cameraId,
                    DeviceErrorType.CAMERA1_NULL_ERROR);
            return;
        }
        try {
            // Both modes preview into the helper's SurfaceTexture. A failure here, or in the
            // parameter and orientation steps that follow, releases the camera before reporting.
            camera.setPreviewTexture(surfaceTextureHelper.getSurfaceTexture());
        } catch (IOException | RuntimeException e) {
            camera.release();
            callback.onFailure(FailureType.ERROR, CameraSession.getExceptionDescription(e),
                    DeviceErrorType.CAMERA1_SURFACE_ERROR);
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The facing and the sensor orientation are read once and kept for the whole session.
        Camera.getCameraInfo(cameraId, info);
        final CameraCaptureFormat captureFormat;
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Both choosing the format and applying it can throw, for example when setParameters
            // rejects a value. Either way the camera is released and CAMERA1_UPDATE_PARAM_ERROR is
            // reported.
            captureFormat = findClosestCaptureFormat(parameters, width, height, framerate);
            updateCameraParameters(camera, parameters, captureFormat, captureToTexture);
        } catch (RuntimeException e) {
            camera.release();
            callback.onFailure(FailureType.ERROR, CameraSession.getExceptionDescription(e),
                    DeviceErrorType.CAMERA1_UPDATE_PARAM_ERROR);
            return;
        }
        if (!captureToTexture) {
            // The buffers are queued before the preview starts so the first byte frames have
            // somewhere to land; texture mode needs none.
            for (int i = 0; i < NUMBER_OF_CAPTURE_BUFFERS; i++) {
                camera.addCallbackBuffer(new byte[captureFormat.frameSize()]);
            }
        }
        try {
            // Frames are rotated by the engine, not by the preview.
            camera.setDisplayOrientation(0);
        } catch (RuntimeException e) {
            camera.release();
            callback.onFailure(FailureType.ERROR, CameraSession.getExceptionDescription(e),
                    DeviceErrorType.CAMERA1_SET_DISPLAY_ORIENTATION_ERROR);
            return;
        }
        final Camera1Session session;
        try {
            // The constructor starts the preview. If startPreview throws, the constructor has
            // already stopped and released the camera before the exception reaches this catch.
            session = new Camera1Session(events, captureToTexture, applicationContext,
                    surfaceTextureHelper, cameraId, camera, info, captureFormat, orientationCompatConfig);
        } catch (RuntimeException e) {
            callback.onFailure(FailureType.ERROR, CameraSession.getExceptionDescription(e),
                    DeviceErrorType.CAMERA1_INIT_ERROR);
            return;
        }
        // Both callbacks fire back to back with the same session, which is already previewing.
        callback.onOpening(session);
        callback.onDone(session);
    }

    private static CameraCaptureFormat findClosestCaptureFormat(Camera.Parameters parameters, int width, int height,
                                                                int framerate) {
        // Example: a request of 15 fps targets 15000. Against [15000,15000] and [7000,30000] the
        // penalties are 0*4+15000 = 15000 and 15000*4+7000 = 67000, so the fixed range wins.
        List<CameraFrameRateRange> ranges = new ArrayList<>();
        // If the camera reports no ranges, the list stays empty and fpsRange is null, so
        // updateCameraParameters leaves the fps range unset.
        List<int[]> supportedRanges = parameters.getSupportedPreviewFpsRange();
        if (supportedRanges != null) {
            for (int[] range : supportedRanges) {
                ranges.add(new CameraFrameRateRange(range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                        range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]));
            }
        }
        // Camera1 gives frame rates in thousandths.
        CameraFrameRateRange fpsRange =
                CameraEnumerationUtil.getClosestSupportedFramerateRange(ranges, framerate * 1000, false, true);
        List<Size> sizes = new ArrayList<>();
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            sizes.add(new Size(size.width, size.height));
        }
        // Example: asking for 640x480 from 1280x720 and 640x480 picks 640x480, with a difference
        // of 0; on a tie, the size listed earlier wins. With no sizes the result is null, reading
        // its width throws, and create reports that as CAMERA1_UPDATE_PARAM_ERROR.
        Size size = CameraEnumerationUtil.getClosestSupportedSize(sizes, width, height);
        Logging.i(TAG, "Available preview sizes: " + sizes + ", fps ranges: " + ranges);
        return new CameraCaptureFormat(size.width, size.height, fpsRange);
    }

    private static void updateCameraParameters(Camera camera, Camera.Parameters parameters,
                                               CameraCaptureFormat captureFormat, boolean captureToTexture) {
        if (captureFormat.framerate != null) {
            parameters.setPreviewFpsRange(captureFormat.framerate.min, captureFormat.framerate.max);
        }
        parameters.setPreviewSize(captureFormat.width, captureFormat.height);
        if (!captureToTexture) {
            // NV21 is set only in byte mode, matching the NV21Buffer that deliverFrame wraps each
            // buffer in.
            parameters.setPreviewFormat(ImageFormat.NV21);
        }
        // Stabilization and continuous-video focus are set only when the camera lists them as
        // supported, so setParameters is not handed values the camera cannot take.
        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // All the changes reach the camera in this one call; until then the Parameters object is
        // only a local copy.
        camera.setParameters(parameters);
    }

    private Camera1Session(Events events, boolean captureToTexture, Context applicationContext,
                           SurfaceTextureHelper surfaceTextureHelper, int cameraId, Camera camera,
                           Camera.CameraInfo info, CameraCaptureFormat captureFormat, String orientationCompatConfig) {
        this.cameraThreadHandler = new Handler(Looper.myLooper());
        this.events = events;
        this.applicationContext = applicationContext;
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.cameraId = cameraId;
        this.camera = camera;
        this.info = info;
        this.captureFormat = captureFormat;
        this.orientationCompatConfig = CameraSession.parseRotationCompatConfig(orientationCompatConfig, 1);
        this.areaFocus = new AreaFocus(applicationContext);
        // AreaFocus drives this camera for tap focus and metering, and stopInternal tears it down.
        areaFocus.setCamera(camera);
        Logging.i(TAG, "Camera " + cameraId + " started with " + captureFormat);
        // The handler runs stopInternal first, so the camera is released and the state is STOPPED
        // before listeners hear of the error. A later stop() then sends no onCameraClosed.
        camera.setErrorCallback((error, errorCamera) -> {
            DeviceErrorType type = error == Camera.CAMERA_ERROR_SERVER_DIED
                    ? DeviceErrorType.CAMERA1_SERVER_DIED_ERROR : DeviceErrorType.CAMERA_UNKNOWN_ERROR;
            stopInternal();
            events.onCameraError(Camera1Session.this, "Camera error: " + error, type.getCode());
        });
        if (captureToTexture) {
            // Texture mode: the helper's texture is sized to the chosen format, and its frames are
            // dispatched to handleTextureFrame.
            surfaceTextureHelper.setTextureSize(captureFormat.width, captureFormat.height);
            surfaceTextureHelper.startListening(new CameraFrameDispatcher(1, this));
        } else {
            // Byte mode: with a buffered callback, frames arrive only while queued buffers remain.
            camera.setPreviewCallbackWithBuffer(new PreviewFrameCallback());
        }
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            // The camera is released here and the exception is rethrown, so create reports
            // CAMERA1_INIT_ERROR without releasing the camera a second time.
            stopInternal();
            throw e;
        }
    }

    private void checkIsOnCameraThread() {
        if (Thread.currentThread() != cameraThreadHandler.getLooper().getThread()) {
            // The frame handlers and stop all require the camera thread; any other caller gets an
            // IllegalStateException.
            throw new IllegalStateException("Wrong thread");
        }
    }

    private boolean isFrontFacing() {
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    // Sensor orientation plus device orientation (mirrored for the back camera), plus the extra, unless
    // the compat config fixes it; as Camera2Session does.
    private int getFrameOrientation() {
        int fixed = isFrontFacing() ? orientationCompatConfig.frontFixed : orientationCompatConfig.backFixed;
        // A fixed value above -1 wins outright, and the device orientation is ignored.
        if (fixed > -1) {
            return fixed;
        }
        int deviceOrientation = CameraSession.getDeviceOrientation(applicationContext);
        if (!isFrontFacing()) {
            // Example: a device orientation of 90 on the back camera becomes 270.
            deviceOrientation = 360 - deviceOrientation;
        }
        int extra = isFrontFacing() ? orientationCompatConfig.frontExtra : orientationCompatConfig.backExtra;
        // Example: a back camera with sensor orientation 90 at device orientation 90 gives (90 +
        // 270) % 360 = 0, plus the extra. The result is not wrapped again after the extra is
        // added.
        return (info.orientation + deviceOrientation) % 360 + extra;
    }

    // The form CameraFrameDispatcher calls for handleTextureFrame.
    static void onCapturedFrame(Camera1Session session, VideoFrame frame) {
        session.handleTextureFrame(frame);
    }

    private void handleTextureFrame(VideoFrame frame) {
        checkIsOnCameraThread();
        // Frames that arrive after stop are dropped without being passed on.
        if (state != Camera2Session.SessionState.RUNNING) {
            Logging.i(TAG, "Texture frame captured but camera is no longer running.");
            return;
        }
        // The preview texture's own transform already turns the sensor image upright.
        VideoFrame modifiedFrame = new VideoFrame(
                CameraSession.createTextureBufferWithModifiedTransformMatrix(
                        (TextureBufferImpl) frame.getBuffer(), isFrontFacing(), 0),
                getFrameOrientation(), frame.getTimestampNs(), frame.getColorSpaceRange(),
                frame.getColorSpaceMatrix());
        // Front-camera frames are marked as mirrored, and every frame is marked as not dual.
        modifiedFrame.setIsMirror(isFrontFacing());
        modifiedFrame.setDualFrame(false);
        events.onFrameCaptured(this, modifiedFrame);
        // This releases the method's own reference once the listener returns; a consumer that
        // keeps the frame must retain it first.
        modifiedFrame.release();
    }

    /** Takes the camera's NV21 preview buffers: each becomes a frame, and goes back to the camera on release. */
    public class PreviewFrameCallback implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(byte[] data, Camera callbackCamera) {
            // Frames from any other Camera object are ignored.
            if (callbackCamera != camera) {
                Logging.e(TAG, "Callback from a different camera. This should never happen.");
                return;
            }
            // The bytes are not handled inline here; a Camera1FrameTask posted to the camera
            // thread handles them on a later loop turn.
            cameraThreadHandler.post(new Camera1FrameTask(this, data, 0));
        }

        // The forms Camera1FrameTask calls: a preview frame to deliver, a released frame's buffer.
        static void processPreviewFrame(PreviewFrameCallback callback, byte[] data) {
            callback.deliverFrame(data);
        }

        static void processPreviewBuffer(PreviewFrameCallback callback, byte[] data) {
            callback.returnBuffer(data);
        }

        private void deliverFrame(byte[] data) {
            checkIsOnCameraThread();
            if (state != Camera2Session.SessionState.RUNNING) {
                Logging.i(TAG, "Bytebuffer frame captured but camera is no longer running.");
                return;
            }
            // The timestamp is taken when the frame is delivered, not supplied by the camera. It
            // comes from the millisecond elapsedRealtime clock, converted to nanoseconds.
            long captureTimeNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
            // The Camera1FrameTask given to NV21Buffer runs when the buffer is released, which is
            // how the byte array gets back to the camera.
            VideoFrame frame = new VideoFrame(new NV21Buffer(data, captureFormat.width, captureFormat.height,
                    new Camera1FrameTask(this, data, 1)), getFrameOrientation(), captureTimeNs);
            frame.setIsMirror(isFrontFacing());
            frame.setDualFrame(false);
            events.onFrameCaptured(Camera1Session.this, frame);
            // If no consumer retained the frame, this release hands the buffer back right away.
            frame.release();
        }

        private void returnBuffer(byte[] data) {
            // A frame may be released on any thread; the camera takes its buffer back on its own.
            if (Thread.currentThread() != cameraThreadHandler.getLooper().getThread()) {
                cameraThreadHandler.post(new Camera1FrameTask(this, data, 1));
                return;
            }
            // After a stop the camera has been released, so the array is dropped instead of
            // queued.
            if (state == Camera2Session.SessionState.RUNNING) {
                camera.addCallbackBuffer(data);
            }
        }
    }

    private void stopInternal() {
        // Repeat calls return at once, so the error callback, a constructor failure and stop can
        // all reach this without releasing the camera twice.
        if (state == Camera2Session.SessionState.STOPPED) {
            return;
        }
        // The state becomes STOPPED first, so frames and buffer returns that arrive later on the
        // camera thread are dropped rather than touching a released camera.
        state = Camera2Session.SessionState.STOPPED;
        surfaceTextureHelper.stopListening();
        camera.stopPreview();
        camera.release();
        areaFocus.destory();
    }

    @Override
    public void stop() {
        Logging.i(TAG, "Stop camera1 session on camera " + cameraId);
        // onCameraClosed is sent only when this call does the stopping, not after an error has
        // already stopped the session.
        checkIsOnCameraThread();
        if (state != Camera2Session.SessionState.STOPPED) {
            stopInternal();
            events.onCameraClosed(this);
        }
    }

    private Camera.Parameters parameters() {
        // Each call fetches a new Parameters object. Changes to it take effect only after
        // setParameters, which setZoom and setFlash both call.
        return camera.getParameters();
    }

    @Override
    public boolean isCameraZoomSupported() {
        return parameters().isZoomSupported();
    }

    @Override
    public void setZoom(int scaleIndex) {
        Camera.Parameters parameters = parameters();
        // Valid indexes run from 0 to getMaxZoom inclusive. Example: with a max of 30, an index of
        // 30 is applied, while 31 is logged and ignored.
        if (!parameters.isZoomSupported() || scaleIndex < 0 || scaleIndex > parameters.getMaxZoom()) {
            Logging.e(TAG, "bad zoom value!");
            return;
        }
        parameters.setZoom(scaleIndex);
        camera.setParameters(parameters);
    }

    @Override
    public int setFlash(boolean on) {
        if (!isCameraTorchSupported()) {
            // Returns NOTSUPPORT when torch mode is not listed, and FAILURE when the camera
            // rejects the change.
            return FlashStats.NOTSUPPORT;
        }
        try {
            Camera.Parameters parameters = parameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            return FlashStats.SUCCESS;
        } catch (RuntimeException e) {
            Logging.e(TAG, "setFlash failed: " + e.getMessage());
            return FlashStats.FAILURE;
        }
    }

    @Override
    public boolean isCameraFocusSupported() {
        // Supported means the camera takes at least one focus area. Exposure and face detection
        // below follow the same rule, using metering areas and detected faces.
        return parameters().getMaxNumFocusAreas() > 0;
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        return parameters().getMaxNumMeteringAreas() > 0;
    }

    @Override
    public boolean isCameraTorchSupported() {
        List<String> flashModes = parameters().getSupportedFlashModes();
        // A null list, as on cameras without a flash, counts as not supported.
        return flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    @Override
    public boolean isCameraFaceDetectModeSupported() {
        return parameters().getMaxNumDetectedFaces() > 0;
    }

    @Override
    public void setFocusAndMeteringCallback(CameraVideoCapturer.AreaFocusCallback callback) {
        areaFocus.setFocusCallback(callback);
    }

    @Override
    public void setFocusAreas(float x, float y) {
        // Focus and metering share AreaFocus.focusArea and differ only in the area size and the
        // last flag.
        areaFocus.focusArea(x, y, FOCUS_AREA_SIZE, false);
    }

    @Override
    public void setMeteringAreas(float x, float y) {
        areaFocus.focusArea(x, y, METERING_AREA_SIZE, true);
    }

    @Override
    public int getMaxZoom() {
        // Zoom values are indexes from 0 up to this maximum, not ratios.
        return parameters().getMaxZoom();
    }

    @Override
    public int getCurrentZoom() {
        return parameters().getZoom();
    }
}
