/*
 * Exercises Camera1Session on Robolectric's shadow camera in three cases: byte-buffer preview
 * frames, texture frames, and tap-to-focus. Each test registers a camera with ShadowCamera and
 * creates a session through Camera1Session.create. The shared callback and events listeners log
 * outcomes into outcome and keep the captured frames. onDone stores the session so the helpers can
 * reach its private camera by reflection. In the buffer case, frames are also forwarded to a
 * LiteNativeCapturerObserver, and what it delivered is read back through
 * ShadowLiteNativeCapturerObserver. Each test stops its session and disposes its
 * SurfaceTextureHelper at the end.
 */
package com.netease.yunxin.lite.video.device.cameracapture.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;

import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.ThreadUtils;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.yunxin.lite.video.LiteNativeCapturerObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import nertcengine.ShadowLiteNativeCapturerObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Camera capture on the Camera1 API: byte-buffer and texture frames from Robolectric's camera, and
 * frames on to the engine's native source.
 */
@RunWith(RobolectricTestRunner.class)
public class Camera1SessionTest {
    /**
     * Ordered log of callback strings such as "done", "closed" or "failure ..."; tests compare its
     * toString with the expected sequence.
     */
    private final List<String> outcome = new ArrayList<>();
    /**
     * Frames are retained in onFrameCaptured so they stay valid after the callback returns; the
     * test owns the release, and releasing is what hands the preview buffer back to the camera.
     */
    private final List<VideoFrame> frames = new ArrayList<>();
    /**
     * Counted down on the first captured frame, so the texture test can wait for a frame that
     * arrives on the helper thread.
     */
    private final CountDownLatch frameSeen = new CountDownLatch(1);
    private Camera1Session session;
    private LiteNativeCapturerObserver capturerObserver;

    private final CameraSession.CreateSessionCallback callback = new CameraSession.CreateSessionCallback() {
        @Override
        public void onDone(CameraSession created) {
            session = (Camera1Session) created;
            outcome.add("done");
        }

        @Override
        public void onFailure(CameraSession.FailureType failureType, String description,
                              CameraSession.DeviceErrorType errorType) {
            outcome.add("failure " + errorType);
        }

        @Override
        public void onOpening(CameraSession created) {
        }
    };

    private final CameraSession.Events events = new CameraSession.Events() {
        @Override
        public void onCameraOpening() {
        }

        @Override
        public void onCameraError(CameraSession session, String error, int errorCode) {
            outcome.add("error " + errorCode);
        }

        @Override
        public void onCameraDisconnected(CameraSession session) {
        }

        @Override
        public void onCameraClosed(CameraSession session) {
            outcome.add("closed");
        }

        @Override
        public void onFrameCaptured(CameraSession session, VideoFrame frame) {
            frame.retain();
            frames.add(frame);
            // Only the byte-buffer test sets a capturer observer; the other tests leave it null
            // and frames stop here.
            if (capturerObserver != null) {
                capturerObserver.onFrameCaptured(frame);
            }
            frameSeen.countDown();
        }

        @Override
        public void onCameraFormatsInquired(String cameraId, String formatsStr, String detailStr) {
        }
    };

    /**
     * Registers camera info with the shadow so the session finds a camera with this id, facing and
     * sensor orientation; the orientation is what later shows up as frame rotation.
     */
    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    private ShadowCamera camera() {
        // Reads the session's private camera field, so it can only be called after onDone has set
        // session.
        return shadowOf((Camera) ReflectionHelpers.getField(session, "camera"));
    }

    @Test
    public void previewBuffersBecomeFramesForTheNativeSourceAndGoBackToTheCameraWhenReleased() {
        Context app = RuntimeEnvironment.getApplication();
        // The engine's video source for this capturer.
        capturerObserver = new LiteNativeCapturerObserver(7, false);
        capturerObserver.onCapturerStarted(true);
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        SurfaceTextureHelper helper = SurfaceTextureHelper.create("camera1-frames", null);
        // Create completes on the calling thread here: done is already logged on the next line
        // without idling any looper.
        Camera1Session.create(callback, events, false, app, helper, 0, 640, 480, 30, null);
        assertEquals("[done]", outcome.toString());
        assertTrue(camera().isPreviewing());
        // The chosen format's size is read back rather than assumed, because the buffer sizes and
        // delivered width follow the chosen format.
        int width = ReflectionHelpers.<CameraCaptureFormat>getField(session, "captureFormat").width;
        int height = ReflectionHelpers.<CameraCaptureFormat>getField(session, "captureFormat").height;
        List<byte[]> buffers = camera().getAddedCallbackBuffers();
        // The session queues three callback buffers when preview starts.
        assertEquals(3, buffers.size());
        // Each buffer holds one 4:2:0 frame: width*height luma bytes plus half as many again for
        // chroma, e.g. 640x480 gives 307200 + 153600 = 460800 bytes.
        assertEquals(width * height * 3 / 2, buffers.get(0).length);

        byte[] buffer = buffers.get(0);
        // Marking the first byte lets the test follow this buffer through to the I420 Y plane and
        // the frame received by the native source.
        buffer[0] = 42;
        camera().invokePreviewCallback(buffer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frames.size());
        VideoFrame frame = frames.get(0);
        // The front camera's 270 orientation becomes the frame rotation, and front facing makes
        // the frame mirrored.
        assertEquals(270, frame.getRotation());
        assertTrue(frame.isMirror());
        VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
        assertEquals(42, i420.getDataY().get(0));
        // The I420 buffer from toI420 has its own reference and is released separately from the
        // frame.
        i420.release();
        List<ShadowLiteNativeCapturerObserver.Frame> delivered = ShadowLiteNativeCapturerObserver.framesOf(7);
        assertEquals(1, delivered.size());
        assertEquals(width, delivered.get(0).width);
        assertEquals(270, delivered.get(0).rotation);
        assertEquals(42, delivered.get(0).pixels.getDataY().get(0));
        // The buffer goes back to the camera once the engine lets the frame go.
        frame.release();
        shadowOf(Looper.getMainLooper()).idle();
        // Releasing the last reference adds the buffer back to the camera; the shadow keeps every
        // buffer ever added, so the list grows from three to four.
        assertEquals(4, camera().getAddedCallbackBuffers().size());

        session.stop();
        assertTrue(camera().isReleased());
        // A preview callback after stop must produce no frame: frames still holds one entry.
        camera().invokePreviewCallback(buffer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frames.size());
        // Stop reports closed once and raises no error.
        assertEquals("[done, closed]", outcome.toString());
        capturerObserver.onCapturerStopped();
        capturerObserver.releaseCapturerObserver();
        helper.dispose();
    }

    @Test
    public void textureFramesReachTheEngineThroughTheFrameDispatcher() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        SurfaceTextureHelper helper = SurfaceTextureHelper.create("camera1-texture", null);
        // The camera thread is the texture helper's, as the frames arrive there; a fixed back orientation.
        ThreadUtils.invokeAtFrontUninterruptibly(helper.getHandler(), () -> Camera1Session.create(callback, events,
                true, app, helper, 1, 1280, 720, 30, "{\"back_fixed_1\": 180}"));
        // Create was run and waited for on the helper thread, so done is already logged when the
        // call returns.
        assertEquals("[done]", outcome.toString());
        // Calls SurfaceTexture's private postEventFromNative with a weak reference to the helper's
        // texture to raise a frame-available event, which the helper then dispatches to the
        // session on its thread.
        ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                ReflectionHelpers.ClassParameter.from(WeakReference.class,
                        new WeakReference<>(helper.getSurfaceTexture())));
        // Waits up to five seconds, because the frame is delivered on the helper thread and not on
        // the test thread.
        assertTrue(frameSeen.await(5, TimeUnit.SECONDS));
        VideoFrame frame = frames.get(0);
        assertTrue(frame.getBuffer() instanceof VideoFrame.TextureBuffer);
        // The back camera is registered with orientation 90, but under the config string the frame
        // carries 180.
        assertEquals(180, frame.getRotation());
        // Stop runs on the helper thread, where the session was created.
        ThreadUtils.invokeAtFrontUninterruptibly(helper.getHandler(), () -> session.stop());
        assertEquals("[done, closed]", outcome.toString());
        helper.dispose();
    }

    @Test
    public void aTapFocusesTheCameraOnThatAreaAndTellsWhereItLanded() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        SurfaceTextureHelper helper = SurfaceTextureHelper.create("camera1-focus", null);
        Camera1Session.create(callback, events, false, RuntimeEnvironment.getApplication(), helper, 0, 640, 480, 30,
                null);
        Camera device = ReflectionHelpers.getField(session, "camera");
        Camera.Parameters parameters = device.getParameters();
        // Allowing one focus area on the parameters and writing them back is what lets the session
        // report focus support below.
        shadowOf(parameters).setMaxNumFocusAreas(1);
        device.setParameters(parameters);
        List<android.graphics.Rect> focused = new ArrayList<>();
        session.setFocusAndMeteringCallback(new CameraVideoCapturer.AreaFocusCallback() {
            @Override
            public void focusArea(android.graphics.Rect rect) {
                focused.add(rect);
            }

            @Override
            public void exposureArea(android.graphics.Rect rect) {
                outcome.add("exposure");
            }
        });
        assertTrue(session.isCameraFocusSupported());
        // The tap point (100, 200) becomes a 200-by-200 area centred on it: x from 0 to 200 and y
        // from 100 to 300, as the next assertions show.
        session.setFocusAreas(100, 200);
        assertTrue(camera().hasRequestedAutoFocus());
        assertEquals(1, device.getParameters().getFocusAreas().size());
        camera().invokeAutoFocusCallback(true, device);
        // A successful autofocus reports the focused area, which is the rectangle computed around
        // the tap.
        assertEquals("[Rect(0, 100 - 200, 300)]", focused.toString());
        // A failed focus reports no area.
        session.setFocusAreas(100, 200);
        camera().invokeAutoFocusCallback(false, device);
        // The second focus attempt fails, and the callback receives null in place of an area.
        assertEquals(null, focused.get(1));
        session.stop();
        helper.dispose();
    }
}
