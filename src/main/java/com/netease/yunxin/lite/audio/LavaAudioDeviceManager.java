/*
 * Chooses and applies the audio output route (wired headset, earpiece, speakerphone or Bluetooth)
 * for a call engine on Android, and reports route and volume changes to a listener. start() saves
 * the system mute, speakerphone and mode state on the caller's thread, then queues startInner() on
 * the UI thread as a cancelable task. startInner() creates a private handler thread, requests
 * audio focus, registers the logging callbacks, the volume poller, the Bluetooth manager, the
 * wired-headset receiver and optional proximity tracking, and then runs updateAudioDeviceState().
 * updateAudioDeviceState() is the central step: it rebuilds the available device set, picks a
 * device, starts or stops Bluetooth SCO audio and notifies the listener. stop() cancels pending
 * start and mode tasks and runs stopInner() on the UI thread, which undoes the setup and restores
 * the saved system state; most entry points expect the UI thread.
 */
package com.netease.yunxin.lite.audio;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.media.AudioRecordingConfiguration;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.ContextUtils;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.util.ArrayUtils;
import com.netease.yunxin.lite.util.CancelableTask;
import com.netease.yunxin.lite.util.Compatibility;
import com.netease.yunxin.lite.util.LooperUtils;
import com.netease.yunxin.lite.util.SystemPermissionUtils;
import com.netease.yunxin.lite.util.ThreadUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Route state is changed on the UI thread, while start(), stop() and setMode() read
 * mAudioManagerState from whatever thread calls them, which is why the state, the selected device
 * and the cached tasks are volatile.
 */
public final class LavaAudioDeviceManager {
    /**
     * Route callbacks come from updateAudioDeviceState() on the UI thread; volume callbacks come
     * from the VolumeLogger timer thread.
     */
    public interface AudioManagerEvents {
        /**
         * Receives the applied device, the current available set (the live field, not a copy) and
         * whether a microphone matching the selected device was found.
         */
        void onAudioDeviceChanged(int selectedAudioDevice, Set<Integer> availableAudioDevices, boolean hasExternalMic);

        void onAudioModeChange(int mode);

        /**
         * Gives the raw index and the stream's maximum index, read once when the volume logger
         * starts.
         */
        void onVolumeChange(int volume, int maxVolume);
    }

    /**
     * RUNNING is set early in startInner() and cleared at the top of stopInner();
     * updateAudioDeviceState() does nothing outside RUNNING.
     */
    public enum AudioManagerState {
        UNINITIALIZED,
        RUNNING
    }

    /**
     * Plain int codes shared with native code; NONE means no device has been chosen or applied
     * yet.
     */
    public interface AudioDevice {
        int NONE = 0;
        int WIRED_HEADSET = 1;
        int EARPIECE = 2;
        int SPEAKER_PHONE = 3;
        int BLUETOOTH = 4;
    }

    private static final String TAG = "AudioDeviceManager";

    /**
     * Used as both the initial delay and the repeat period of the volume poll, so the first sample
     * comes five seconds after start.
     */
    private static final int VOLUME_LOGGER_INTERVAL_MS = 5000;

    private final Context mContext;
    private final AudioManager mAudioManager;
    private AbsBluetoothManager mBluetoothManager;
    private WiredHeadsetReceiver mWiredHeadsetReceiver;
    private final VolumeLogger mVolumeLogger;

    private AudioDeviceCallback mAudioDeviceCallback;
    private AudioManagerEvents mAudioManagerEvents;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    private AudioManager.AudioPlaybackCallback mAudioPlaybackCallback;
    private AudioManager.AudioRecordingCallback mAudioRecordingCallback;
    private CallProximityManager mCallProximityManager;

    // cache setAudioMode task
    private volatile CancelableTask setModeTask;
    // cache start task
    private volatile CancelableTask startTask;
    // global sub thread
    private Handler mHandler;

    // saved status
    private int mSavedAudioMode = AudioManager.MODE_INVALID;
    /**
     * Filled by saveAudioStatus() and written back to AudioManager by restoreAudioStatus() when
     * the manager stops.
     */
    private boolean mSavedIsSpeakerPhoneOn = false;
    private boolean mSavedIsMicrophoneMute = false;

    // enhance wired headset status judgement
    private boolean mHasWiredHeadset = false;

    // default audio device
    private int mDefaultAudioDevice = AudioDevice.NONE;

    // volatile audio status
    private volatile AudioManagerState mAudioManagerState;

    /**
     * The device last applied by setAudioDeviceInternal(); it is NONE before the first update and
     * after stop, and getSelectedAudioDevice() falls back to probing outputs while it is NONE.
     */
    private volatile int mSelectedAudioDevice = AudioDevice.NONE;
    /**
     * Explicit choice from selectAudioDevice(); it outranks every automatic rule, is reset to NONE
     * on each start, and is ignored, but kept, while its device is unavailable.
     */
    private int mUserSelectedAudioDevice = AudioDevice.NONE;

    // call proximity
    private boolean mProximityActivated = true;
    /**
     * Replaced with a new set on each update rather than edited, except that a failed SCO start
     * removes BLUETOOTH from it afterwards.
     */
    private Set<Integer> mAudioDevices = new HashSet<>();
    // wired headset hasMic
    private boolean wiredHeadsetHasMic = false;

    // 防止重复打印日志
    private String playbackCallbackConfigPrintLog;
    /**
     * Last logged text of each callback; both are cleared in startInner() so the first report
     * after a start always gets logged.
     */
    private String recordCallbackConfigPrintLog;

    // 尝试重连蓝牙
    private boolean bluetoothTryReconnect;

    /**
     * Polls the ring, voice-call and music volumes on its own Timer thread, logs each change, and
     * forwards a change to the listener only for the stream type currently in use.
     */
    public static class VolumeLogger {
        private static final String THREAD_NAME = "VolumeLogger";
        private Timer timer;
        private final AudioManager audioManager;
        private AudioManagerEvents audioManagerEvents;

        public VolumeLogger(AudioManager audioManager) {
            this.audioManager = audioManager;
        }

        /**
         * The compatibility layer decides which stream is current, so a change in a stream that
         * isn't in use is logged but never reported.
         */
        private void tryNotifyVolumeChange(int streamType, int volume, int maxVolume) {
            final int current = AudioDeviceCompatibility.getStreamType();
            if (current != streamType) {
                // stream type changed
                return;
            }

            // Read once into a local because stop() may null the field from another thread between
            // the check and the call.
            final AudioManagerEvents temp = audioManagerEvents;
            if (temp == null) {
                // stopped
                return;
            }

            temp.onVolumeChange(volume, maxVolume);
        }

        /**
         * Each start builds a new Timer and reads the three maximum volumes once; those maxima are
         * reported unchanged until the next start.
         */
        public void start(AudioManagerEvents audioManagerEvents) {
            timer = new Timer(THREAD_NAME);
            final LogVolumeTask logVolumeTask = new LogVolumeTask(
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_RING),
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

            // Kept so stop() can unregister the same observer instance it added here.
            this.logVolumeTask = logVolumeTask;
            timer.schedule(logVolumeTask, VOLUME_LOGGER_INTERVAL_MS, VOLUME_LOGGER_INTERVAL_MS);
            this.audioManagerEvents = audioManagerEvents;
            // Registering as an observer lets mode or stream-type changes reset the stored
            // volumes, forcing the next tick to report again.
            AudioDeviceCompatibility.addObserver(logVolumeTask);
        }

        /**
         * Removes the observer, cancels the timer thread and drops the listener; a tick already
         * running then finds no listener and sends nothing.
         */
        private void stop() {
            AudioDeviceCompatibility.removeObserver(logVolumeTask);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            audioManagerEvents = null;
        }

        private LogVolumeTask logVolumeTask;
        /**
         * Both a TimerTask polled every interval and a compatibility observer; the stored current
         * volumes are shared between the timer thread and the observer callback.
         */
        public class LogVolumeTask extends TimerTask implements AudioDeviceCompatibility.AudioDeviceCompatibilityObserver {
            private final int maxRingVolume;
            private final int maxVoiceCallVolume;
            private final int maxMusicVolume;
            /**
             * These start at 0, so on the first tick a stream whose volume is 0 counts as
             * unchanged and isn't logged until a reset sets it to -1.
             */
            private int currentRingVolume;
            private int currentVoiceCallVolume;
            private int currentMusicVolume;

            /**
             * Start at -1 so the first onChanged() call always counts as a change and resets the
             * stored volumes.
             */
            private int currentMode = -1;
            private int currentStreamType = -1;

            public LogVolumeTask(
                    int maxRingVolume, int maxVoiceCallVolume, int maxMusicVolume) {
                this.maxRingVolume = maxRingVolume;
                this.maxVoiceCallVolume = maxVoiceCallVolume;
                this.maxMusicVolume = maxMusicVolume;
            }

            /**
             * Compares each stream with the value seen last time; for example, a ring volume of 5
             * against a stored 3 logs "5 (max=…)", stores 5 and reports it if STREAM_RING is the
             * current stream.
             */
            @Override
            public void run() {
                final int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                final int voiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                final int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (ringVolume != this.currentRingVolume) {
                    Logging.i(TAG, "STREAM_RING stream volume: " + ringVolume + " (max=" + maxRingVolume + ")");
                    this.currentRingVolume = ringVolume;

                    tryNotifyVolumeChange(AudioManager.STREAM_RING, ringVolume, maxRingVolume);
                }

                if (voiceCallVolume != this.currentVoiceCallVolume) {
                    Logging.i(TAG, "VOICE_CALL stream volume: " + voiceCallVolume + " (max=" + maxVoiceCallVolume + ")");
                    this.currentVoiceCallVolume = voiceCallVolume;

                    tryNotifyVolumeChange(AudioManager.STREAM_VOICE_CALL, voiceCallVolume, maxVoiceCallVolume);
                }

                if (musicVolume != this.currentMusicVolume) {
                    Logging.i(TAG, "STREAM_MUSIC stream volume: " + musicVolume + " (max=" + maxMusicVolume + ")");
                    this.currentMusicVolume = musicVolume;

                    tryNotifyVolumeChange(AudioManager.STREAM_MUSIC, musicVolume, maxMusicVolume);
                }
            }

            /**
             * Resetting the stored volumes to -1 makes the next tick treat all three streams as
             * changed, so after a switch from music to voice call the listener gets the voice-call
             * volume even if it never moved.
             */
            @Override
            public void onChanged(int streamType, int volume, int mode) {
                if (currentMode != mode || currentStreamType != streamType) {
                    // reset
                    currentMode = mode;
                    currentStreamType = streamType;
                    currentRingVolume = -1;
                    currentVoiceCallVolume = -1;
                    currentMusicVolume = -1;
                }
            }
        }
    }

    /**
     * Entry used from native code; it builds the manager on the application context held by the
     * shared context helper.
     */
    @CalledByNative
    public static LavaAudioDeviceManager create(){
        return new LavaAudioDeviceManager(
                ContextUtils.getApplicationContext()
        );
    }

    public static LavaAudioDeviceManager create(Context context) {
        return new LavaAudioDeviceManager(context);
    }

    /**
     * Must run on the UI thread; it only builds helpers, and nothing is registered with the system
     * until start.
     */
    private LavaAudioDeviceManager(Context context) {
        ThreadUtils.checkIsOnUiThread();
        mContext = context;
        mAudioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));

        mBluetoothManager = AbsBluetoothManager.create(context, this, 12000);
        mWiredHeadsetReceiver = new WiredHeadsetReceiver();

        // A new manager is idle until startInner() flips it to RUNNING.
        mAudioManagerState = AudioManagerState.UNINITIALIZED;
        mVolumeLogger = new VolumeLogger(mAudioManager);
    }

    /**
     * Uses the telephony feature as the test for a built-in earpiece, so devices without telephony
     * never list EARPIECE.
     */
    private boolean hasEarpiece() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * On Marshmallow and later it returns true only when an input device of the matching kind
     * exists (wired headset for WIRED_HEADSET, Bluetooth SCO for BLUETOOTH); on older systems a
     * wired headset uses the mic flag from the plug broadcast and Bluetooth is taken to have a
     * mic. Earpiece or speaker selections always give false.
     */
    private boolean hasExternalMic(int selectedAudioDevice) {
        boolean hasMic = false;
        // In this branch a failed scan returns false even when the plug broadcast reported a
        // microphone.
        if (Compatibility.runningOnMarshmallowOrHigher()) {
            final AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
            for (AudioDeviceInfo audioDeviceInfo : devices) {
                if ((audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        && selectedAudioDevice == AudioDevice.WIRED_HEADSET) ||
                        (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                                && selectedAudioDevice == AudioDevice.BLUETOOTH)) {
                    Logging.i(TAG, "hasExternalMic : " + true + " , selectedAudioDevice: " + AudioDeviceUtils.audioDeviceToString(selectedAudioDevice));
                    return true;
                }
            }
        } else if (selectedAudioDevice == AudioDevice.WIRED_HEADSET) {
            hasMic = wiredHeadsetHasMic;
        } else if (selectedAudioDevice == AudioDevice.BLUETOOTH) {
            hasMic = true;
        }

        Logging.i(TAG, "hasExternalMic : " + hasMic + " , selectedAudioDevice: " + AudioDeviceUtils.audioDeviceToString(selectedAudioDevice));
        return hasMic;
    }

    /**
     * Sampled only once per start; after that, the plug broadcast keeps mHasWiredHeadset current.
     */
    private boolean hasWiredHeadset() {
        return mAudioManager.isWiredHeadsetOn();
    }

    private boolean proximityActivated() {
        return mProximityActivated;
    }

    /**
     * Reflects the route this class applied, not what AudioManager currently reports.
     */
    @CalledByNative
    private boolean isSpeakerPhoneOn() {
        final boolean state = (mSelectedAudioDevice == AudioDevice.SPEAKER_PHONE);
        Logging.w(TAG, "isSpeakerPhoneOn , state :" + state);
        return state;
    }

    /**
     * The flag is read by the proximity manager through shouldActivateProximity().
     */
    public void activateProximity(boolean activated) {
        Logging.i(TAG, "activate proximity :" + activated);
        mProximityActivated = activated;
    }

    /**
     * Acts only when the available set is exactly earpiece plus speaker, meaning no headset or
     * Bluetooth is present. Near switches to the earpiece; far returns to the user choice, or else
     * the default. It calls setAudioDeviceInternal() directly, so listeners aren't told and the
     * user choice is left alone.
     */
    private void onProximitySensorChangedState(boolean near) {
        if (mAudioDevices.size() == 2 && mAudioDevices.contains(AudioDevice.EARPIECE)
                && mAudioDevices.contains(AudioDevice.SPEAKER_PHONE)) {
            Logging.i(TAG, "onProximitySensorChangedState -> near: " + near);
            if (near) {
                // on then select earpiece
                if (mSelectedAudioDevice != AudioDevice.EARPIECE) {
                    setAudioDeviceInternal(AudioDevice.EARPIECE);
                }
            } else {
                // off then reset default
                int toSelected = (mUserSelectedAudioDevice == AudioDevice.NONE ?
                        mDefaultAudioDevice : mUserSelectedAudioDevice);
                if (toSelected != mSelectedAudioDevice) {
                    setAudioDeviceInternal(toSelected);
                }
            }
        } else {
            Logging.i(TAG, "onProximitySensorChangedState -> ignore");
        }
    }

    @SuppressLint("NewApi")
    private void registerAudioDeviceCallback(boolean registered) {
        if (!Compatibility.runningOnMarshmallowOrHigher()) {
            return;
        }

        if (registered) {
            if (mAudioDeviceCallback == null) {
                mAudioDeviceCallback = new AudioDeviceCallback() {
                    @Override
                    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                        Logging.i(TAG, "Audio Devices Added: ");
                        if (addedDevices != null && addedDevices.length != 0) {
                            for (AudioDeviceInfo addedDevice : addedDevices) {
                                Logging.i(TAG, "  " + AudioDeviceUtils.audioDeviceInfoToString(addedDevice));
                            }
                        } else {
                            Logging.i(TAG, "    Devices info is null!!");
                        }
                    }

                    @Override
                    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                        Logging.i(TAG, "Audio Devices Removed: ");
                        if (removedDevices != null && removedDevices.length != 0) {
                            for (AudioDeviceInfo removedDevice : removedDevices) {
                                Logging.i(TAG, "    " + AudioDeviceUtils.audioDeviceInfoToString(removedDevice));
                            }
                        } else {
                            Logging.i(TAG, "    Devices info is null!!");
                        }
                    }
                };

                // mHandler must already exist; startInner() creates the handler thread before it
                // registers anything.
                mAudioManager.registerAudioDeviceCallback(mAudioDeviceCallback, mHandler);
            }
        } else {
            if (mAudioDeviceCallback != null) {
                mAudioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback);
                mAudioDeviceCallback = null;
            }
        }
    }

    /**
     * At most one focus listener is held; AUDIOFOCUS_NONE skips the request entirely, and
     * releasing abandons focus only if a request was made.
     */
    private void registerAudioFocusRequest(boolean requested, int streamType, int audioFocusGain) {
        if (requested) {
            if (audioFocusGain != AudioManager.AUDIOFOCUS_NONE && mAudioFocusChangeListener == null) {
                mAudioFocusChangeListener = focusChange ->
                        Logging.i(TAG, "onAudioFocusChange: " + AudioDeviceUtils.audioFocusChangeToString(focusChange));
                // Uses the stream-based focus request; a refusal is only logged and start
                // continues without focus.
                final int result = mAudioManager.requestAudioFocus(
                        mAudioFocusChangeListener,
                        streamType,
                        audioFocusGain
                );
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    Logging.i(TAG, "Audio focus request granted for " + AudioDeviceUtils.streamTypeToString(streamType));
                } else {
                    Logging.e(TAG, "Audio focus request failed");
                }
            }
        } else {
            if (mAudioFocusChangeListener != null) {
                mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
                mAudioFocusChangeListener = null;
                Logging.i(TAG, "Abandoned audio focus ");
            }
        }
    }

    @SuppressLint("NewApi")
    private void registerAudioPlaybackCallback(boolean registered) {
        if (!Compatibility.runningOnOreoOrHigher()) {
            return;
        }

        if (registered) {
            if (mAudioPlaybackCallback == null) {
                mAudioPlaybackCallback = new AudioManager.AudioPlaybackCallback() {
                    @Override
                    public void onPlaybackConfigChanged(List<AudioPlaybackConfiguration> configs) {
                        // The whole report is built before comparing, so an unchanged list of
                        // configurations is logged once rather than on every callback.
                        String log = " Playback Config Changed: ";
                        for (AudioPlaybackConfiguration playbackConfiguration : configs) {
                            log += "\n";
                            log += AudioDeviceUtils.audioPlaybackConfigurationToString(playbackConfiguration);
                        }
                        // 对比变化，不重复打印
                        if (log.equals(playbackCallbackConfigPrintLog)) {
                            return;
                        }
                        playbackCallbackConfigPrintLog = log;
                        Logging.i(TAG, log);
                    }
                };

                mAudioManager.registerAudioPlaybackCallback(mAudioPlaybackCallback, mHandler);
            }
        } else {
            if (mAudioPlaybackCallback != null) {
                mAudioManager.unregisterAudioPlaybackCallback(mAudioPlaybackCallback);
                mAudioPlaybackCallback = null;
            }
        }
    }

    @SuppressLint("NewApi")
    private void registerAudioRecordingCallback(boolean registered) {
        if (!Compatibility.runningOnNougatOrHigher()) {
            return;
        }

        if (registered) {
            if (mAudioRecordingCallback == null) {
                mAudioRecordingCallback = new AudioManager.AudioRecordingCallback() {
                    @Override
                    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                        String log = " Recording Config Changed: ";
                        for (AudioRecordingConfiguration recordingConfiguration : configs) {
                            log += "\n";
                            log += AudioDeviceUtils.audioRecordingConfigurationToString(recordingConfiguration);
                        }
                        // 对比变化，不重复打印
                        if (log.equals(recordCallbackConfigPrintLog)) {
                            return;
                        }
                        recordCallbackConfigPrintLog = log;
                        Logging.i(TAG, log);
                    }
                };

                mAudioManager.registerAudioRecordingCallback(mAudioRecordingCallback, mHandler);
            }
        } else {
            if (mAudioRecordingCallback != null) {
                mAudioManager.unregisterAudioRecordingCallback(mAudioRecordingCallback);
                mAudioRecordingCallback = null;
            }
        }
    }

    /**
     * Restores mute, then speakerphone, then mode; the mode is skipped while it is still
     * MODE_INVALID, which means no state has been saved yet.
     */
    private void restoreAudioStatus() {
        setMicrophoneMute(mSavedIsMicrophoneMute);
        Logging.i(TAG, "restore setMicrophoneMute done");

        // restore the saved speakerphone state
        setSpeakerphoneOn(mSavedIsSpeakerPhoneOn);
        Logging.i(TAG, "restore setSpeakerphoneOn done");

        // set audio mode
        if (mSavedAudioMode != AudioManager.MODE_INVALID) {
            mAudioManager.setMode(mSavedAudioMode);
        }

        Logging.i(TAG, "restore system audio state[audio mode:" +
                AudioDeviceUtils.audioModeToString(mSavedAudioMode) +
                ", microphone mute:" + mSavedIsMicrophoneMute + "]");
    }

    /**
     * Called from start() on the caller's thread before the start task is queued, so the saved
     * values are the system state from before this manager changed anything.
     */
    private void saveAudioStatus() {
        // Store current audio state so we can restore it when stopped
        mSavedAudioMode = mAudioManager.getMode();
        mSavedIsSpeakerPhoneOn = mAudioManager.isSpeakerphoneOn();
        mSavedIsMicrophoneMute = mAudioManager.isMicrophoneMute();

        Logging.i(TAG, "save system audio state[audio mode:" +
                AudioDeviceUtils.audioModeToString(mSavedAudioMode) +
                ", microphone mute:" + mSavedIsMicrophoneMute +
                ", speakerphone on:" + mSavedIsSpeakerPhoneOn + "]");
    }

    /**
     * Only the speakerphone flag is switched here; headset, earpiece and Bluetooth all turn it
     * off, and Bluetooth audio itself is driven by the SCO steps in updateAudioDeviceState(). Any
     * other value, including NONE, only logs an error, but is still recorded as the selection.
     */
    private void setAudioDeviceInternal(int device) {
        Logging.i(TAG, "setAudioDeviceInternal(device=" + AudioDeviceUtils.audioDeviceToString(device) + ")");

        switch (device) {
            case AudioDevice.SPEAKER_PHONE:
                setSpeakerphoneOn(true);
                break;

            case AudioDevice.WIRED_HEADSET:
            case AudioDevice.EARPIECE:
                setSpeakerphoneOn(false);
                break;

            case AudioDevice.BLUETOOTH:
                setSpeakerphoneOn(false);
                break;

            default:
                Logging.e(TAG, "Invalid audio device selection");
                break;
        }

        mSelectedAudioDevice = device;
    }

    private void setMicrophoneMute(boolean on) {
        // Skips the system call when the mute state already matches.
        if (mAudioManager.isMicrophoneMute() == on) {
            return;
        }

        mAudioManager.setMicrophoneMute(on);
    }

    private void setSpeakerphoneOn(boolean on) {
        // Reads the flag back so the log shows whether the system accepted the change.
        mAudioManager.setSpeakerphoneOn(on);
        Logging.i(TAG, "setSpeakerphoneOn " + on + " ,result -> " + mAudioManager.isSpeakerphoneOn());
    }

    /**
     * Runs on the UI thread from the cached start task and checks cancellation both on entry and
     * at the end, since stop() can cancel it from another thread at any time.
     */
    private void startInner(int initialAudioDevice, boolean useProximitySensor, AudioManagerEvents events, int audioFocusGain, boolean isHFP, CancelableTask task) {
        Logging.i(TAG, "AudioManager start inner , taskId: " + task.getTaskId());
        if (task.isCanceled()) {
            Logging.w(TAG, "AudioManager start inner , but task canceled , taskId: " + task.getTaskId());
            return;
        }

        ThreadUtils.checkIsOnUiThread();
        if (mAudioManagerState == AudioManagerState.RUNNING) {
            Logging.e(TAG, "AudioManager is already active");
            return;
        }

        // If either configuration query throws, start is abandoned before any state changes, so
        // the manager stays UNINITIALIZED.
        if (Compatibility.runningOnOreoOrHigher()) {
            try {
                for (AudioPlaybackConfiguration configuration : mAudioManager.getActivePlaybackConfigurations()) {
                    Logging.i(TAG, "Active Playback: " + AudioDeviceUtils.audioPlaybackConfigurationToString(configuration));
                }
            } catch (Exception ex) {
                Logging.e(TAG, "getActivePlaybackConfigurations exception:" + Log.getStackTraceString(ex));
                return;
            }
        }

        if (Compatibility.runningOnNougatOrHigher()) {
            try {
                for (AudioRecordingConfiguration configuration : mAudioManager.getActiveRecordingConfigurations()) {
                    Logging.i(TAG, "Active Recording: " + AudioDeviceUtils.audioRecordingConfigurationToString(configuration));
                }
            } catch (Exception ex) {
                Logging.e(TAG, "getActiveRecordingConfigurations exception:" + Log.getStackTraceString(ex));
                return;
            }
        }

        // Clears per-session memory so log suppression and Bluetooth reconnect begin fresh.
        playbackCallbackConfigPrintLog = null;
        recordCallbackConfigPrintLog = null;
        bluetoothTryReconnect = false;

        mAudioManagerEvents = events;
        // Set before setup so the updateAudioDeviceState() call further down, which returns early
        // unless RUNNING, actually runs.
        mAudioManagerState = AudioManagerState.RUNNING;

        // quit old thread
        if (mHandler != null) {
            // A handler thread left from an earlier session is quit before a new one replaces it.
            LooperUtils.quitSafely(mHandler);
            mHandler = null;
        }

        // make new thread
        final HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        mHandler = new Handler(thread.getLooper());

        // Has wired headset status
        mHasWiredHeadset = hasWiredHeadset();

        // Focus
        registerAudioFocusRequest(
                true,
                AudioDeviceCompatibility.getStreamType(),
                audioFocusGain
        );

        // Device callback register
        registerAudioDeviceCallback(true);

        // Playback/Recording Callback register
        registerAudioPlaybackCallback(true);
        registerAudioRecordingCallback(true);

        // start volume logger
        mVolumeLogger.start(events);

        // Unmute microphone by default
        setMicrophoneMute(false);

        // Configure initial user selection
        mUserSelectedAudioDevice = AudioDevice.NONE;
        // Both selections are cleared so the first update below picks a device purely from the
        // current hardware and the default.
        mSelectedAudioDevice = AudioDevice.NONE;
        // if null ignore
        // else reuse last ( 需要避免入参丢失 )
        if (mDefaultAudioDevice == AudioDevice.NONE) {
            // A default already set by setDefaultAudioDevice() or an earlier start wins; for
            // example, a default of SPEAKER_PHONE stays even if start passes EARPIECE.
            mDefaultAudioDevice = initialAudioDevice;
        }

        // clear audio devices
        mAudioDevices.clear();
        // start bluetooth and set a2dp
        setAudioBlueToothSCO(isHFP);

        // Start bluetooth manager
        try {
            // A Bluetooth start failure is logged and start continues; the device then only gets
            // the wired, speaker and earpiece routes.
            mBluetoothManager.start();
        } catch (Exception e) {
            Logging.e(TAG, "start bluetooth manager error, reason: " + Log.getStackTraceString(e));
        }

        // First route decision of the session, made before the plug receiver is registered; it
        // also sends the first device notification.
        updateAudioDeviceState();

        // Register receiver for wired headset
        mContext.registerReceiver(mWiredHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        // Proximity changed state
        if (useProximitySensor) {
            // The proximity manager is created once and reused across starts; only tracking is
            // started and stopped.
            if (mCallProximityManager == null) {
                mCallProximityManager = new CallProximityManager(mContext, new CallProximityManager.ProximityDirector() {
                    @Override
                    public void onProximityTrackingChanged(boolean activated) {
                        onProximitySensorChangedState(activated);
                    }

                    @Override
                    public boolean shouldActivateProximity() {
                        return proximityActivated();
                    }
                });
            }

            mCallProximityManager.startTracking();
        }

        Logging.i(TAG, "AudioManager started");
        // print log info
        mHandler.post(() -> {
            // print current audio profile
            final int audioMode = AudioDeviceCompatibility.getAudioMode();
            final int streamType = AudioDeviceCompatibility.getStreamType();
            final int audioSource = AudioDeviceCompatibility.getAudioSource();

            AudioDeviceUtils.logAudioProfile(
                    TAG,
                    audioMode,
                    streamType,
                    audioSource
            );

            // print current audio device state
            AudioDeviceUtils.logAudioState(TAG);
        });
        // A stop() that arrived while this ran has already cancelled the task; tearing down here
        // with an inline restore stops the session from staying RUNNING.
        if (task.isCanceled()) {
            Logging.w(TAG, "AudioManager started , but task canceled ,so call stop taskId:" + task.getTaskId());
            stopInner(false);
        }
    }

    /**
     * Undoes startInner() when RUNNING; switchThread moves the restore of system audio state onto
     * the handler thread instead of this one.
     */
    private void stopInner(boolean switchThread) {
        Logging.i(TAG, "stopInner");
        ThreadUtils.checkIsOnUiThread();
        if (mAudioManagerState != AudioManagerState.RUNNING) {
            Logging.w(TAG, "Trying to stop AudioManager in incorrect state: " + mAudioManagerState);
            return;
        }
        // Cleared first so repeated stops and any later updateAudioDeviceState() calls return at
        // once.
        mAudioManagerState = AudioManagerState.UNINITIALIZED;

        // stop volume logger before restoring the audio state
        mVolumeLogger.stop();
        Logging.i(TAG, "stop volume logger done");

        // 卸载广播接收器
        try {
            // Failures to unregister the plug receiver are logged and ignored so the rest of
            // teardown still runs.
            mContext.unregisterReceiver(mWiredHeadsetReceiver);
        } catch (Exception e) {
            Logging.w(TAG, e.getMessage());
        }

        Logging.i(TAG, "stop unregister receiver done");

        // 停止蓝牙
        try {
            mBluetoothManager.stop();
        } catch (Exception e) {
            Logging.i(TAG, "stop bluetooth error, reason: " + Log.getStackTraceString(e));
        }

        // The stream and gain values are not used on the release path.
        registerAudioFocusRequest(false, 0, AudioManager.AUDIOFOCUS_NONE);
        registerAudioDeviceCallback(false);
        // 停止打印播放/录音的配置
        registerAudioPlaybackCallback(false);
        registerAudioRecordingCallback(false);

        // 停止监听感应器
        if (mCallProximityManager != null) {
            mCallProximityManager.stopTracking();
        }

        // 恢复系统音频状态
        if (switchThread && mHandler != null) {
            // If the handler refuses the post, the saved system state isn't restored and only a
            // log records it.
            if (!mHandler.post(() -> restoreAudioStatus())) {
                Logging.i(TAG, "restoreAudioStatus exec failed.");
            }
        } else {
            restoreAudioStatus();
        }

        // 移除所有的异步任务
        if (mHandler != null) {
            // The handler thread is quit after the restore is queued, and its callbacks are
            // already unregistered above.
            LooperUtils.quitSafely(mHandler);
            mHandler = null;
        }

        // Dropping the listener and selection means getSelectedAudioDevice() probes the hardware
        // again until the next start.
        mAudioManagerEvents = null;
        mSelectedAudioDevice = AudioDevice.NONE;

        Logging.i(TAG, "AudioManager stopped inner");
    }

    /**
     * May be called from any thread: it saves the system state at once, then hands the real work
     * to the UI thread as a cancelable task that stop() can cancel.
     */
    @SuppressWarnings("ConstantConditions")
    @CalledByNative
    public void start(int initialAudioDevice, boolean useProximitySensor, AudioManagerEvents events, int audioFocusGain, boolean isHFP) {
        Logging.i(TAG, "start , defaultAudioDevice: " + initialAudioDevice + " , focusMode: " + audioFocusGain + " , isHFP: " + isHFP);
        if (mAudioManagerState == AudioManagerState.RUNNING) {
            Logging.e(TAG, "AudioManager is already active");
            return;
        }

        saveAudioStatus();

        // The task passes itself into startInner() so that method can test whether stop()
        // cancelled it.
        startTask = new CancelableTask("LavaAudioDeviceManager#start") {
            @Override
            public void action() {
                startInner(initialAudioDevice, useProximitySensor, events, audioFocusGain, isHFP, this);
            }
        };
        ThreadUtils.runOnUiThread(startTask);
    }

    /**
     * The restore flag is set whenever the last start task has not been cancelled yet, whether it
     * is still queued or has already finished.
     */
    @CalledByNative
    public void stop(boolean switchThread) {
        Logging.i(TAG , "stop");
        boolean restore = false;
        if (startTask != null && !startTask.isCanceled()) {
            // add cancel task id
            startTask.cancel();
            Logging.i(TAG, "cancel start taskId :" + startTask.getTaskId());
            restore = true;
        }

        // A pending mode change is cancelled so it can't alter the mode after the saved state
        // comes back.
        if (setModeTask != null) {
            setModeTask.cancel();
        }

        // For example, when start() queued its task but startInner() has not run, the task is
        // cancelled and the state saved by start() is restored right here, since stopInner() would
        // return early.
        if (mAudioManagerState != AudioManagerState.RUNNING) {
            if (restore) {
                // 当停止的时候，如果正在异步start，则需要强制恢复系统音频状态
                restoreAudioStatus();
            }
            Logging.w(TAG, "Trying to stop AudioManager in incorrect state: " + mAudioManagerState + " , restore: " + restore);
            return;
        }

        // The actual teardown runs on the UI thread, which is where startInner() did the setup.
        ThreadUtils.runOnUiThread(new CancelableTask("LavaAudioDeviceManager#stop") {
            @Override
            public void action() {
                stopInner(switchThread);
            }
        });
    }

    /**
     * UI thread only; a device missing from the current set is refused, otherwise it becomes the
     * user choice and the route is recomputed.
     */
    @CalledByNative
    public void selectAudioDevice(int device) {
        ThreadUtils.checkIsOnUiThread();
        Logging.i(TAG, "select audio device:" + AudioDeviceUtils.audioDeviceToString(device));

        if (!mAudioDevices.contains(device)) {
            Logging.e(TAG, "Can not select " + AudioDeviceUtils.audioDeviceToString(device) +
                    " from available " + AudioDeviceUtils.audioDeviceToString(ArrayUtils.toPrimitive(mAudioDevices.toArray(new Integer[0]))));
            return;
        }

        mUserSelectedAudioDevice = device;
        updateAudioDeviceState();
    }

    @CalledByNative
    public void setDefaultAudioDevice(int defaultAudioDevice) {
        ThreadUtils.checkIsOnUiThread();
        switch (defaultAudioDevice) {
            case AudioDevice.WIRED_HEADSET:
            case AudioDevice.BLUETOOTH:
                Logging.e(TAG, "Invalid default audio device selection");
                break;

            case AudioDevice.SPEAKER_PHONE:
                mDefaultAudioDevice = defaultAudioDevice;
                break;

            case AudioDevice.EARPIECE: {
                if (hasEarpiece()) {
                    mDefaultAudioDevice = defaultAudioDevice;
                } else {
                    mDefaultAudioDevice = AudioDevice.SPEAKER_PHONE;
                }
            }
            break;

            default:
                Logging.e(TAG, "Invalid default audio device selection");
                break;
        }

        Logging.i(TAG, "setDefaultAudioDevice(device=" + AudioDeviceUtils.audioDeviceToString(mDefaultAudioDevice) + ")");
        updateAudioDeviceState();
    }

    @CalledByNative
    public void setMode(int audioMode) {
        if (audioMode < AudioManager.MODE_NORMAL || audioMode > AudioManager.MODE_IN_COMMUNICATION) {
            Logging.w(TAG, "setAudioMode invalid" + audioMode);
            return;
        }

        if (setModeTask != null) {
            setModeTask.cancel();
        }

        setModeTask = new CancelableTask("LavaAudioDeviceManager#setModeAsync") {
            @Override
            public void action() {
                // The state is checked when the task runs, not when it is queued, so a stop in
                // between drops the change.
                if (mAudioManagerState != AudioManagerState.RUNNING) {
                    Logging.w(TAG, "dynamic set audio mode in incorrect state: " + mAudioManagerState + " , mode: " + AudioDeviceUtils.audioModeToString(audioMode));
                    return;
                }

                if (isCanceled()) {
                    Logging.w(TAG, "dynamic set audio mode but cancel , mode: " + AudioDeviceUtils.audioModeToString(audioMode));
                    return;
                }

                mAudioManager.setMode(audioMode);
                Logging.w(TAG, "dynamic set audio mode: " + AudioDeviceUtils.audioModeToString(audioMode) + "  done");
            }
        };

        // Before start, or after stop, there's no handler, so the task runs on the caller's thread
        // and usually stops at the state check.
        if (mHandler != null) {
            mHandler.post(setModeTask);
        } else {
            setModeTask.run();
        }
    }

    @CalledByNative
    public void setAudioBlueToothSCO(boolean on) {
        if (mBluetoothManager == null) {
            Logging.w(TAG, "setAudioBlueToothSCO but NPL: " + on);
            return;
        }

        boolean retry_schedule = false;
        if (on && !SystemPermissionUtils.checkBluetoothScoConnectPermission(mContext)) {
            Logging.e(TAG, "setAudioBlueToothSCO no permission");
            on = false;
        }

        // For example, when Bluetooth is the selected device and currently in SCO, a false request
        // differs from the current mode, so the route is rebuilt afterwards to keep playback on
        // Bluetooth.
        if (mSelectedAudioDevice == AudioDevice.BLUETOOTH && (on != mBluetoothManager.blueToothIsSCO())) {
            retry_schedule = true;
        }

        mBluetoothManager.setAudioBlueToothSCO(on);

        if (retry_schedule) {
            //恢复会话使用蓝牙播放
            reconnectBlueTooth();
        }

        Logging.i(TAG, "setAudioBlueToothSCO: " + on + " , re start: " + retry_schedule);
    }

    /**
     * True when the Bluetooth manager is not in SCO mode; false when there is no manager.
     */
    public boolean isBlueToothInA2DP() {
        if (mBluetoothManager != null) {
            return !mBluetoothManager.blueToothIsSCO();
        }
        return false;
    }

    /**
     * UI thread only; the flag lasts for a single update pass, forcing a device refresh, an SCO
     * start and a notification even when the route hasn't changed.
     */
    @CalledByNative
    public void reconnectBlueTooth() {
        ThreadUtils.checkIsOnUiThread();
        // try reconnect
        bluetoothTryReconnect = true;
        updateAudioDeviceState();
        bluetoothTryReconnect = false;
    }

    /**
     * Steps, in order: refresh Bluetooth, build the available set, pick a device, compute SCO
     * start or stop, apply the route, run the SCO action, then notify. Picking prefers the user
     * choice, then a wired headset, then Bluetooth, then the default. Returns early unless RUNNING
     * and must then be on the UI thread.
     */
    public void updateAudioDeviceState() {
        if (mAudioManagerState != AudioManagerState.RUNNING) {
            Logging.w(TAG, "updateAudioDeviceState , but state is :" + mAudioManagerState);
            return;
        }

        ThreadUtils.checkIsOnUiThread();

        Logging.i(TAG, "updateAudioDeviceState current device status: wired headset=" + mHasWiredHeadset
                + ", reconnect=" + bluetoothTryReconnect
                + ", bluetooth state=" + mBluetoothManager.getState()
                + ", available=" + AudioDeviceUtils.audioDeviceToString(ArrayUtils.toPrimitive(mAudioDevices.toArray(new Integer[0])))
                + ", pre worked=" + AudioDeviceUtils.audioDeviceToString(mSelectedAudioDevice)
                + ", user selected=" + AudioDeviceUtils.audioDeviceToString(mUserSelectedAudioDevice));

        // A reconnect request is dropped when the Bluetooth manager has fallen back to
        // UNINITIALIZED, as no headset remains to reconnect.
        if (bluetoothTryReconnect
                && mBluetoothManager.getState() == AbsBluetoothManager.State.UNINITIALIZED) {
            // bluetooth have disconnected, ignore reconnect
            bluetoothTryReconnect = false;
        }

        // The Bluetooth device state is refreshed in these states or on reconnect, before the
        // state is read for the decisions below.
        if (mBluetoothManager.getState() == AbsBluetoothManager.State.HEADSET_AVAILABLE
                || mBluetoothManager.getState() == AbsBluetoothManager.State.HEADSET_UNAVAILABLE
                || mBluetoothManager.getState() == AbsBluetoothManager.State.SCO_DISCONNECTING
                || bluetoothTryReconnect
        ) {
            try {
                mBluetoothManager.updateDevice();
            } catch (Exception e) {
                Logging.e(TAG, "update device error, reason: " + Log.getStackTraceString(e));
            }
        }

        // Bluetooth counts as available while SCO is connected or connecting, or a headset is
        // present; a wired headset replaces the speaker and earpiece entries rather than joining
        // them.
        final Set<Integer> newAudioDevices = new HashSet<>();
        if (mBluetoothManager.getState() == AbsBluetoothManager.State.SCO_CONNECTED
                || mBluetoothManager.getState() == AbsBluetoothManager.State.SCO_CONNECTING
                || mBluetoothManager.getState() == AbsBluetoothManager.State.HEADSET_AVAILABLE) {
            newAudioDevices.add(AudioDevice.BLUETOOTH);
        }

        if (mHasWiredHeadset) {
            newAudioDevices.add(AudioDevice.WIRED_HEADSET);
        } else {
            newAudioDevices.add(AudioDevice.SPEAKER_PHONE);
            if (hasEarpiece()) {
                newAudioDevices.add(AudioDevice.EARPIECE);
            }
        }

        // A change in the set alone is enough to apply and report again, even when the chosen
        // device stays the same.
        boolean audioDeviceSetUpdated = !mAudioDevices.equals(newAudioDevices);
        mAudioDevices = newAudioDevices;

        // Only this local copy is cleared below, so the stored user choice comes back into force
        // when its device reappears.
        int userSelectedAudioDevice = mUserSelectedAudioDevice;
        // 选中了蓝牙设备但是蓝牙不可用时，清除选择
        if (userSelectedAudioDevice == AudioDevice.BLUETOOTH
                && (mBluetoothManager.getState() == AbsBluetoothManager.State.HEADSET_UNAVAILABLE
                || mBluetoothManager.getState() == AbsBluetoothManager.State.UNINITIALIZED)) {
            userSelectedAudioDevice = AudioDevice.NONE;
        }

        // 选中了有线设备但是有线设备状态是关闭时，默认认为是改成其它
        if (!mHasWiredHeadset && mUserSelectedAudioDevice == AudioDevice.WIRED_HEADSET) {
            userSelectedAudioDevice = AudioDevice.NONE;
        }

        // keep the same default device
        int newAudioDevice = mDefaultAudioDevice;
        // if have user selected device use it
        if (userSelectedAudioDevice != AudioDevice.NONE) {
            newAudioDevice = userSelectedAudioDevice;
        } else if (mHasWiredHeadset) {
            newAudioDevice = AudioDevice.WIRED_HEADSET;
        } else if (mBluetoothManager.getState() != AbsBluetoothManager.State.HEADSET_UNAVAILABLE
                && mBluetoothManager.getState() != AbsBluetoothManager.State.UNINITIALIZED) {
            // no user selection and bluetooth is available
            newAudioDevice = AudioDevice.BLUETOOTH;
        }

        // Check for status for bluetooth
        // connected(connect sco audio) -> disconnected(need disconnect sco audio)
        final boolean needStopScoAudio =
                (mBluetoothManager.getState() == AbsBluetoothManager.State.SCO_CONNECTED
                        || mBluetoothManager.getState() == AbsBluetoothManager.State.SCO_CONNECTING)
                        && (newAudioDevice != AudioDevice.NONE && newAudioDevice != AudioDevice.BLUETOOTH);
        // SCO is started only from HEADSET_AVAILABLE, when Bluetooth or no device was chosen.
        final boolean needStartScoAudio =
                mBluetoothManager.getState() == AbsBluetoothManager.State.HEADSET_AVAILABLE
                        && (newAudioDevice == AudioDevice.NONE || newAudioDevice == AudioDevice.BLUETOOTH);

        Logging.i(TAG, "updateAudioDeviceState bluetooth audio: start=" + needStartScoAudio +
                ", stop=" + needStopScoAudio +
                ", state=" + mBluetoothManager.getState() +
                ", userSelectedRet=" + AudioDeviceUtils.audioDeviceToString(userSelectedAudioDevice));

        // Now that the state of which bluetooth SCO audio should be available has been determined
        // notify system of the change or start/stop the audio if need
        final boolean audioDeviceChanged =
                (newAudioDevice != mSelectedAudioDevice || audioDeviceSetUpdated);
        if (audioDeviceChanged) {
            setAudioDeviceInternal(newAudioDevice);
            Logging.i(TAG, "updateAudioDeviceState new device status: available=" +
                    AudioDeviceUtils.audioDeviceToString(ArrayUtils.toPrimitive(mAudioDevices.toArray(new Integer[0]))) + " , selected=" +
                    AudioDeviceUtils.audioDeviceToString(newAudioDevice));
        }

        if (needStopScoAudio) {
            try {
                // After stopping SCO the device state is refreshed, so later calls see the new
                // Bluetooth state.
                mBluetoothManager.stopScoAudio();
                mBluetoothManager.updateDevice();
            } catch (Exception e) {
                Logging.e(TAG, "update device error, reason: " + Log.getStackTraceString(e));
            }
        }

        if (bluetoothTryReconnect || needStartScoAudio) {
            try {
                // A failed SCO start removes Bluetooth from the set just published, so the
                // notification below and selectAudioDevice() no longer offer it, while the
                // selected device may still read BLUETOOTH.
                if (!mBluetoothManager.startScoAudio()) {
                    mAudioDevices.remove(AudioDevice.BLUETOOTH);
                }
            } catch (Exception e) {
                Logging.e(TAG, "start sco audio error, reason: " + Log.getStackTraceString(e));
            }
        }

        // A reconnect onto Bluetooth forces a notification even when neither the device nor the
        // set changed.
        final boolean bluetoothReconnected = (newAudioDevice == AudioDevice.BLUETOOTH) && bluetoothTryReconnect;
        if (audioDeviceChanged || bluetoothReconnected) {
            // The reported mic flag is checked against the newly chosen device, which is also the
            // one just applied whenever the route changed.
            if (mAudioManagerEvents != null) {
                // Notify a listening client that audio device has been changed.
                mAudioManagerEvents.onAudioDeviceChanged(mSelectedAudioDevice, mAudioDevices, hasExternalMic(newAudioDevice));
            }
        }

        Logging.i(TAG, "updateAudioDeviceState done");
    }

    /**
     * UI thread only; returns a read-only snapshot, so later updates don't show through it.
     */
    public Set<Integer> getAudioDevices() {
        ThreadUtils.checkIsOnUiThread();
        return Collections.unmodifiableSet(new HashSet<>(mAudioDevices));
    }

    @CalledByNative
    public int getSelectedAudioDevice() {
        ThreadUtils.checkIsOnUiThread();
        // select after set audio device func
        if (mSelectedAudioDevice != AudioDevice.NONE) {
            return mSelectedAudioDevice;
        }

        // not selected yet: derive from the current output devices
        boolean hasWires = false;
        boolean hasBlueTooth = false;
        // Below Marshmallow no outputs are scanned, so the answer is the default or the speaker.
        if (Compatibility.runningOnMarshmallowOrHigher()) {
            final AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo deviceInfo : devices) {
                switch (deviceInfo.getType()) {
                    case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                        hasWires = true;
                        break;

                    case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                        hasBlueTooth = true;
                        break;

                    default:
                        break;
                }
            }
        }

        // This probe also overwrites the wired-headset flag used by the next route update, and on
        // older systems it always writes false.
        mHasWiredHeadset = hasWires;
        if (hasWires) {
            return AudioDevice.WIRED_HEADSET;
        }

        if (hasBlueTooth) {
            return AudioDevice.BLUETOOTH;
        }

        if (mDefaultAudioDevice != AudioDevice.NONE) {
            return mDefaultAudioDevice;
        }

        return AudioDevice.SPEAKER_PHONE;
    }

    // Receiver for wired headset intent broadcasts.
    public class WiredHeadsetReceiver extends BroadcastReceiver {
        /**
         * These match the "state" and "microphone" extras of the headset plug broadcast: 0 means
         * unplugged or no mic, and 1 means plugged or with mic.
         */
        private static final int STATE_UNPLUGGED = 0;
        private static final int STATE_PLUGGED = 1;
        private static final int HAS_NO_MIC = 0;
        private static final int HAS_MIC = 1;

        private WiredHeadsetReceiver() {}

        /**
         * The plug broadcast is sticky, so a copy arrives right after registration and sets the
         * headset state at start; missing extras count as unplugged with no mic.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            final int state = intent.getIntExtra("state", STATE_UNPLUGGED);
            final int mic = intent.getIntExtra("microphone", HAS_NO_MIC);
            final String name = intent.getStringExtra("name");

            // 记录广播状态
            Logging.i(TAG, "WiredHeadsetReceiver.onReceive: " + "a=" + intent.getAction()
                    + ", s=" + (state == STATE_UNPLUGGED ? "unplugged" : "plugged")
                    + ", m=" + (mic == HAS_MIC ? "mic" : "no mic")
                    + ", n=" + name
                    + ", sb=" + isInitialStickyBroadcast());

            // set has wired headset
            mHasWiredHeadset = (state == STATE_PLUGGED);

            // set has ext mic
            wiredHeadsetHasMic = (state == STATE_PLUGGED) && (mic == HAS_MIC);

            // Recomputes the route with the new headset state; outside RUNNING the call returns at
            // once.
            updateAudioDeviceState();
        }
    }
}
