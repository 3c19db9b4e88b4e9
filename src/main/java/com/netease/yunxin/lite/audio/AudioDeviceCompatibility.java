package com.netease.yunxin.lite.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import com.netease.lava.webrtc.ContextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The audio mode, stream and source the engine uses: a call in communication mode plays on the
 * voice-call stream and records from the voice-communication source, anything else on music and
 * the plain mic. Observers hear when a read finds the mode changed.
 */
public final class AudioDeviceCompatibility {
    /** Told the current stream, its volume and the mode when the mode is seen to change. */
    public interface AudioDeviceCompatibilityObserver {
        void onChanged(int streamType, int volume, int mode);
    }

    private static final List<AudioDeviceCompatibilityObserver> OBSERVERS = new CopyOnWriteArrayList<>();
    private static int lastMode = -1;

    private AudioDeviceCompatibility() {
    }

    public static void addObserver(AudioDeviceCompatibilityObserver observer) {
        OBSERVERS.add(observer);
    }

    public static void removeObserver(AudioDeviceCompatibilityObserver observer) {
        OBSERVERS.remove(observer);
    }

    private static AudioManager audioManager() {
        Context context = ContextUtils.getApplicationContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static int getAudioMode() {
        AudioManager am = audioManager();
        int mode = am == null ? AudioManager.MODE_NORMAL : am.getMode();
        if (mode != lastMode) {
            lastMode = mode;
            int stream = streamFor(mode);
            int volume = am == null ? 0 : am.getStreamVolume(stream);
            for (AudioDeviceCompatibilityObserver observer : OBSERVERS) {
                observer.onChanged(stream, volume, mode);
            }
        }
        return mode;
    }

    private static int streamFor(int mode) {
        return mode == AudioManager.MODE_IN_COMMUNICATION || mode == AudioManager.MODE_IN_CALL
                ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }

    public static int getStreamType() {
        return streamFor(getAudioMode());
    }

    public static int getAudioSource() {
        int mode = getAudioMode();
        return mode == AudioManager.MODE_IN_COMMUNICATION || mode == AudioManager.MODE_IN_CALL
                ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC;
    }
}
