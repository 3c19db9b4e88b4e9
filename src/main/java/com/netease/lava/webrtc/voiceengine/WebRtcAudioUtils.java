/*
 * Gives the voice engine the calling thread's identity and a one-line snapshot of the AudioManager
 * state for its log.
 */
package com.netease.lava.webrtc.voiceengine;

import android.content.Context;
import android.media.AudioManager;

import com.netease.lava.webrtc.ContextUtils;
import com.netease.lava.webrtc.Logging;

/** Audio helpers for the voice engine's log. */
public final class WebRtcAudioUtils {
    /**
     * Holds static helpers only, so the class is never instantiated.
     */
    private WebRtcAudioUtils() {
    }

    /** "@[name=..., id=...]" of the calling thread. */
    public static String getThreadInfo() {
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
    }

    public static void logAudioState(String tag) {
        Context context = ContextUtils.getApplicationContext();
        // Before the application context is set, there is nothing to query, so nothing is logged.
        if (context == null) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Logging.d(tag, "Audio State: mode=" + am.getMode() + ", mic muted=" + am.isMicrophoneMute()
                + ", music active=" + am.isMusicActive() + ", speakerphone=" + am.isSpeakerphoneOn());
    }
}
