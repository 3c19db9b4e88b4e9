/*
 * Runs one Camera2 capture session that delivers frames either as GPU textures through a
 * SurfaceTextureHelper or as I420 byte buffers converted from an ImageReader. Construction calls
 * start(), which reads the camera characteristics, picks a size and fps range, installs an
 * orientation listener and asks CameraManager to open the device. CameraStateCallback.onOpened
 * then builds the output surface and the capture session, and CaptureSessionCallback.onConfigured
 * builds the shared repeating request and reports onDone. Flash, zoom, focus and metering calls
 * post work to the camera thread, where each edits the one captureRequestBuilder and reissues the
 * repeating request. stop(), reportError() and onDisconnected() all set state to STOPPED and
 * release resources through stopInternal().
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Range;
import android.view.OrientationEventListener;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.netease.lava.webrtc.JavaI420Buffer;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.Size;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.ThreadUtils;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.lava.webrtc.YuvHelper;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.video.device.cameracapture.Camera2Enumerator;
import com.netease.yunxin.lite.video.device.cameracapture.CoordinateTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class Camera2Session implements CameraSession {

  /**
   * Maps the integer stabilization setting to a mode. onConfigured treats UNDEFINED the same as
   * OPTICAL, so an unknown or omitted setting still tries optical stabilization.
   */
  public enum CameraStabilizationMode {
    STABILIZATION_UNDEFINED(-1),
    STABILIZATION_ALL_OFF(0),
    STABILIZATION_OPTICAL(1),
    STABILIZATION_SOFTWARE(2),
    STABILIZATION_ALL_ON(3);
    private final int value;

    CameraStabilizationMode(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * Linear scan over the constants; any unmatched int, for example 7, yields
     * STABILIZATION_UNDEFINED rather than throwing.
     */
    public static CameraStabilizationMode fromValue(int value) {
      for (CameraStabilizationMode mode : CameraStabilizationMode.values()) {
        if (mode.getValue() == value) {
          return mode;
        }
      }
      return STABILIZATION_UNDEFINED;
    }
  }

  private static final String TAG = "Camera2Session";

  /**
   * Area size given to CoordinateTransformer.setAreaSize before building a metering rectangle;
   * focus uses the smaller FOCUS_AREA_SIZE below.
   */
  private static final int METERING_AREA_SIZE = 300;

  private static final int FOCUS_AREA_SIZE = 200;

  /**
   * Bound to the Looper of the thread that constructs the session. Every camera callback, the
   * ImageReader listener and every posted control task run on it, and checkIsOnCameraThread
   * compares against its thread.
   */
  private final Handler cameraThreadHandler;
  private final CreateSessionCallback callback;
  private final Events events;
  private final Context applicationContext;
  private final CameraManager cameraManager;
  /**
   * Not final because stopInternal stops its listening and clears it, so later calls see null.
   */
  private SurfaceTextureHelper surfaceTextureHelper;
  private final String cameraId;
  private final int width;
  private final int height;
  private final int framerate;
  /**
   * When true, findCaptureFormat takes the first fps range whose max reaches the requested rate
   * instead of asking for the closest range.
   */
  private final boolean mCameraHQ;
  private final boolean mCameraFpsUp;

  private final CameraStabilizationMode mCameraStabilizationMode;
  private final boolean captureToTexture;
  private final long constructionTimeNs; // Construction time of this class.
  /**
   * Debounce delay in milliseconds. Each orientation event cancels the pending recalculation and
   * schedules a new one, so deviceOrientation only updates after 250 ms without a new event.
   */
  private final long debounceTime = 250L;

  /**
   * Starts RUNNING and only ever moves to STOPPED. onOpened and handleTextureFrame check it to
   * drop late work, and the failure paths use it to decide which callback to report to.
   */
  private SessionState state = SessionState.RUNNING;
  private boolean firstFrameReported;

  /**
   * Recomputes deviceOrientation from the frame orientation and the latest quantized sensor angle.
   * The orientation listener posts it with a delay.
   */
  private Runnable updateDeviceOrientationRunnable;
  // Initialized when camera opens
  @Nullable private CameraDevice cameraDevice;
  @Nullable private Surface textureSurface;
  @Nullable private Surface imageSurface;


  // Initialized when capture session is created
  @Nullable private CameraCaptureSession captureSession;

  /**
   * Set once by findCaptureFormat. Its fps range is in the device's scaled units, which
   * onConfigured divides by fpsUnitFactor before putting them in the request.
   */
  private CameraCaptureFormat captureFormat;
  /**
   * Created lazily by the first setFocusAreas or setMeteringAreas call and shared by both. Each
   * call sets its own area size before using it.
   */
  private CoordinateTransformer mTransformer = null;
  // Used instead of a texture to get the frames as bytes
  private ImageReader mImageReader = null;
  // Camera Feature Support
  private CameraCharacteristics cameraCharacteristics;
  // Facing front or back
  private boolean isCameraFrontFacing;

  // Sensor Orientation, N x 90 degrees.
  private int cameraOrientation;

  // Frame Orientation, 0, 90, 180, 270 degrees.
  private int frameOrientation = -1;

  // Device Orientation, 0, 90, 180, 270 degrees.
  private int deviceOrientation = 0;

  /**
   * Added after the modulo in getFrameOrientation, so a nonzero value can push the reported
   * orientation past 359.
   */
  private int extraOrientation;

  /**
   * Parsed from the string passed to create. A frontFixed or backFixed value above -1 replaces the
   * computed frame orientation for that facing.
   */
  private final OrientationCompatConfig orientationCompatConfig;

  /**
   * Created and enabled in listenOrientationChange. stopInternal disables it and clears the field.
   */
  OrientationEventListener mOrientationListener;
  /**
   * Last sensor angle snapped to 0, 90, 180 or 270 by the orientation listener. Angles that fall
   * between the accepted bands leave it unchanged.
   */
  private int currentDeviceOrientation;
  /**
   * Scale between the device's fps values and plain frames per second, derived from the advertised
   * ranges. The requested framerate is multiplied by it when searching ranges, and the chosen
   * range is divided by it in the request.
   */
  private int fpsUnitFactor;
  @Nullable private CameraVideoCapturer.AreaFocusCallback mAreaFocusCallback;
  /**
   * Created in onConfigured and reused by every apply method. Settings therefore accumulate: a
   * torch setting stays in the later zoom and focus requests, and a control method called before
   * onConfigured finds it null and returns.
   */
  private CaptureRequest.Builder captureRequestBuilder;
  private Camera2CaptureResult mCaptureResult;

  private CameraCaptureSession.CaptureCallback mCaptureCallback;

  /**
   * Null when the camera has no digital zoom above 1x. Otherwise it holds 100 ratios, scaled by
   * ZOOM_GRADE, from 100 up to 100 times the maximum zoom, and a zoom index selects one of them.
   */
  private ArrayList<Float> mCameraZoomRatios;

  /**
   * Throws IllegalStateException when called from any thread other than the camera handler's
   * thread.
   */
  private void checkIsOnCameraThread() {
    if (Thread.currentThread() != cameraThreadHandler.getLooper().getThread()) {
      throw new IllegalStateException("Wrong thread");
    }
  }

  /**
   * The session exists only through its callbacks: the constructor runs start() directly, and
   * success or failure arrives later on callback or events. The caller must be on a thread with a
   * Looper, because that thread becomes the camera thread.
   */
  public static void create(
      CreateSessionCallback callback,
      Events events,
      Context applicationContext,
      CameraManager cameraManager,
      SurfaceTextureHelper surfaceTextureHelper,
      String cameraId,
      int width,
      int height,
      int framerate,
      boolean captureToTexture,
      boolean cameraHQ,
      boolean cameraFpsUp,
      int cameraStabilizationMode,
      String orientationCompatConfig) {
    new Camera2Session(
        callback,
        events,
        applicationContext,
        cameraManager,
        surfaceTextureHelper,
        cameraId,
        width,
        height,
        framerate,
        captureToTexture,
        cameraHQ,
        cameraFpsUp,
        cameraStabilizationMode,
        orientationCompatConfig);
  }

  private Camera2Session(
      CreateSessionCallback callback,
      Events events,
      Context applicationContext,
      CameraManager cameraManager,
      SurfaceTextureHelper surfaceTextureHelper,
      String cameraId,
      int width,
      int height,
      int framerate,
      boolean captureToTexture,
      boolean cameraHQ,
      boolean cameraFpsUp,
      int cameraStabilizationMode,
      String orientationCompatConfig) {
    Logging.i(
        TAG,
        "Create new camera2 session on camera "
            + cameraId
            + ", captureToTexture: "
            + captureToTexture
            + ", cameraHQ: "
            + cameraHQ
            + ", cameraFpsUp:"
            + cameraFpsUp);

    constructionTimeNs = System.nanoTime();
    // The no-argument Handler uses the current thread's Looper, so checkIsOnCameraThread always
    // passes inside start() and fails for calls made later from other threads.
    this.cameraThreadHandler = new Handler();
    this.callback = callback;
    this.events = events;
    this.applicationContext = applicationContext;
    this.cameraManager = cameraManager;
    this.surfaceTextureHelper = surfaceTextureHelper;
    this.cameraId = cameraId;
    this.width = width;
    this.height = height;
    this.framerate = framerate;
    this.mCameraHQ = cameraHQ;
    this.mCameraFpsUp = cameraFpsUp;
    this.mCameraStabilizationMode = CameraStabilizationMode.fromValue(cameraStabilizationMode);
    this.captureToTexture = captureToTexture;
    this.orientationCompatConfig =
        CameraSession.parseRotationCompatConfig(orientationCompatConfig, 2);
    // Called last so that every final field is assigned before any camera callback can run.
    start();
  }

  /**
   * Chooses captureFormat from the camera's advertised sizes and fps ranges, then reports both the
   * options and the choice as JSON to events.onCameraFormatsInquired. Needs cameraCharacteristics,
   * so start() calls it after reading them.
   */
  private void findCaptureFormat() {
    checkIsOnCameraThread();

    Range<Integer>[] fpsRanges =
        cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
    fpsUnitFactor = Camera2Enumerator.getFpsUnitFactor(fpsRanges);
    List<CameraFrameRateRange> framerateRanges =
        Camera2Enumerator.convertFramerates(fpsRanges, fpsUnitFactor);
    List<Size> sizes = Camera2Enumerator.getSupportedSizes(cameraCharacteristics);
    Logging.i(TAG, "Available preview sizes: " + sizes);
    Logging.i(TAG, "Available fps ranges: " + framerateRanges);

    final CameraFrameRateRange bestFpsRange;
    if (mCameraHQ) {
      CameraFrameRateRange tempFpsRange = null;
      for (CameraFrameRateRange range : framerateRanges) {
        int maxFps = range.max;
        // Ranges are compared in scaled units: with fpsUnitFactor 1000 and framerate 30, max must
        // reach 30000. The first qualifying range in list order wins, whatever its min. If none
        // qualifies, the closest supported range is used instead.
        if (maxFps >= framerate * fpsUnitFactor) {
          tempFpsRange = new CameraFrameRateRange(range.min, maxFps);
          Logging.i(TAG, "CameraHQ fps:" + tempFpsRange);
          break;
        }
      }
      // Fallback when no range reaches the requested rate. The target is passed in scaled units,
      // as in the loop above.
      bestFpsRange =
          tempFpsRange != null
              ? tempFpsRange
              : CameraEnumerationUtil.getClosestSupportedFramerateRange(
                  framerateRanges, framerate * fpsUnitFactor, mCameraFpsUp, true);
    } else {
      bestFpsRange =
          CameraEnumerationUtil.getClosestSupportedFramerateRange(
              framerateRanges, framerate, mCameraFpsUp, true);
    }
    // The size is chosen independently of the fps range, from the full size list.
    final Size bestSize = CameraEnumerationUtil.getClosestSupportedSize(sizes, width, height);

    captureFormat = new CameraCaptureFormat(bestSize.width, bestSize.height, bestFpsRange);
    Logging.i(TAG, "Using capture format: " + captureFormat);

    // A put that throws only prints the stack trace. The report is still sent with whatever keys
    // were already added.
    JSONObject supportedWritable = new JSONObject();
    try {
      supportedWritable.put("fps", framerateRanges);
      supportedWritable.put("size", sizes);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    JSONObject chosenWritable = new JSONObject();
    try {
      chosenWritable.put("w", bestSize.width);
      chosenWritable.put("h", bestSize.height);
      chosenWritable.put("fps", bestFpsRange);
      chosenWritable.put("expect", framerate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    events.onCameraFormatsInquired(
        String.valueOf(cameraId), supportedWritable.toString(), chosenWritable.toString());
  }

  // get Current frame orientation;
  private int getFrameOrientation() {
    // A fixed value from the compat config bypasses the calculation entirely. -1 means none is
    // configured.
    int targetFixedOrientation =
        (isCameraFrontFacing) ? orientationCompatConfig.frontFixed : orientationCompatConfig.backFixed;
    if (targetFixedOrientation > -1) return targetFixedOrientation;

    // Current device orientation, mirrored for the back camera
    int nowDeviceOrientation = CameraSession.getDeviceOrientation(ContextUtils.getCurrentContext());
    // Worked example with sensor orientation 90 and device orientation 90. Front camera: (90 + 90)
    // % 360 = 180. Back camera: 360 - 90 = 270, and (90 + 270) % 360 = 0. For the back camera at
    // device 0, 360 - 0 = 360, and the modulo folds the sum back to 90.
    nowDeviceOrientation = isCameraFrontFacing ? nowDeviceOrientation : 360 - nowDeviceOrientation;
    // Sensor orientation + device orientation, plus the configured extra orientation
    int ret = (cameraOrientation + nowDeviceOrientation) % 360 + extraOrientation;

    // frameOrientation caches the last result only so that changes are logged once. Callers always
    // get the fresh value.
    if (ret != frameOrientation) {
      Logging.w(
          TAG,
          "pre_orientation: "
              + frameOrientation
              + " , new: "
              + ret
              + " , camera: "
              + cameraOrientation
              + " , device: "
              + nowDeviceOrientation
              + " , extra: "
              + extraOrientation
              + " , facing:"
              + (isCameraFrontFacing ? "front" : "back"));
      frameOrientation = ret;
    }
    return ret;
  }

  /**
   * Does nothing until onConfigured has created the builder and session. Torch mode keeps the
   * flash lit across frames. It is applied by replacing the repeating request, and failures are
   * only printed.
   */
  private void applyFlash(boolean enabled) {
    if (captureRequestBuilder == null || captureSession == null) {
      return;
    }
    try {
      if (enabled) {
        captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
      } else {
        captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
      }
      captureSession.setRepeatingRequest(
          captureRequestBuilder.build(), mCaptureCallback, cameraThreadHandler);
    } catch (CameraAccessException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets the AE region and starts an AE precapture sequence. The AF trigger is set to IDLE so this
   * request starts no focus scan.
   */
  // The forms Camera2MeteringTask calls for applyFocusAreas and applyMeteringAreas.
  static void runFocusAreas(Camera2Session session, MeteringRectangle areas) {
    session.applyFocusAreas(areas);
  }

  static void runMeteringAreas(Camera2Session session, MeteringRectangle areas) {
    session.applyMeteringAreas(areas);
  }

  /**
   * Puts the single region into AE_REGIONS and reissues the repeating request with the trigger
   * idle. It then sends one capture with the precapture trigger at START. The trigger is reset to
   * IDLE afterwards so that later repeating requests built from the shared builder do not restart
   * the sequence.
   */
  private void applyMeteringAreas(MeteringRectangle areas) {
    if (captureRequestBuilder == null || captureSession == null) {
      return;
    }
    try {
      captureRequestBuilder.set(
          CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[] {areas});
      captureRequestBuilder.set(
          CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
      captureRequestBuilder.set(
          CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
          CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);

      // Repeat request with Exposure set.
      captureSession.setRepeatingRequest(
          captureRequestBuilder.build(), mCaptureCallback, cameraThreadHandler);
      captureRequestBuilder.set(
          CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
          CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START);
      // A one-shot capture with no callback, so the outcome of the precapture sequence is not
      // observed here.
      captureSession.capture(captureRequestBuilder.build(), null, cameraThreadHandler);
      captureRequestBuilder.set(
          CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
          CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
    } catch (CameraAccessException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  private static final int ZOOM_GRADE = 100; // api zoom grade 100
  private int mCurZoom;
  /**
   * Highest valid zoom index: 99 once prepareZoomMode finds zoom support. It stays 0 otherwise, so
   * setZoom then rejects every value.
   */
  private int mMaxZoom;

  /**
   * Builds the zoom ladder. With a maximum zoom of 4.0: maxZoomNew is 400 and zoomStep is (400 -
   * 100) / 100 = 3. The entries are 100, then 103, 106 up to 394 for i from 1 to 98, then 400.
   * That is 100 entries, so mMaxZoom becomes 99, and the last step is 6 rather than 3.
   */
  private void prepareZoomMode() {
    float maxZoom =
        cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);

    // A maximum of 1 or less means no digital zoom. The ladder stays null, which
    // isCameraZoomSupported reports.
    if (maxZoom > 1) {
      float maxZoomNew = ZOOM_GRADE * maxZoom;
      float zoomStep = (maxZoomNew - ZOOM_GRADE) / ZOOM_GRADE;
      mCameraZoomRatios = new ArrayList<Float>();
      mCameraZoomRatios.add(100f);
      for (int i = 1; i < ZOOM_GRADE - 1; i++) {
        float temp = 100 + i * zoomStep;
        mCameraZoomRatios.add(temp);
      }
      mCameraZoomRatios.add(maxZoomNew);
      mMaxZoom = mCameraZoomRatios.size() - 1;
    } else {
      mCameraZoomRatios = null;
    }
  }

  /**
   * Switches AF to AUTO with the given region, reissues the repeating request, then sends one
   * capture carrying AF_TRIGGER_START and resets the trigger to IDLE. Because the builder is
   * shared, AUTO replaces the continuous-video mode set in onConfigured for every later request.
   */
  private void applyFocusAreas(MeteringRectangle areas) {
    if (captureRequestBuilder == null || captureSession == null) {
      return;
    }
    try {
      // Set Focus size
      captureRequestBuilder.set(
          CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
      captureRequestBuilder.set(
          CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[] {areas});
      captureRequestBuilder.set(
          CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
      captureSession.setRepeatingRequest(
          captureRequestBuilder.build(), mCaptureCallback, cameraThreadHandler);
      // Trigger Af to focus
      captureRequestBuilder.set(
          CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
      captureSession.capture(captureRequestBuilder.build(), null, cameraThreadHandler);
      captureRequestBuilder.set(
          CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    } catch (CameraAccessException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  /**
   * Turns a zoom index into a centered crop of the active sensor array and applies it through the
   * repeating request. mCurZoom is updated only if setRepeatingRequest does not throw.
   */
  private void applyZoom(int zoom) {
    if (cameraCharacteristics == null || captureRequestBuilder == null || captureSession == null) {
      return;
    }

    // Dividing by ZOOM_GRADE turns the ladder entry back into a ratio, for example 200 becomes
    // 2.0.
    float curZoom = mCameraZoomRatios.get(zoom) / ZOOM_GRADE;

    Rect rect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    // These are half-widths of the crop. For an array 4000 wide at ratio 2.0, cropW = 4000 / 4.0 =
    // 1000, so left = 2000 - 1000 = 1000 and right = 3000. The crop is 2000 wide, which is the
    // width divided by the ratio.
    int cropW = (int) (rect.width() / (2.0 * curZoom));
    int cropH = (int) (rect.height() / (2.0 * curZoom));

    int left = rect.width() / 2 - cropW;
    int right = rect.width() / 2 + cropW;
    int top = rect.height() / 2 - cropH;
    int bottom = rect.height() / 2 + cropH;
    Rect zoomRect = new Rect(left, top, right, bottom);

    captureRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);

    try {
      captureSession.setRepeatingRequest(
          captureRequestBuilder.build(), mCaptureCallback, cameraThreadHandler);
    } catch (CameraAccessException e) {
      Logging.e(TAG, "setZoom failed: " + e.getMessage());
      return;
    } catch (IllegalArgumentException e) {
      Logging.e(TAG, "setZoom failed: " + e.getMessage());
      return;
    } catch (IllegalStateException e) {
      Logging.e(TAG, "setZoom failed: " + e.getMessage());
      return;
    }
    mCurZoom = zoom;
  }

  /**
   * Used only in byte mode, where onOpened registers it on the camera handler. It converts each
   * YUV_420_888 image into a new I420 buffer and passes it to events.onFrameCaptured.
   */
  private final ImageReader.OnImageAvailableListener mOnImageAvailableListener =
      new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader imageReader) {
          Image image = null;
          try {
            // acquireLatestImage returns the newest image and discards older ones, so frames the
            // handler falls behind on are dropped instead of queued.
            image = imageReader.acquireLatestImage();
            if (image == null) {
              Logging.e(TAG, "failed to acquire Image from ImageReader");
              return;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            Image.Plane[] yuvPlanes = image.getPlanes();
            // The conversion below needs three separate planes. Any other layout closes the image
            // and drops the frame.
            if (yuvPlanes == null || yuvPlanes.length != 3) {
              image.close();
              return;
            }
            // row strides of the Y, U and V planes
            int ySize = image.getPlanes()[0].getRowStride();
            int uSize = image.getPlanes()[1].getRowStride();
            int vSize = image.getPlanes()[2].getRowStride();
            int uPixel = image.getPlanes()[1].getPixelStride();
            int vPixel = image.getPlanes()[2].getPixelStride();
            // Android420ToI420 takes one chroma pixel stride, so the U and V strides must match. A
            // stride of 2 means interleaved chroma, and 1 means planar.
            if (uPixel != vPixel) {
              Logging.e(
                  TAG,
                  "two chrominance (UV) has different pixel stride U: "
                      + uPixel
                      + " V:"
                      + vPixel);
              image.close();
              return;
            }

            // The timestamp comes from elapsedRealtime when the image is handled, not from the
            // Image, so it has millisecond resolution.
            long timestampNS =
                TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
            JavaI420Buffer i420Buffer = JavaI420Buffer.allocate(width, height);

            YuvHelper.Android420ToI420(
                image.getPlanes()[0].getBuffer(),
                ySize,
                image.getPlanes()[1].getBuffer(),
                uSize,
                image.getPlanes()[2].getBuffer(),
                vSize,
                uPixel,
                i420Buffer.getDataY(),
                i420Buffer.getDataU(),
                i420Buffer.getDataV(),
                width,
                height);

            // The rotation is computed per frame, so a device turn is reflected on the next frame
            // without restarting the session.
            VideoFrame videoFrame =
                new VideoFrame(i420Buffer, getFrameOrientation(), timestampNS, 0, 0);
            videoFrame.setDeviceOrientation(deviceOrientation);
            if (events != null) {
              videoFrame.setDualFrame(false);
              events.onFrameCaptured(Camera2Session.this, videoFrame);
            }
            // Closing returns the image to the reader, which holds at most 2. release drops this
            // method's reference to the frame after delivery, so a consumer keeping the frame past
            // onFrameCaptured needs its own reference.
            image.close();
            videoFrame.release();
          } catch (Exception e) {
            e.printStackTrace();
            // The image is closed on failure so that the two-image reader does not run out. A
            // frame already built is not released on this path.
            if (image != null) image.close();
          }
        }
      };

  /**
   * Keeps deviceOrientation current from the accelerometer angle and the frame orientation. Front
   * cameras add 90 and back cameras add 270. For example, a front camera with frame orientation
   * 270 and a quantized angle of 0 gives (270 + 0 + 90) % 360 = 0.
   */
  private void listenOrientationChange() {
    updateDeviceOrientationRunnable =
        new Runnable() {
          @Override
          public void run() {
            if (isCameraFrontFacing) {
              deviceOrientation = (getFrameOrientation() + currentDeviceOrientation + 90) % 360;
            } else {
              deviceOrientation = (getFrameOrientation() + currentDeviceOrientation + 270) % 360;
            }
          }
        };

    // The listener is created and enabled through the camera handler. Its recalculations are
    // posted back to that handler, so deviceOrientation is written on the camera thread.
    ThreadUtils.invokeAtFrontUninterruptibly(
        cameraThreadHandler,
        new Runnable() {
          @Override
          public void run() {
            // Monitor the direction of the sensor.
            mOrientationListener =
                new OrientationEventListener(applicationContext, SensorManager.SENSOR_DELAY_NORMAL) {
                  @Override
                  public void onOrientationChanged(int orientation) {
                    // Cancelling before reposting is the debounce: a burst of events produces one
                    // recalculation, 250 ms after the last event.
                    cameraThreadHandler.removeCallbacks(updateDeviceOrientationRunnable);
                    if (isCameraFrontFacing) {
                      // Bands of about ±30 degrees around each right angle. Angles in the gaps,
                      // such as 45, and the unknown value -1 match no band and keep the previous
                      // value. Front and back cameras map the 60–120 and 240–300 bands to opposite
                      // values.
                      if ((orientation >= 0 && orientation <= 30)
                          || (orientation >= 330 && orientation <= 360)) {
                        // home key bottom
                        currentDeviceOrientation = 0;
                      } else if (orientation >= 60 && orientation <= 120) {
                        // home key left
                        currentDeviceOrientation = 270;
                      } else if (orientation >= 150 && orientation <= 210) {
                        // Rotate 180 degrees
                        currentDeviceOrientation = 180;
                      } else if (orientation >= 240 && orientation <= 300) {
                        // home key right
                        currentDeviceOrientation = 90;
                      }
                    } else {
                      if ((orientation >= 0 && orientation <= 30)
                          || (orientation >= 330 && orientation <= 360)) {
                        // home key bottom
                        currentDeviceOrientation = 0;
                      } else if (orientation >= 60 && orientation <= 120) {
                        // home key left
                        currentDeviceOrientation = 90;
                      } else if (orientation >= 150 && orientation <= 210) {
                        // Rotate 180 degrees
                        currentDeviceOrientation = 180;
                      } else if (orientation >= 240 && orientation <= 300) {
                        // home key right
                        currentDeviceOrientation = 270;
                      }
                    }
                    cameraThreadHandler.postDelayed(updateDeviceOrientationRunnable, debounceTime);
                  }
                };
            mOrientationListener.enable();
          }
        });
  }

  /**
   * Requests the open asynchronously. The result arrives on CameraStateCallback through the camera
   * handler, and onOpening is reported as soon as the request is accepted.
   */
  @SuppressLint("MissingPermission")
  private void openCamera() {
    checkIsOnCameraThread();

    Logging.i(TAG, "Opening camera " + cameraId);
    events.onCameraOpening();

    try {
      // do cameraHAL open in working thread
      cameraManager.openCamera(cameraId, new CameraStateCallback(), cameraThreadHandler);
      if (callback != null) {
        callback.onOpening(this);
      }
    } catch (CameraAccessException | IllegalStateException | SecurityException e) {
      // A synchronous failure to request the open ends the session through reportError. Since no
      // capture session exists yet, it is reported as a start failure.
      reportError(
          "Failed to open camera: " + CameraSession.getExceptionDescription(e),
          DeviceErrorType.CAMERA2_INIT_ERROR);
      return;
    }
  }

  /**
   * Reports a start failure to callback.onFailure when no capture session exists and the session
   * was not already stopped, and any other error to events.onCameraError. startFailure is computed
   * before state changes. An error during opening gives startFailure true. After stop(), state is
   * STOPPED, so the error goes to onCameraError.
   */
  private void reportError(String error, DeviceErrorType errorType) {
    checkIsOnCameraThread();
    boolean startFailure = (captureSession == null) && (state != SessionState.STOPPED);
    Logging.e(TAG, "Error: " + error + ", startFailure:" + startFailure);
    state = SessionState.STOPPED;
    stopInternal();
    if (startFailure) {
      callback.onFailure(FailureType.ERROR, error, errorType);
    } else {
      events.onCameraError(this, error, errorType.getCode());
    }
  }

  // Reads the camera characteristics, picks the capture format and opens the camera.
  private void start() {
    checkIsOnCameraThread();
    Logging.i(TAG, "start");

    try {
      cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
    } catch (final CameraAccessException | IllegalArgumentException e) {
      reportError(
          "getCameraCharacteristics(): " + CameraSession.getExceptionDescription(e),
          DeviceErrorType.CAMERA2_GET_CHA_ERROR);
      return;
    }
    // Sensor orientation in degrees, a multiple of 90. It feeds both getFrameOrientation and the
    // texture rotation in handleTextureFrame.
    cameraOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

    isCameraFrontFacing =
        cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
            == CameraMetadata.LENS_FACING_FRONT;

    // The extra rotation is fixed per facing when the session starts; device turns do not change
    // it.
    extraOrientation =
        isCameraFrontFacing
            ? orientationCompatConfig.frontExtra
            : orientationCompatConfig.backExtra;

    // Order matters: the format must be known before onOpened sizes the surfaces, and openCamera
    // goes last so that callbacks find every field ready. If reading the characteristics fails,
    // none of these steps run.
    findCaptureFormat();

    listenOrientationChange();

    openCamera();
  }

  /**
   * Releases everything in dependency order: sensor listener, texture listening, capture session,
   * surfaces and reader, and the device last. Each step checks for null and clears its field, so a
   * second call does nothing. Callers set state before calling it.
   */
  private void stopInternal() {
    Logging.i(TAG, "Stop internal");
    checkIsOnCameraThread();

    if (mOrientationListener != null) {
      mOrientationListener.disable();
      mOrientationListener = null;
    }

    if (surfaceTextureHelper != null) {
      surfaceTextureHelper.stopListening();
      surfaceTextureHelper = null;
    }

    if (captureSession != null) {
      captureSession.close();
      captureSession = null;
    }

    if (imageSurface != null) {
      imageSurface.release();
      imageSurface = null;
    }

    if (mImageReader != null) {
      mImageReader.close();
      mImageReader = null;
    }

    if (textureSurface != null) {
      textureSurface.release();
      textureSurface = null;
    }

    if (cameraDevice != null) {
      cameraDevice.close();
      cameraDevice = null;
    }

    Logging.i(TAG, "Stop done");
  }

  @Override
  public boolean isCameraExposurePositionSupported() {
    boolean support = false;
    try {
      if (cameraCharacteristics != null) {
        // A region count above zero means the camera accepts an AE region. A missing key throws on
        // unboxing, which the empty catch turns into false.
        Integer maxEnable = cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        support = maxEnable > 0;
      }
    } catch (Exception e) {
    }
    return support;
  }

  /**
   * True when the scene-mode list includes FACE_PRIORITY. chooseFDMode depends on it. It reads
   * cameraCharacteristics with no null check.
   */
  public boolean isCameraFDSceneModeSupported() {

    final int modes[] =
        cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);

    boolean fdEnabled = false;
    for (int mode : modes) {
      if (mode == CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY) {
        fdEnabled = true;
        break;
      }
    }

    return fdEnabled;
  }

  @Override
  public boolean isCameraFaceDetectModeSupported() {

    final int[] modes =
        cameraCharacteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);

    int face = cameraCharacteristics.get(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);

    for (int mode : modes) {
      Logging.i(TAG, "faceMode: " + mode + " face " + face);
      // Accepts SIMPLE or FULL face detection only when the camera can also report at least one
      // face.
      if (mode >= CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE && face > 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean isCameraFocusSupported() {
    boolean support = false;
    try {
      if (cameraCharacteristics != null) {
        // Same test as for exposure, using the AF region count.
        Integer maxEnable = cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        support = maxEnable > 0;
      }
    } catch (Exception e) {
    }
    return support;
  }

  // Whether device camera support torch.
  @Override
  public boolean isCameraTorchSupported() {
    boolean support = false;
    try {
      if (cameraCharacteristics != null) {
        // A missing FLASH_INFO_AVAILABLE key throws on unboxing and is reported as unsupported.
        support = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
      }
    } catch (Exception e) {
    }
    return support;
  }

  // Returns 2 if the torch is unsupported, 1 if the task could not be posted, 0 on success.
  @Override
  public int setFlash(boolean on) {
    if(!isCameraTorchSupported()) {
      return 2;
    }
    // A return of 0 only means the task was queued. Errors inside applyFlash are printed, not
    // returned.
    if(!cameraThreadHandler.post(() -> applyFlash(on))){
      return 1;
    }
    return 0;
  }

  @Override
  public void setFocusAreas(float x, float y) {
    if (mTransformer == null) {
      mTransformer = new CoordinateTransformer(cameraCharacteristics, applicationContext);
    }
    mTransformer.setAreaSize(FOCUS_AREA_SIZE);
    final RectF rect = mTransformer.getAreaRect(x, y);
    final Rect cRect = mTransformer.toCameraSpace(rect);
    Logging.i(TAG, "setFocusAreas areaRectF  " + rect + " cameraRect " + cRect);

    MeteringRectangle areas = new MeteringRectangle(cRect, MeteringRectangle.METERING_WEIGHT_MAX);

    if (mAreaFocusCallback != null) {
      mAreaFocusCallback.focusArea(mTransformer.toIntRect(rect));
    }
    cameraThreadHandler.post(new Camera2MeteringTask(this, areas, 0));
  }

  @Override
  public void setMeteringAreas(float x, float y) {
    if (mTransformer == null) {
      mTransformer = new CoordinateTransformer(cameraCharacteristics, applicationContext);
    }
    mTransformer.setAreaSize(METERING_AREA_SIZE);
    final RectF rect = mTransformer.getAreaRect(x, y);
    final Rect cRect = mTransformer.toCameraSpace(rect);
    Logging.i(TAG, "setMeteringAreas areaRectF  " + rect + " cameraRect " + cRect);

    MeteringRectangle areas = new MeteringRectangle(cRect, MeteringRectangle.METERING_WEIGHT_MAX);

    if (mAreaFocusCallback != null) {
      mAreaFocusCallback.exposureArea(mTransformer.toIntRect(rect));
    }
    cameraThreadHandler.post(new Camera2MeteringTask(this, areas, 1));
  }

  @Override
  public void setZoom(int zoom) {
    // Indices outside 0..mMaxZoom and the current index are rejected on the caller's thread, so
    // only a change is posted. When zoom is unsupported, mMaxZoom and mCurZoom are both 0, so
    // every value fails.
    if (zoom < 0 || zoom > mMaxZoom || zoom == mCurZoom) {
      Logging.e(TAG, "bad zoom value!");
      return;
    }
    cameraThreadHandler.post(() -> applyZoom(zoom));
  }

  @Override
  public void setFocusAndMeteringCallback(CameraVideoCapturer.AreaFocusCallback callback) {
    mAreaFocusCallback = callback;
  }

  // do release in this class
  @Override
  public void stop() {
    Logging.i(TAG, "Stop camera2 session on camera " + cameraId);
    checkIsOnCameraThread();
    if (state != SessionState.STOPPED) {
      final long stopStartTime = System.nanoTime();
      state = SessionState.STOPPED;
      stopInternal();
      Logging.i(
          TAG,
          "Stop camera2 session cost ms: "
              + (int) TimeUnit.NANOSECONDS.toMillis((System.nanoTime() - stopStartTime)));
    }
  }

  public enum SessionState {
    RUNNING,
    STOPPED
  }

  @Override
  public int getCurrentZoom() {
    return mCurZoom;
  }

  @Override
  public int getMaxZoom() {
    return mMaxZoom;
  }

  @Override
  public boolean isCameraZoomSupported() {
    return mCameraZoomRatios != null;
  }

  /**
   * Receives the device open, close, disconnect and error events on the camera handler, as passed
   * to openCamera.
   */
  public class CameraStateCallback extends CameraDevice.StateCallback {
    private CameraStateCallback() {}

    private String getErrorDescription(int errorCode) {
      switch (errorCode) {
        case CameraDevice.StateCallback.ERROR_CAMERA_DEVICE:
          return "Camera device has encountered a fatal error.";
        case CameraDevice.StateCallback.ERROR_CAMERA_DISABLED:
          return "Camera device could not be opened due to a device policy.";
        case CameraDevice.StateCallback.ERROR_CAMERA_IN_USE:
          return "Camera device is in use already.";
        case CameraDevice.StateCallback.ERROR_CAMERA_SERVICE:
          return "Camera service has encountered a fatal error.";
        case CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE:
          return "Camera device could not be opened because"
              + " there are too many other open camera devices.";
        default:
          return "Unknown camera error: " + errorCode;
      }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
      checkIsOnCameraThread();
      // Same decision as reportError: a disconnect before any capture session exists fails
      // creation through callback, and a later one goes to events.onCameraDisconnected.
      boolean startFailure = (captureSession == null) && (state != SessionState.STOPPED);
      state = SessionState.STOPPED;
      stopInternal();
      if (startFailure) {
        callback.onFailure(
            FailureType.DISCONNECTED,
            "Camera disconnected / evicted.",
            DeviceErrorType.CAMERA_UNKNOWN_ERROR);
      } else {
        events.onCameraDisconnected(Camera2Session.this);
      }
    }

    @Override
    public void onError(CameraDevice camera, int errorCode) {
      checkIsOnCameraThread();
      reportError(getErrorDescription(errorCode), DeviceErrorType.CAMERA2_INIT_ERROR);
    }

    @Override
    public void onOpened(CameraDevice camera) {
      checkIsOnCameraThread();
      // If the session was stopped while the open was pending, the device is closed and nothing
      // further is set up.
      if (state == SessionState.STOPPED) {
        Logging.w(TAG, "onOpened, Camera has error,do not continue ");
        camera.close();
        return;
      }
      Logging.i(TAG, "Camera opened.");
      cameraDevice = camera;
      List<Surface> surfaces = new ArrayList<Surface>();
      // Preview surface.
      if (captureToTexture) {
        surfaceTextureHelper.setTextureSize(captureFormat.width, captureFormat.height);
        final SurfaceTexture surfaceTexture = surfaceTextureHelper.getSurfaceTexture();
        textureSurface = new Surface(surfaceTexture);
        surfaces.add(textureSurface);
      } else {
        // Byte mode holds at most two YUV images at a time. Frames arrive through
        // mOnImageAvailableListener on the camera handler.
        mImageReader =
            ImageReader.newInstance(
                captureFormat.width, captureFormat.height, ImageFormat.YUV_420_888, 2);
        mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, cameraThreadHandler);
        imageSurface = mImageReader.getSurface();
        surfaces.add(imageSurface);
      }

      try {
        // Session setup is asynchronous and continues in CaptureSessionCallback.onConfigured or
        // onConfigureFailed.
        camera.createCaptureSession(
            Arrays.asList(surfaces.toArray(new Surface[surfaces.size()])),
            new CaptureSessionCallback(),
            cameraThreadHandler);
      } catch (CameraAccessException | IllegalArgumentException | IllegalStateException e) {
        reportError(
            "Failed to create capture session. " + CameraSession.getExceptionDescription(e),
            DeviceErrorType.CAMERA2_CREATE_SESSION_ERROR);
      }
    }

    @Override
    public void onClosed(CameraDevice camera) {
      checkIsOnCameraThread();
      Logging.i(TAG, "Camera device closed.");
      // Forwarded for every close, including the one stopInternal causes by closing the device.
      events.onCameraClosed(Camera2Session.this);
    }
  }

  /**
   * Installed with every repeating request. A completed capture is passed to the superclass with
   * no extra handling, and a failed one is only logged.
   */
  public class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback {
    private CameraCaptureCallback() {}

    @Override
    public void onCaptureCompleted(
        @NonNull CameraCaptureSession session,
        @NonNull CaptureRequest request,
        @NonNull TotalCaptureResult result) {
      super.onCaptureCompleted(session,request,result);
    }

    @Override
    public void onCaptureFailed(
        CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
      Logging.i(TAG, "Capture failed: " + failure);
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    private CaptureSessionCallback() {}

    /**
     * Closes the rejected session and reports the error. captureSession is still null, so a
     * running session reports this as a start failure.
     */
    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
      checkIsOnCameraThread();
      session.close();
      reportError(
          "Failed to configure capture session.", DeviceErrorType.CAMERA2_CONFIGURE_SESSION_ERROR);
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
      checkIsOnCameraThread();
      // A null device means stopInternal ran while configuration was pending, so the session is
      // not used.
      if (cameraDevice == null) {
        Logging.w(TAG, "onConfigured, but cameraDevice released");
        return;
      }
      Logging.i(TAG, "Camera capture session configured.");
      // Assigned before the request is built, so a failure in the steps below goes to
      // events.onCameraError rather than callback.onFailure.
      captureSession = session;

      mCaptureCallback = new CameraCaptureCallback();
      try {
        /*
         * The viable options for video capture requests are:
         * TEMPLATE_PREVIEW: High frame rate is given priority over the highest-quality
         *   post-processing.
         * TEMPLATE_RECORD: Stable frame rate is used, and post-processing is set for recording
         *   quality.
         */
        captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
        // Set auto exposure fps range.
        captureRequestBuilder.set(
            CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
            new Range<Integer>(
                captureFormat.framerate.min / fpsUnitFactor,
                captureFormat.framerate.max / fpsUnitFactor));
        switch (mCameraStabilizationMode) {
          case STABILIZATION_UNDEFINED:
            Logging.i(TAG, "Compat camera2 Stabilization mode: STABILIZATION_UNDEFINED");
            openOpticalStabilizationMode(captureRequestBuilder);
            break;
          case STABILIZATION_ALL_OFF:
            Logging.i(TAG, "Compat camera2 Stabilization mode: STABILIZATION_ALL_OFF");
            break;
          case STABILIZATION_OPTICAL:
            Logging.i(TAG, "Compat camera2 Stabilization mode: STABILIZATION_OPTICAL");
            openOpticalStabilizationMode(captureRequestBuilder);
            break;
          case STABILIZATION_SOFTWARE:
            Logging.i(TAG, "Compat camera2 Stabilization mode: STABILIZATION_SOFTWARE");
            openVideoStabilizationMode(captureRequestBuilder);
            break;
          case STABILIZATION_ALL_ON:
            Logging.i(TAG, "Compat camera2 Stabilization mode: STABILIZATION_ALL_ON");
            chooseStabilizationMode(captureRequestBuilder);
            break;
          default:
            break;
        }
        // These run after stabilization. chooseFDMode comes last because it switches CONTROL_MODE
        // to scene mode on cameras that offer face priority. The zoom ladder is built here, so
        // zoom support and mMaxZoom are known only once the session is configured.
        chooseExposureMode(captureRequestBuilder);
        chooseFocusMode(captureRequestBuilder);
        chooseWhiteBalanceMode(captureRequestBuilder);
        chooseFDMode(captureRequestBuilder);
        prepareZoomMode();

        // Only one of the two surfaces exists, depending on captureToTexture, so the request has
        // exactly one target.
        if (textureSurface != null) {
          captureRequestBuilder.addTarget(textureSurface);
        }

        if (imageSurface != null) {
          captureRequestBuilder.addTarget(imageSurface);
        }

        session.setRepeatingRequest(
            captureRequestBuilder.build(), mCaptureCallback, cameraThreadHandler);
      } catch (Exception e) {
        reportError(
            "Failed to start capture request. " + CameraSession.getExceptionDescription(e),
            DeviceErrorType.CAMERA2_START_CAP_ERROR);
        return;
      }
      // The helper starts listening in both modes. In texture mode, frames reach
      // handleTextureFrame through CameraFrameDispatcher and onCapturedFrame.
      surfaceTextureHelper.startListening(new CameraFrameDispatcher(0, this));
      Logging.i(TAG, "Camera device successfully started.");
      // Success is reported only after the repeating request has started.
      callback.onDone(Camera2Session.this);
    }

    // Prefers optical stabilization over software stabilization if available. Only enables one of
    // the stabilization modes at a time.
    private void chooseStabilizationMode(CaptureRequest.Builder captureRequestBuilder) {
      final int availableOpticalStabilization[] =
          cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
      if (availableOpticalStabilization != null) {
        for (int mode : availableOpticalStabilization) {
          if (mode == CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) {
            captureRequestBuilder.set(
                CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
            captureRequestBuilder.set(
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
            Logging.i(TAG, "Using optical stabilization.");
            return;
          }
        }
      }
      // If no optical mode is available, try software.
      final int availableVideoStabilization[] =
          cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
      if (availableVideoStabilization != null) {
        for (int mode : availableVideoStabilization) {
          if (mode == CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
            captureRequestBuilder.set(
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
            captureRequestBuilder.set(
                CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
            Logging.i(TAG, "Using video stabilization.");
            return;
          }
        }
      }
      Logging.i(TAG, "Stabilization not available.");
    }

    /**
     * Turns on auto exposure without flash control and unlocks AE. The first matching mode wins,
     * and if none matches the template's default stays.
     */
    private void chooseExposureMode(CaptureRequest.Builder captureRequestBuilder) {
      final int availableAutoExposure[] =
          cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
      for (int mode : availableAutoExposure) {
        if (mode == CameraMetadata.CONTROL_AE_MODE_ON) {
          captureRequestBuilder.set(
              CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
          captureRequestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);
          Logging.i(TAG, "Using Exposure  auto with no flash control");
          return;
        }
      }
      Logging.i(TAG, "Auto-exposure is not available.");
    }

    /**
     * Prefers continuous-video AF. applyFocusAreas later replaces it with AUTO on the shared
     * builder.
     */
    private void chooseFocusMode(CaptureRequest.Builder captureRequestBuilder) {
      final int availableAutoFocus[] =
          cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);

      for (int mode : availableAutoFocus) {
        if (mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
          captureRequestBuilder.set(
              CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
          Logging.i(TAG, "Using continuous video auto-focus.");
          return;
        }
      }
      Logging.i(TAG, "Auto-focus is not available.");
    }

    /**
     * Enables auto white balance and unlocks it when AUTO is listed. Otherwise the template's
     * default is kept.
     */
    private void chooseWhiteBalanceMode(CaptureRequest.Builder captureRequestBuilder) {
      final int availableAutoAWB[] =
          cameraCharacteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);

      for (int mode : availableAutoAWB) {
        if (mode == CaptureRequest.CONTROL_AWB_MODE_AUTO) {
          captureRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, mode);
          captureRequestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, false);
          Logging.i(TAG, "Using white balance auto-mode.");
          return;
        }
      }
      Logging.i(TAG, "Auto-White-Balance is not available.");
    }

    /**
     * Switches the control mode to use scene modes and selects face priority, but only when the
     * camera lists that scene mode.
     */
    private void chooseFDMode(CaptureRequest.Builder captureRequestBuilder) {
      if (!isCameraFDSceneModeSupported()) {
        // do not do FD
        return;
      }

      captureRequestBuilder.set(
          CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_USE_SCENE_MODE);

      captureRequestBuilder.set(
          CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_FACE_PRIORITY);
    }

    /**
     * Enables software video stabilization and turns optical off when the camera lists it.
     * Otherwise the request is left unchanged apart from the log.
     */
    private void openVideoStabilizationMode(CaptureRequest.Builder captureRequestBuilder) {
      final int availableVideoStabilization[] =
          cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);

      if (availableVideoStabilization != null) {
        for (int mode : availableVideoStabilization) {
          if (mode == CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
            captureRequestBuilder.set(
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON);
            captureRequestBuilder.set(
                CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
            Logging.i(TAG, "Using video stabilization.");
            return;
          }
        }
      }
      Logging.i(TAG, "Video Stabilization not available.");
    }

    /**
     * Enables optical stabilization and turns software off when the camera lists it, for the
     * OPTICAL and UNDEFINED settings.
     */
    private void openOpticalStabilizationMode(CaptureRequest.Builder captureRequestBuilder) {
      final int availableOpticalStabilization[] =
          cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);

      if (availableOpticalStabilization != null) {
        for (int mode : availableOpticalStabilization) {
          if (mode == CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) {
            captureRequestBuilder.set(
                CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
            captureRequestBuilder.set(
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
            Logging.i(TAG, "Using optical stabilization.");
            return;
          }
        }
      }
      Logging.i(TAG, "Optical Stabilization not available.");
    }

    // The form CameraFrameDispatcher calls for handleTextureFrame.
    static void onCapturedFrame(CaptureSessionCallback callback, VideoFrame frame) {
      callback.handleTextureFrame(frame);
    }

    /**
     * Drops frames that arrive after the session stopped. Otherwise it wraps the texture with a
     * transform matrix that mirrors front-camera frames and undoes the sensor rotation. It
     * attaches the current frame and device orientations and hands the frame to events. release
     * then drops this method's reference to the new frame.
     */
    private void handleTextureFrame(VideoFrame frame) {
      checkIsOnCameraThread();
      if (state != SessionState.RUNNING) {
        Logging.i(TAG, "Texture frame captured but camera is no longer running.");
        return;
      }

      if (!firstFrameReported) {
        firstFrameReported = true;
      }

      VideoFrame modifiedFrame =
          new VideoFrame(
            CameraSession.createTextureBufferWithModifiedTransformMatrix(
              (TextureBufferImpl) frame.getBuffer(),
              /* mirror= */ isCameraFrontFacing,
              /* rotation= */ -cameraOrientation),
            getFrameOrientation(),
            frame.getTimestampNs(),
            frame.getColorSpaceRange(),
            frame.getColorSpaceMatrix());

      modifiedFrame.setIsMirror(isCameraFrontFacing);
      modifiedFrame.setDualFrame(false);
      modifiedFrame.setDeviceOrientation(deviceOrientation);
      events.onFrameCaptured(Camera2Session.this, modifiedFrame);
      modifiedFrame.release();
    }
  }
}
