/*
 * Turns audio device codes, Android audio modes, stream types and focus changes into readable
 * names for logs. It also writes one-line summaries of an audio profile or of the AudioManager's
 * live state. Only the two log methods have side effects; the rest just build strings.
 */
package com.netease.yunxin.lite.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.media.AudioRecordingConfiguration;

import com.netease.lava.webrtc.ContextUtils;
import com.netease.lava.webrtc.Logging;

/** Names of audio devices, modes, streams and focus changes for the log, and state dumps. */
public final class AudioDeviceUtils {
    private AudioDeviceUtils() {
    }

    /**
     * Any code other than the four LavaAudioDeviceManager.AudioDevice constants prints as NONE.
     */
    public static String audioDeviceToString(int device) {
        switch (device) {
            case LavaAudioDeviceManager.AudioDevice.WIRED_HEADSET:
                return "WIRED_HEADSET";
            case LavaAudioDeviceManager.AudioDevice.EARPIECE:
                return "EARPIECE";
            case LavaAudioDeviceManager.AudioDevice.SPEAKER_PHONE:
                return "SPEAKER_PHONE";
            case LavaAudioDeviceManager.AudioDevice.BLUETOOTH:
                return "BLUETOOTH";
            default:
                return "NONE";
        }
    }

    public static String audioDeviceToString(int[] devices) {
        StringBuilder builder = new StringBuilder("[");
        // A null or empty array gives "[]", and EARPIECE then BLUETOOTH gives "[EARPIECE,
        // BLUETOOTH]".
        for (int i = 0; devices != null && i < devices.length; i++) {
            builder.append(i == 0 ? "" : ", ").append(audioDeviceToString(devices[i]));
        }
        return builder.append(']').toString();
    }

    public static String audioModeToString(int mode) {
        switch (mode) {
            case AudioManager.MODE_IN_CALL:
                return "MODE_IN_CALL";
            case AudioManager.MODE_IN_COMMUNICATION:
                return "MODE_IN_COMMUNICATION";
            case AudioManager.MODE_NORMAL:
                return "MODE_NORMAL";
            case AudioManager.MODE_RINGTONE:
                return "MODE_RINGTONE";
            // Unlisted modes keep their number, so MODE_CURRENT prints as MODE_INVALID(-1).
            default:
                return "MODE_INVALID(" + mode + ")";
        }
    }

    public static String streamTypeToString(int streamType) {
        switch (streamType) {
            case AudioManager.STREAM_VOICE_CALL:
                return "STREAM_VOICE_CALL";
            case AudioManager.STREAM_MUSIC:
                return "STREAM_MUSIC";
            case AudioManager.STREAM_RING:
                return "STREAM_RING";
            case AudioManager.STREAM_ALARM:
                return "STREAM_ALARM";
            case AudioManager.STREAM_NOTIFICATION:
                return "STREAM_NOTIFICATION";
            case AudioManager.STREAM_SYSTEM:
                return "STREAM_SYSTEM";
            // Streams outside these six, such as STREAM_DTMF, print as STREAM_INVALID with the raw
            // number.
            default:
                return "STREAM_INVALID(" + streamType + ")";
        }
    }

    public static String audioFocusChangeToString(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                return "AUDIOFOCUS_GAIN";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                return "AUDIOFOCUS_GAIN_TRANSIENT";
            case AudioManager.AUDIOFOCUS_LOSS:
                return "AUDIOFOCUS_LOSS";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                return "AUDIOFOCUS_LOSS_TRANSIENT";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                return "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
            // AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK and AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE are not
            // listed, so they fall through to AUDIOFOCUS_INVALID with their number.
            default:
                return "AUDIOFOCUS_INVALID(" + focusChange + ")";
        }
    }

    public static String audioDeviceInfoToString(AudioDeviceInfo info) {
        // The device type is printed as its raw AudioDeviceInfo number, not a name; a null info
        // gives "null".
        return info == null ? "null" : "{id=" + info.getId() + ", type=" + info.getType() + ", name="
                + info.getProductName() + ", source=" + info.isSource() + "}";
    }

    public static String audioPlaybackConfigurationToString(AudioPlaybackConfiguration configuration) {
        // Only the usage and content type of the attributes are printed, both as numbers.
        return configuration == null ? "null" : "{usage=" + configuration.getAudioAttributes().getUsage()
                + ", content=" + configuration.getAudioAttributes().getContentType() + "}";
    }

    public static String audioRecordingConfigurationToString(AudioRecordingConfiguration configuration) {
        // Prints the client's audio source as a number, along with its audio session ID.
        return configuration == null ? "null" : "{source=" + configuration.getClientAudioSource()
                + ", session=" + configuration.getClientAudioSessionId() + "}";
    }

    public static void logAudioProfile(String tag, int audioMode, int streamType, int audioSource) {
        // Mode and stream are named, but the source stays a raw MediaRecorder.AudioSource number.
        Logging.i(tag, "audio profile: mode=" + audioModeToString(audioMode) + ", stream="
                + streamTypeToString(streamType) + ", source=" + audioSource);
    }

    public static void logAudioState(String tag) {
        Context context = ContextUtils.getApplicationContext();
        // Without an application context, nothing is logged.
        if (context == null) {
            return;
        }
        // Reads the AudioManager's values at call time; nothing is cached between calls.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Logging.i(tag, "audio state: mode=" + audioModeToString(am.getMode()) + ", speakerphone="
                + am.isSpeakerphoneOn() + ", mic muted=" + am.isMicrophoneMute() + ", music active="
                + am.isMusicActive() + ", sco on=" + am.isBluetoothScoOn());
    }
}
