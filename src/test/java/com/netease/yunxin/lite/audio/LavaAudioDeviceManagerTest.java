/*
 * Drives one call's audio routing through the device manager. It starts on the speakerphone with a
 * listener, checks the route that is reported and applied, then sets communication mode. It then
 * stops and checks that the mode is back to normal. The listener records every device reported
 * through onAudioDeviceChanged, so the last entry is the current route. Mode changes run on the
 * manager's own thread, so the test polls the system AudioManager instead of asserting at once.
 */
package com.netease.yunxin.lite.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.netease.yunxin.lite.util.OldVersionCompatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Call audio routing as the engine drives it: create, start on a device, switch, stop. */
@RunWith(RobolectricTestRunner.class)
public class LavaAudioDeviceManagerTest {
    /**
     * Every device the manager reports, in order; only the last entry is read, so earlier reports
     * made while starting do not matter.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final LavaAudioDeviceManager.AudioManagerEvents events = new LavaAudioDeviceManager.AudioManagerEvents() {
        @Override
        public void onAudioDeviceChanged(int device, Set<Integer> available, boolean hasExternalMic) {
            selected.add(device);
        }

        @Override
        public void onAudioModeChange(int mode) {
        }

        @Override
        public void onVolumeChange(int volume, int maxVolume) {
        }
    };

    /** The mode is set on the manager's own audio thread. */
    private static void awaitMode(AudioManager audioManager, int mode) {
        // Polls for up to three seconds, draining the main looper on each pass so posted work can
        // run; on timeout it just returns, and the assertEquals that follows reports the mismatch.
        long deadline = System.currentTimeMillis() + 3000;
        while (audioManager.getMode() != mode && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void aCallRoutesToTheSpeakerAndStopRestoresTheSavedAudioMode() {
        Context app = RuntimeEnvironment.getApplication();
        OldVersionCompatUtil.init(app);
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        LavaAudioDeviceManager manager = LavaAudioDeviceManager.create();
        manager.start(LavaAudioDeviceManager.AudioDevice.SPEAKER_PHONE, false, events,
                AudioManager.AUDIOFOCUS_GAIN, false);
        // Idling the main looper runs the callbacks posted during start before the selected list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LavaAudioDeviceManager.AudioDevice.SPEAKER_PHONE, (int) selected.get(selected.size() - 1));
        assertTrue(audioManager.isSpeakerphoneOn());
        manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        awaitMode(audioManager, AudioManager.MODE_IN_COMMUNICATION);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());

        // MODE_NORMAL is what the AudioManager held before start, so stop is expected to put that
        // saved mode back.
        manager.stop(false);
        shadowOf(Looper.getMainLooper()).idle();
        awaitMode(audioManager, AudioManager.MODE_NORMAL);
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
    }
}
