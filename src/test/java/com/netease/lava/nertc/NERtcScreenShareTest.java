/*
 * Checks that a screen shared from a second channel reaches the first user as a sub stream
 * carrying its video profile, and that it stops when capture stops. Both channels join
 * screen-room, uid 1 on the engine and uid 2 on the sharer, and the engine is released after the
 * test.
 */
package com.netease.lava.nertc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screen sharing: the shared screen reaches the others in the room as the sub stream. */
@RunWith(RobolectricTestRunner.class)
public class NERtcScreenShareTest {
    private final NERtcEx engine = NERtcEx.getInstance();

    @After
    public void release() {
        engine.release();
    }

    @Test
    public void aSharedScreenReachesTheRoomAtItsProfileUntilStopped() throws Exception {
        RecordingCallback callback = new RecordingCallback();
        engine.init(RuntimeEnvironment.getApplication(), "test-app-key", callback, null);
        engine.joinChannel("token", "screen-room", 1);
        NERtcChannel sharer = engine.createChannel("screen-room");
        sharer.joinChannel("token", 2);
        shadowOf(Looper.getMainLooper()).idle();

        NERtcScreenConfig config = new NERtcScreenConfig();
        config.videoProfile = NERtcVideoConfig.NERtcVideoProfile.HD720P;
        // Without the capture intent the start is refused with 30003; with one it returns 0.
        assertEquals(30003, sharer.startScreenCapture(config, null, null));
        assertEquals(0, sharer.startScreenCapture(config, new Intent(), null));
        assertEquals(0, sharer.enableLoopbackRecording(true, new Intent(), null));
        shadowOf(Looper.getMainLooper()).idle();
        // The event carries the sharer's uid and the configured HD720P profile, and there is no
        // stop event yet.
        assertTrue(callback.events.contains("subStreamStart 2 profile=" + NERtcVideoConfig.NERtcVideoProfile.HD720P));
        assertFalse(callback.events.contains("subStreamStop 2"));

        // Stopping capture reports subStreamStop for uid 2 once the looper is idled.
        sharer.stopScreenCapture();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(callback.events.contains("subStreamStop 2"));
        sharer.release();
    }
}
