/*
 * Runs Camera2Session against a front camera described through Robolectric's CameraCharacteristics
 * shadow. One test checks that the session opens and reports done. The other checks that a texture
 * frame reaches onFrameCaptured with the rotation a config string sets. Both tests share the
 * callback and events listeners, which append strings to outcome; frameSeen releases the waiting
 * test thread on the first frame. frontCamera must register camera "0" before create is called
 * with that id.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Looper;
import android.util.Range;
import android.util.Size;

import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.ThreadUtils;
import com.netease.lava.webrtc.VideoFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Camera capture: a Camera2 session opens the camera the device reports and picks its format. */
@RunWith(RobolectricTestRunner.class)
public class Camera2SessionTest {
    /**
     * Synchronized because, in the texture test, entries are added on the helper thread while the
     * test thread polls contains.
     */
    private final List<String> outcome = Collections.synchronizedList(new ArrayList<>());
    private final CountDownLatch frameSeen = new CountDownLatch(1);

    private final CameraSession.CreateSessionCallback callback = new CameraSession.CreateSessionCallback() {
        @Override
        public void onDone(CameraSession session) {
            outcome.add("done");
        }

        @Override
        public void onFailure(CameraSession.FailureType failureType, String description,
                              CameraSession.DeviceErrorType errorType) {
            // A failure logs its description rather than the error type, so a failed open shows
            // its reason in the compared string.
            outcome.add("failure " + description);
        }

        @Override
        public void onOpening(CameraSession session) {
        }
    };

    private final CameraSession.Events events = new CameraSession.Events() {
        @Override
        public void onCameraOpening() {
        }

        @Override
        public void onCameraError(CameraSession session, String error, int errorCode) {
            outcome.add("error " + error);
        }

        @Override
        public void onCameraDisconnected(CameraSession session) {
        }

        @Override
        public void onCameraClosed(CameraSession session) {
        }

        @Override
        public void onFrameCaptured(CameraSession session, VideoFrame frame) {
            // Each frame logs its rotation and whether its buffer is a texture, e.g. "frame 90
            // texture true".
            outcome.add("frame " + frame.getRotation() + " texture " + (frame.getBuffer() instanceof VideoFrame.TextureBuffer));
            frameSeen.countDown();
        }

        @Override
        public void onCameraFormatsInquired(String cameraId, String formatsStr, String detailStr) {
        }
    };

    @SuppressWarnings("unchecked")
    private static CameraManager frontCamera(Context app) {
        CameraManager cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_FRONT);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        // The key's value type is an array of Range, so a raw Range array is passed, hence the
        // unchecked suppression.
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[] {new Range<>(15, 30)});
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION, new int[] {0});
        shadow.set(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new int[] {0});
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[] {CameraMetadata.CONTROL_AE_MODE_ON});
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES,
                new int[] {CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO});
        shadow.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[] {CameraMetadata.CONTROL_AWB_MODE_AUTO});
        shadow.set(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES,
                new int[] {CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY});
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        // Output sizes are listed only for PRIVATE, the format used for SurfaceTexture output.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(1280, 720))
                .addOutputSize(ImageFormat.PRIVATE, new Size(640, 480))
                .build());
        shadowOf(cameraManager).addCamera("0", characteristics);
        return cameraManager;
    }

    @Test
    public void theFrontCameraOpensWithTheClosestFormat() {
        Context app = RuntimeEnvironment.getApplication();
        CameraManager cameraManager = frontCamera(app);
        SurfaceTextureHelper helper = SurfaceTextureHelper.create("camera-frames", null);
        // A request for 640x480 at 30 fps matches one listed size exactly.
        Camera2Session.create(callback, events, app, cameraManager, helper, "0", 640, 480, 30,
                false, false, false, 0, null);
        // Camera open callbacks are posted to the main looper, which is idled before checking for
        // done.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[done]", outcome.toString());
        helper.dispose();
    }

    @Test
    public void textureFramesReachTheSessionThroughTheFrameDispatcher() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        CameraManager cameraManager = frontCamera(app);
        SurfaceTextureHelper helper = SurfaceTextureHelper.create("camera2-texture", null);
        // The camera thread is the texture helper's, where the frames arrive.
        ThreadUtils.invokeAtFrontUninterruptibly(helper.getHandler(), () ->
                Camera2Session.create(callback, events, app, cameraManager, helper, "0", 640, 480, 30,
                        true, false, false, 0, "{\"front_fixed_2\": 90}"));
        // Done arrives on the helper thread, so the test polls up to five seconds instead of
        // asserting right away.
        long deadline = System.currentTimeMillis() + 5000;
        while (!outcome.contains("done") && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // Raises a frame-available event on the helper's SurfaceTexture through its private
        // postEventFromNative, which the helper dispatches on its thread.
        ReflectionHelpers.callStaticMethod(SurfaceTexture.class,
                "postEventFromNative", ReflectionHelpers.ClassParameter.from(
                        WeakReference.class, new WeakReference<>(helper.getSurfaceTexture())));
        assertTrue(frameSeen.await(5, TimeUnit.SECONDS));
        // A single frame is logged after done, with rotation 90 from the config string instead of
        // the sensor's 270, and a texture buffer.
        assertEquals("[done, frame 90 texture true]", outcome.toString());
        helper.dispose();
    }
}
