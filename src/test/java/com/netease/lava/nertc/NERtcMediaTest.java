/*
 * Exercises media features of the shared engine: local audio, audio mixing, data sent between two
 * users, the last-mile probe and client roles. Each test inits the engine before it runs and
 * releases it afterwards. The second user is a second channel joined into the same room, and its
 * activity shows up in the main callback once the main looper is idled.
 */
package com.netease.lava.nertc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.lava.nertc.sdk.LastmileProbeConfig;
import com.netease.lava.nertc.sdk.NERtcDataExternalFrame;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** Audio, data, probe and role jobs through the engine the app creates. */
@RunWith(RobolectricTestRunner.class)
public class NERtcMediaTest {
    private final NERtcEx engine = NERtcEx.getInstance();
    private final RecordingCallback callback = new RecordingCallback();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void init() throws Exception {
        engine.init(RuntimeEnvironment.getApplication(), "test-app-key", callback, null);
    }

    @After
    public void release() {
        engine.release();
    }

    /**
     * Creates and joins a second channel, then idles so the join has reached the callback before
     * the channel is returned.
     */
    private NERtcChannel joinSecondUser(String room, long uid) {
        NERtcChannel second = engine.createChannel(room);
        second.joinChannel("token", uid);
        idle();
        return second;
    }

    @Test
    public void localAudioReachesTheOtherUserAndMixingReportsItsEnd() throws Exception {
        engine.joinChannel("token", "audio-room", 1);
        idle();
        NERtcChannel second = joinSecondUser("audio-room", 2);
        // Enabling audio on the second channel reports userAudioStart for uid 2 to the first
        // user's callback.
        second.enableLocalAudio(true);
        idle();
        assertTrue(callback.events.contains("userAudioStart 2"));

        // The file holds 16 zero bytes; mixing it reports code 0 once idled, while a missing path
        // reports 1 in the next test.
        File music = new File(RuntimeEnvironment.getApplication().getCacheDir(), "music.aac");
        try (FileOutputStream out = new FileOutputStream(music)) {
            out.write(new byte[16]);
        }
        NERtcCreateAudioMixingOption option = new NERtcCreateAudioMixingOption();
        option.path = music.getAbsolutePath();
        assertEquals(0, engine.startAudioMixing(option));
        idle();
        assertTrue(callback.events.contains("mixing 0"));
        second.release();
    }

    @Test
    public void mixingAMissingFileReportsTheOpenFailure() {
        NERtcCreateAudioMixingOption option = new NERtcCreateAudioMixingOption();
        option.path = "/no/such/music.aac";
        // The return value is not checked; the failure arrives through the callback as mixing 1.
        engine.startAudioMixing(option);
        idle();
        assertTrue(callback.events.contains("mixing 1"));
    }

    @Test
    public void dataSentInTheRoomArrivesFromTheSender() {
        engine.joinChannel("token", "data-room", 1);
        idle();
        NERtcChannel second = joinSecondUser("data-room", 2);
        byte[] bytes = "hello".getBytes(StandardCharsets.UTF_8);
        NERtcDataExternalFrame frame = new NERtcDataExternalFrame();
        frame.externalData = bytes;
        frame.dataSize = bytes.length;
        // The 5 bytes of hello arrive tagged with the sender's uid 2.
        assertEquals(0, second.sendData(frame));
        idle();
        assertTrue(callback.events.contains("data 2 hello"));

        // dataSize is checked on its own, not against the array: 0 returns 30003, and 128001, one
        // more than 128 * 1000, returns 30123.
        frame.dataSize = 0;
        assertEquals(30003, second.sendData(frame));
        frame.dataSize = 128 * 1000 + 1;
        assertEquals(30123, second.sendData(frame));
        second.release();
    }

    @Test
    public void probeReportsBandwidthInBitsPerSecond() {
        LastmileProbeConfig config = new LastmileProbeConfig();
        config.expectedUplinkBitrate = 512000;
        config.expectedDownlinkBitrate = 1000000;
        config.probeDownlink = false;
        // With probeDownlink false only the uplink is reported: its available bandwidth comes back
        // as the expected 512000 bits per second, and the downlink report stays null.
        assertEquals(0, engine.startLastmileProbeTest(config));
        idle();
        assertNotNull(callback.probeResult);
        assertEquals(512000, callback.probeResult.uplinkReport.availableBandwidth);
        assertNull(callback.probeResult.downlinkReport);
        engine.stopLastmileProbeTest();
    }

    @Test
    public void probeConfigsOutsideTheBitrateRangeAreRefused() {
        LastmileProbeConfig config = new LastmileProbeConfig();
        // An uplink of 99999 is refused with 30003, and so is a null config.
        config.expectedUplinkBitrate = 99999;
        config.expectedDownlinkBitrate = 1000000;
        assertEquals(30003, engine.startLastmileProbeTest(config));
        assertEquals(30003, engine.startLastmileProbeTest(null));
    }

    @Test
    public void aRoleChangeIsReportedOldToNew() {
        engine.joinChannel("token", "role-room", 1);
        idle();
        // The role starts at 0, so setting 1 is reported as 0->1.
        assertEquals(0, engine.setClientRole(1));
        idle();
        assertTrue(callback.events.contains("role 0->1"));
    }
}
