/*
 * Drives the RTC engine singleton as the call kit does, through init, join, leave and release,
 * while a RecordingCallback collects the callbacks as strings and lists. Callbacks arrive through
 * the main looper, so each check runs idle() first. Because NERtcEx.getInstance() is shared, the
 * @After release returns it to the uninitialised state each test starts from, and the refusal test
 * depends on that.
 */
package com.netease.lava.nertc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import nertcengine.ShadowLiteEngineCenter;
import nertcengine.ShadowNativeLibLoader;

/** The engine as the call kit drives it: NERtcEx.getInstance(), init, join, leave, release. */
@RunWith(RobolectricTestRunner.class)
public class NERtcEngineTest {
    private final NERtcEx engine = NERtcEx.getInstance();
    private final RecordingCallback callback = new RecordingCallback();

    private void init() throws Exception {
        engine.init(RuntimeEnvironment.getApplication(), "test-app-key", callback, null);
    }

    /**
     * Runs every task posted to the main looper, where the engine delivers its callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void release() {
        engine.release();
    }

    @Test
    public void initLoadsTheEngineAndJoinLeaveReachTheCallback() throws Exception {
        init();
        // The shadowed loader records native library names, and the shadowed engine centre keeps
        // the config the engine was created with.
        assertTrue(ShadowNativeLibLoader.loaded().contains("nertc_sdk"));
        assertEquals("test-app-key", ShadowLiteEngineCenter.config().appKey);

        // join returns 0 at once; the callback entry only appears after idling.
        assertEquals(0, engine.joinChannel("token", "room-1", 1001));
        idle();
        assertEquals("join 0 uid=1001", callback.events.get(0));

        assertEquals(0, engine.leaveChannel());
        idle();
        assertTrue(callback.events.contains("leave 0"));

        engine.release();
        // After release the shadowed centre holds no config.
        assertNull(ShadowLiteEngineCenter.config());
    }

    @Test
    public void theEngineConnectionStateReachesTheAppInTheSdkNumbering() throws Exception {
        init();
        // SDK states: 1 disconnected, 3 connected (the engine's own are 0 and 2).
        assertEquals(1, engine.getConnectionState());
        engine.joinChannel("token", "state-room", 7);
        idle();
        assertEquals(3, engine.getConnectionState());
        engine.leaveChannel();
        idle();
        // The callback sees the same two states in order, connected then disconnected.
        assertEquals(Arrays.asList(3, 1), callback.connectionStates);
    }

    @Test
    public void callsBeforeInitAreRefused() {
        // With no init in this test and the previous test's engine released, both calls return
        // 30005.
        assertEquals(30005, engine.joinChannel("token", "room-1", 1001));
        assertEquals(30005, engine.enableLocalAudio(true));
    }

    @Test
    public void joiningTheSameChannelTwiceWithOneUidIsRefused() throws Exception {
        init();
        // Another channel busy in a call of its own, as in its own join, does not hold this join.
        NERtcChannel busy = engine.createChannel("room-3");
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch joined = new CountDownLatch(1);
        boolean[] waitedOut = new boolean[1];
        Thread other = new Thread(() -> {
            synchronized (busy) {
                held.countDown();
                try {
                    waitedOut[0] = !joined.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    waitedOut[0] = true;
                }
            }
        });
        other.start();
        held.await();
        assertEquals(0, engine.joinChannel("token", "room-1", 1001));
        joined.countDown();
        other.join();
        assertFalse(waitedOut[0]);
        // Once the busy channel is released, a second join to room-1 with uid 1001 returns 30004.
        busy.release();
        idle();
        assertEquals(30004, engine.joinChannel("token", "room-1", 1001));
    }

    @Test
    public void anExtraChannelInTheSameRoomIsSeenAsARemoteUser() throws Exception {
        init();
        engine.joinChannel("token", "room-2", 1);
        idle();
        // A second channel in room-2 with uid 2 shows up in the first channel's callback as a
        // remote user joining and, later, leaving.
        NERtcChannel second = engine.createChannel("room-2");
        second.joinChannel("token", 2);
        idle();
        assertTrue(callback.events.contains("userJoined 2"));

        second.leaveChannel();
        idle();
        assertTrue(callback.events.contains("userLeave 2"));
        second.release();
    }

    @Test
    public void parametersSetBeforeInitReachTheEngineAtInit() throws Exception {
        // Parameters set before init are kept and applied at init: the audio auto-subscribe key
        // lands under sdk.auto.subscribe.audio, while an unknown key is passed through as it is.
        NERtcParameters parameters = new NERtcParameters();
        parameters.setBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO, false);
        parameters.set("engine.custom.flag", 7);
        engine.setParameters(parameters);
        init();
        assertFalse(ShadowLiteEngineCenter.parameters().getBoolean("sdk.auto.subscribe.audio"));
        assertTrue(ShadowLiteEngineCenter.passThroughParameters().contains("engine.custom.flag"));
    }
}
