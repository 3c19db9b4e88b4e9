/*
 * Exercises the hardware H.264 decoder and encoder against Robolectric's MediaCodec, registered
 * under two names whose codec copies each input buffer straight to its output. Because of that
 * copy, a decoded frame's bytes equal the encoded input and an encoded frame's size equals the raw
 * I420 frame. Each MediaFormat a codec is configured with is captured in a list, so tests read the
 * last one to see what the encoder asked for. Setup registers the codecs before each test and
 * teardown clears them along with the per-name instance counters, so every test starts from zero
 * open instances.
 */
package com.netease.lava.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.netease.lava.webrtc.bitrate.NewDynamicBitrateAdjuster;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Hardware codecs as the native engine's factories drive them: a MediaCodec by name
 * (Robolectric's codec, which hands each input buffer back as output), capabilities of an H.264 level 3.1
 * device, and the engine's compat settings.
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareCodecTest {
    /**
     * Names under which the shadow codecs and their codec-list entries are registered; the compat
     * info and the instance counters use the same names.
     */
    private static final String DECODER = "OMX.test.avc.decoder";
    private static final String ENCODER = "OMX.test.avc.encoder";
    /**
     * The one color format the fake device lists; compat uses it for decoder output and encoder
     * input.
     */
    private static final int NV12 = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;

    /**
     * Formats in the order the codecs were configured; the last entry is the newest configuration.
     */
    private final List<MediaFormat> configured = new ArrayList<>();
    /**
     * Synchronized because in async mode the decoder's output thread adds to it while the test
     * thread polls.
     */
    private final List<VideoFrame.I420Buffer> decoded = Collections.synchronizedList(new ArrayList<>());
    private final List<EncodedImage> encoded = new ArrayList<>();

    /**
     * Copies each decoded frame to I420 so the test can read its planes after the decoder moves
     * on.
     */
    private final VideoDecoder.Callback decodeSink = (frame, decodeTimeMs, qp) -> {
        decoded.add(frame.getBuffer().toI420());
        return 0;
    };

    private final VideoEncoder.Callback encodeSink = new VideoEncoder.Callback() {
        @Override
        public void onEncodedFrame(EncodedImage frame, VideoEncoder.CodecSpecificInfo info) {
            encoded.add(frame);
        }

        @Override
        public void onUpdateEncoderFormat(boolean useSurfaceMode) {
        }
    };

    @Before
    public void setUp() {
        // The copy makes the codec act as both encoder and decoder with no real compression.
        ShadowMediaCodec.CodecConfig.Codec copy = new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                out.put(in);
            }

            @Override
            public void onConfigured(MediaFormat format, android.view.Surface surface, android.media.MediaCrypto crypto,
                                     int flags) {
                configured.add(format);
            }
        };
        // Each buffer holds 2,097,152 bytes (1 << 21), more than one 1280x720 I420 frame of
        // 1,382,400 bytes.
        ShadowMediaCodec.addDecoder(DECODER, new ShadowMediaCodec.CodecConfig(1 << 21, 1 << 21, copy));
        ShadowMediaCodec.addEncoder(ENCODER, new ShadowMediaCodec.CodecConfig(1 << 21, 1 << 21, copy));
        for (boolean encoder : new boolean[] {false, true}) {
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(encoder ? ENCODER : DECODER)
                    .setIsEncoder(encoder).setCapabilities(avcLevel31(encoder)).build());
        }
    }

    @After
    public void tearDown() {
        ShadowMediaCodec.clearCodecs();
        ShadowMediaCodecList.reset();
        MediaCodecUtils.cleanCodecInstances(true);
        MediaCodecUtils.cleanCodecInstances(false);
    }

    /**
     * AVC High profile at level 3.1, 1280x720 base format, NV12 only; sizes beyond this level are
     * what send the codec to software in later tests.
     */
    private static MediaCodecInfo.CodecCapabilities avcLevel31(boolean encoder) {
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel31;
        return MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1280, 720))
                .setIsEncoder(encoder)
                .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {level})
                .setColorFormats(new int[] {NV12})
                .build();
    }

    private static CompatVideoCodecInfo compat(String name) {
        CompatVideoCodecInfo info = new CompatVideoCodecInfo();
        info.setCodecName(name);
        info.setDecoderColorFormat(NV12);
        info.setEnYUVColorFormat(NV12);
        // 320 * 240 = 76,800 pixels is the decoder's fallback floor; a 160x120 stream (19,200)
        // falls below it.
        info.setDecFallbackResolution(320 * 240);
        return info;
    }

    private static EncodedImage keyFrame(int width, int height, byte fill) {
        // A raw I420-sized buffer stands in for a key frame, since the copy codec passes it
        // through as the decoded picture.
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, fill);
        return EncodedImage.builder().setBuffer(ByteBuffer.wrap(data)).setEncodedWidth(width)
                .setEncodedHeight(height).setFrameType(EncodedImage.FrameType.VideoFrameKey).setCompleteFrame(true)
                .createEncodedImage();
    }

    private static VideoEncoder.Settings encoderSettings(int width, int height, int adjusterType) {
        // 800 kbps at 30 fps with a 60-frame gop, which the first test sees as a 2-second
        // key-frame interval; adjusterType selects the bitrate adjuster.
        return new VideoEncoder.Settings(width, height, 800, 30, 60, false, true, false, false, adjusterType, 0, 0);
    }

    private HardwareVideoEncoder encoder(CompatVideoCodecInfo info, java.util.Map<String, String> params) {
        return new HardwareVideoEncoder(new MediaCodecWrapperFactoryImpl(), VideoCodecType.H264, params, null, info,
                avcLevel31(true));
    }

    /**
     * Rotation 0; the I420 buffer is freshly allocated.
     */
    private static VideoFrame frame(int width, int height, long timestampNs) {
        return new VideoFrame(JavaI420Buffer.allocate(width, height), 0, timestampNs);
    }

    @Test
    public void aKeyFrameIsDecodedAndAFrameIsEncodedOnTheHardwareCodec() {
        AndroidVideoDecoder decoder = new AndroidVideoDecoder(new MediaCodecWrapperFactoryImpl(), VideoCodecType.H264,
                null, compat(DECODER), avcLevel31(false));
        assertEquals(VideoCodecStatus.OK, decoder.initDecode(new VideoDecoder.Settings(640, 480, true), decodeSink));
        assertEquals(VideoCodecStatus.OK, decoder.decode(keyFrame(640, 480, (byte) 7), new VideoDecoder.DecodeInfo()));
        assertEquals(1, decoded.size());
        assertEquals(640, decoded.get(0).getWidth());
        assertEquals(7, decoded.get(0).getDataY().get(0));
        // An open decoder counts as one instance under its name; release brings the count back to
        // zero.
        assertEquals(1, MediaCodecUtils.getCodecInstances(false, DECODER));
        assertEquals(VideoCodecStatus.OK, decoder.release());
        assertEquals(0, MediaCodecUtils.getCodecInstances(false, DECODER));

        HardwareVideoEncoder encoder = encoder(compat(ENCODER), MediaCodecUtils.getCodecProperties(VideoCodecType.H264, true));
        assertEquals(VideoCodecStatus.OK, encoder.initEncode(encoderSettings(640, 480, 0), encodeSink));
        MediaFormat format = configured.get(configured.size() - 1);
        // The configured bitrate is the 800 kbps setting expressed in bits per second.
        assertEquals(800_000, format.getInteger(MediaFormat.KEY_BIT_RATE));
        assertEquals(2, format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL));
        assertEquals(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh, format.getInteger(MediaFormat.KEY_PROFILE));
        VideoEncoder.EncodeInfo key = new VideoEncoder.EncodeInfo(
                new EncodedImage.FrameType[] {EncodedImage.FrameType.VideoFrameKey});
        assertEquals(VideoCodecStatus.OK, encoder.encode(frame(640, 480, 1_000_000L), key));
        assertEquals(1, encoded.size());
        // The copy codec returns the input unchanged: 640 * 480 * 3 / 2 = 460,800 bytes.
        assertEquals(640 * 480 * 3 / 2, encoded.get(0).buffer.remaining());
        assertEquals(800_000, encoded.get(0).targetEncBps);
        assertEquals(VideoCodecStatus.OK, encoder.release());
    }

    private AndroidVideoDecoder decoder(CompatVideoCodecInfo info) {
        return new AndroidVideoDecoder(new MediaCodecWrapperFactoryImpl(), VideoCodecType.H264, null, info,
                avcLevel31(false));
    }

    @Test
    public void theDecoderFallsBackToSoftwareAndWaitsForAKeyFrame() {
        VideoDecoder.Settings small = new VideoDecoder.Settings(160, 120, true);
        // 160x120 is under the 320x240 fallback floor, so init asks for software.
        assertEquals(VideoCodecStatus.FALLBACK_SOFTWARE, decoder(compat(DECODER)).initDecode(small, decodeSink));
        CompatVideoCodecInfo surfaceOnly = compat(DECODER);
        // A surface-only output color format is also expected to send init to software.
        surfaceOnly.setDecoderColorFormat(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        assertEquals(VideoCodecStatus.FALLBACK_SOFTWARE,
                decoder(surfaceOnly).initDecode(new VideoDecoder.Settings(640, 480, true), decodeSink));

        AndroidVideoDecoder decoder = decoder(compat(DECODER));
        assertEquals(VideoCodecStatus.OK, decoder.initDecode(new VideoDecoder.Settings(640, 480, true), decodeSink));
        EncodedImage delta = EncodedImage.builder().setBuffer(ByteBuffer.wrap(new byte[16]))
                .setFrameType(EncodedImage.FrameType.VideoFrameDelta).setCompleteFrame(true).createEncodedImage();
        // A delta frame before any key frame produces no output.
        assertEquals(VideoCodecStatus.NO_OUTPUT, decoder.decode(delta, new VideoDecoder.DecodeInfo()));
        // A new size builds the codec again; one beyond the device's level goes to software.
        assertEquals(VideoCodecStatus.OK, decoder.decode(keyFrame(1280, 720, (byte) 1), new VideoDecoder.DecodeInfo()));
        assertEquals(1280, decoded.get(decoded.size() - 1).getWidth());
        // Rebuilding for 1280x720 releases the old codec, so the count stays at one.
        assertEquals(1, MediaCodecUtils.getCodecInstances(false, DECODER));
        // 4096x2160 is past level 3.1, so decode returns a software fallback.
        assertEquals(VideoCodecStatus.FALLBACK_SOFTWARE,
                decoder.decode(keyFrame(4096, 2160, (byte) 1), new VideoDecoder.DecodeInfo()));
        assertEquals(VideoCodecStatus.OK, decoder.release());
        // After release the decoder is uninitialized and refuses input.
        assertEquals(VideoCodecStatus.UNINITIALIZED,
                decoder.decode(keyFrame(1280, 720, (byte) 1), new VideoDecoder.DecodeInfo()));
    }

    @Test
    public void withoutSyncModeAnOutputThreadDrainsTheDecoderAndReleasesTheCodec() throws InterruptedException {
        AndroidVideoDecoder decoder = decoder(compat(DECODER));
        // The false flag turns off sync mode, so output comes from a separate thread.
        assertEquals(VideoCodecStatus.OK, decoder.initDecode(new VideoDecoder.Settings(640, 480, false), decodeSink));
        assertEquals(VideoCodecStatus.OK, decoder.decode(keyFrame(640, 480, (byte) 3), new VideoDecoder.DecodeInfo()));
        // Polls with a five-second wall-clock deadline rather than a fixed sleep, since the output
        // thread's timing is not controlled.
        long deadline = System.currentTimeMillis() + 5000;
        while (decoded.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(3, decoded.get(0).getDataY().get(0));
        assertEquals(VideoCodecStatus.OK, decoder.release());
        assertEquals(0, MediaCodecUtils.getCodecInstances(false, DECODER));
    }

    @Test
    public void theDropRateOverAWindowDecidesTheDecoderFallback() {
        // FallBackChecker is an inner class, so it is built from a decoder instance.
        AndroidVideoDecoder.FallBackChecker checker = decoder(compat(DECODER)).new FallBackChecker();
        // 40 inputs with an output for every even index: 20 outputs, half dropped.
        for (int i = 0; i < 40; i++) {
            checker.reportInput();
            if (i % 2 == 0) {
                checker.reportOutput();
            }
        }
        assertFalse(checker.isFallBack());
        // Advancing Robolectric's system clock by two seconds closes the window, so the next check
        // judges it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Half of 40 frames dropped: 0.2 * 0.5 = 0.1 stays under 0.15; all dropped in the next window passes it.
        assertFalse(checker.isFallBack());
        for (int i = 0; i < 40; i++) {
            checker.reportInput();
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // 40 inputs with no outputs give a drop rate of 1.0, which is over the threshold.
        assertTrue(checker.isFallBack());
    }

    @Test
    public void theEncoderChecksSizeAgainstTheDeviceUnlessForcedButNeverBelowTheFallbackResolution() {
        // Without force, 4096x2160 is checked against level 3.1 and fails.
        assertEquals(VideoCodecStatus.FALLBACK_SOFTWARE,
                encoder(compat(ENCODER), new HashMap<>()).initEncode(encoderSettings(4096, 2160, 0), encodeSink));
        CompatVideoCodecInfo forced = compat(ENCODER);
        forced.setForceHardwareEncodeingForH264(1);
        // Even when forced, 320x180 is 57,600 pixels, below the 76,800 floor, so software is still
        // chosen.
        forced.setEncFallbackResolution(320 * 240);
        assertEquals(VideoCodecStatus.FALLBACK_SOFTWARE,
                encoder(forced, new HashMap<>()).initEncode(encoderSettings(320, 180, 0), encodeSink));
        HardwareVideoEncoder encoder = encoder(forced, new HashMap<>());
        // Forcing skips the device size check, so the same 4096x2160 that failed before now
        // initializes.
        assertEquals(VideoCodecStatus.OK, encoder.initEncode(encoderSettings(4096, 2160, 0), encodeSink));
        assertEquals(VideoCodecStatus.OK, encoder.release());
    }

    @Test
    public void theEncoderAlignsItsSizeAndRebuildsTheCodecWhenTheInputSizeChanges() {
        HardwareVideoEncoder encoder = encoder(compat(ENCODER), new HashMap<>());
        // The true in the eighth slot is the case the test name calls aligned; the gop slot is 0.
        VideoEncoder.Settings aligned = new VideoEncoder.Settings(642, 482, 800, 30, 0, false, true, true, false, 0, 0, 0);
        assertEquals(VideoCodecStatus.OK, encoder.initEncode(aligned, encodeSink));
        MediaFormat first = configured.get(configured.size() - 1);
        // Width 642 rises to 656 (41 * 16) and height 482 to 484.
        assertEquals(656, first.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(484, first.getInteger(MediaFormat.KEY_HEIGHT));
        // No gop: the H.264 default key-frame interval.
        assertEquals(20, first.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL));

        int configures = configured.size();
        // No frame types requested, so no key frame is forced.
        VideoEncoder.EncodeInfo delta = new VideoEncoder.EncodeInfo(new EncodedImage.FrameType[0]);
        // A frame of the unaligned size fills the aligned input.
        assertEquals(VideoCodecStatus.OK, encoder.encode(frame(642, 482, 500L), delta));
        // The encoded size comes from the aligned dimensions: 656 * 484 * 3 / 2 = 476,256 bytes.
        assertEquals(656 * 484 * 3 / 2, encoded.get(encoded.size() - 1).buffer.remaining());
        assertEquals(VideoCodecStatus.OK, encoder.encode(frame(320, 240, 1000L), delta));
        // A frame of another size triggers exactly one new configuration, at 320 wide.
        assertEquals(configures + 1, configured.size());
        assertEquals(320, configured.get(configures).getInteger(MediaFormat.KEY_WIDTH));
        // Only one encoder instance is counted after the rebuild.
        assertEquals(1, MediaCodecUtils.getCodecInstances(true, ENCODER));
        assertEquals(VideoCodecStatus.OK, encoder.release());
        // Encoding after release reports the encoder uninitialized.
        assertEquals(VideoCodecStatus.UNINITIALIZED, encoder.encode(frame(320, 240, 2000L), delta));
    }

    @Test
    public void theFramerateAdjusterConfiguresThirtyFpsAndScalesTheBitrate() {
        VideoEncoder.Settings fifteenFps =
                new VideoEncoder.Settings(640, 480, 800, 15, 30, false, true, false, false, 2, 0, 0);
        HardwareVideoEncoder encoder = encoder(compat(ENCODER), new HashMap<>());
        assertEquals(VideoCodecStatus.OK, encoder.initEncode(fifteenFps, encodeSink));
        MediaFormat format = configured.get(configured.size() - 1);
        assertEquals(30, format.getInteger(MediaFormat.KEY_FRAME_RATE));
        assertEquals(1_600_000, format.getInteger(MediaFormat.KEY_BIT_RATE));
        assertEquals(VideoCodecStatus.OK, encoder.release());
    }

    @Test
    public void theDynamicAdjusterFollowsTheEncodedBytesWithinItsBounds() {
        // The bounds act as percentages of the target: the results are pinned at 50% (400,000) and
        // 150% (1,200,000) of 800,000.
        NewDynamicBitrateAdjuster adjuster = new NewDynamicBitrateAdjuster(50, 150);
        adjuster.init(30, 37);
        // 800,000 bps at 30 fps is about 3,333 bytes per frame, so 10,000-byte frames are three
        // times the share.
        adjuster.setTargets(800_000, 30);
        // Three times the target's share per frame, for 20 seconds: lowered, but not below half.
        for (int i = 0; i < 600; i++) {
            adjuster.reportEncodedFrame(10_000);
        }
        assertEquals(400_000, adjuster.getAdjustedBitrateBps());
        // Far under the target while the QP is low: not raised.
        adjuster.reportQP(20);
        for (int i = 0; i < 600; i++) {
            // 100-byte frames are far under the 3,333-byte share, but with QP 20 the rate stays
            // put.
            adjuster.reportEncodedFrame(100);
        }
        assertEquals(400_000, adjuster.getAdjustedBitrateBps());
        adjuster.reportQP(35);
        for (int i = 0; i < 600; i++) {
            adjuster.reportEncodedFrame(100);
        }
        // With QP 35 the same undershoot raises the rate, capped at 150% of the target.
        assertEquals(1_200_000, adjuster.getAdjustedBitrateBps());
    }

    @Test
    public void codecInstancesAreCappedByTheDeviceAndColorFormatsPickedByPreference() {
        MediaCodecInfo.CodecCapabilities caps = avcLevel31(false);
        // The cap comes from the device capabilities; one instance is added per loop pass until it
        // is reached.
        int max = caps.getMaxSupportedInstances();
        for (int i = 0; i < max; i++) {
            assertTrue(MediaCodecUtils.checkCodecInstances(caps, false, DECODER));
            MediaCodecUtils.addCodecInstances(false, DECODER);
        }
        assertFalse(MediaCodecUtils.checkCodecInstances(caps, false, DECODER));
        // Encoder and decoder counts are kept apart, so the encoder side is still free under the
        // same name.
        assertTrue(MediaCodecUtils.checkCodecInstances(caps, true, DECODER));

        MediaCodecInfo.CodecCapabilities both = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1280, 720)).setIsEncoder(true)
                .setColorFormats(new int[] {NV12, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar}).build();
        // The first format in the preference list that the caps support wins; for this vendor that
        // is planar.
        int[] preference = MediaCodecUtils.ENCODER_COLOR_FORMATS;
        assertEquals(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
                (int) MediaCodecUtils.selectColorFormat("OMX.qcom.avc", preference, both));
        // These vendors' planar input is really semi-planar.
        assertEquals(NV12, (int) MediaCodecUtils.selectColorFormat("OMX.hisi.avc", preference, both));
    }
}
