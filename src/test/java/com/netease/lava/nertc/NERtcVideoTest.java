/*
 * Drives the local video path through the engine singleton: it sets a texture view as the local
 * canvas, turns on the external source and pushes a raw NV21 frame, then reads back the view's
 * last drawn bitmap. A second test checks that pushes are refused without that setup, and a third
 * lays a text watermark over a surface view. Each test calls init and the After hook releases the
 * engine, so tests never share engine state.
 */
package com.netease.lava.nertc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcTextureView;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.yunxin.lite.video.render.LiteSurfaceView;
import com.netease.yunxin.lite.video.watermark.LiteCanvasWatermarkConfig;
import com.netease.yunxin.lite.video.watermark.LiteTextWatermarkConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Local video: a canvas set up through the engine shows the frames pushed for it; watermarks. */
@RunWith(RobolectricTestRunner.class)
public class NERtcVideoTest {
    /**
     * One engine instance serves every test; release after each test lets the next init start
     * fresh.
     */
    private final NERtcEx engine = NERtcEx.getInstance();

    @After
    public void release() {
        engine.release();
    }

    @Test
    public void pushedNv21FramesShowInTheLocalTextureView() throws Exception {
        engine.init(RuntimeEnvironment.getApplication(), "test-app-key", new RecordingCallback(), null);
        NERtcTextureView view = new NERtcTextureView(RuntimeEnvironment.getApplication());
        assertEquals(0, engine.setupLocalVideoCanvas(view));
        assertEquals(0, engine.setExternalVideoSource(true));

        NERtcVideoFrame frame = new NERtcVideoFrame();
        frame.format = NERtcVideoFrame.Format.NV21;
        frame.width = 4;
        frame.height = 2;
        // NV21 for 4x2 is 8 luma bytes plus 4 interleaved chroma bytes, 12 in total.
        frame.data = new byte[4 * 2 * 3 / 2];
        // Luma 235 with neutral chroma 128 is video-range white, which is why pixel (1,1) is
        // expected to read Color.WHITE.
        Arrays.fill(frame.data, 0, 8, (byte) 235);
        Arrays.fill(frame.data, 8, 12, (byte) 128);
        assertTrue(engine.pushExternalVideoFrame(frame));
        // Rendering is posted to the main looper, so it is drained before the last frame is read.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shown = view.mVideoView.getLastFrame();
        assertEquals(4, shown.getWidth());
        assertEquals(Color.WHITE, shown.getPixel(1, 1));
    }

    @Test
    public void framesArePushedOnlyAfterTheExternalSourceIsOn() throws Exception {
        engine.init(RuntimeEnvironment.getApplication(), "test-app-key", new RecordingCallback(), null);
        NERtcVideoFrame frame = new NERtcVideoFrame();
        frame.format = NERtcVideoFrame.Format.I420;
        frame.width = 2;
        frame.height = 2;
        frame.data = new byte[6];
        // This test never calls setExternalVideoSource(true), so the push is expected to fail, and
        // a frame with no format is refused too.
        assertFalse(engine.pushExternalVideoFrame(frame));
        frame.format = null;
        assertFalse(engine.pushExternalVideoFrame(frame));
    }

    @Test
    public void textWatermarksAreLaidOverTheSurfaceView() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        LiteSurfaceView view = new LiteSurfaceView(RuntimeEnvironment.getApplication());
        parent.addView(view);
        LiteTextWatermarkConfig text = new LiteTextWatermarkConfig();
        text.content = "LIVE";
        LiteCanvasWatermarkConfig config = new LiteCanvasWatermarkConfig();
        config.textWatermarks = new LiteTextWatermarkConfig[] {text};
        view.setWatermarkConfig(config);
        shadowOf(Looper.getMainLooper()).idle();

        // The watermark's TextView is expected as the parent's last child, laid over the surface
        // view.
        assertEquals("LIVE", ((TextView) parent.getChildAt(parent.getChildCount() - 1)).getText().toString());
    }
}
