/*
 * Tracks whether a Bluetooth headset is connected and drives the Android SCO audio link as a state
 * machine held in state. The concrete manager registers a receiver in start. It then moves between
 * the headset and SCO states as startScoAudio, stopScoAudio, broadcasts and a timeout fire. After
 * each broadcast, and after a timeout that aborts a connect, it asks LavaAudioDeviceManager to
 * re-evaluate devices. start must come first, because every other transition checks state and does
 * nothing from UNINITIALIZED.
 */
package com.netease.yunxin.lite.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.netease.lava.webrtc.Logging;

/**
 * Tracks a Bluetooth headset and its SCO audio link for the audio device manager, which it tells
 * about every change. create() gives the AudioManager-based manager.
 */
public abstract class AbsBluetoothManager {
    /** Headset and SCO link states. */
    public enum State {
        UNINITIALIZED, ERROR, HEADSET_UNAVAILABLE, HEADSET_AVAILABLE, SCO_DISCONNECTING, SCO_CONNECTING, SCO_CONNECTED
    }

    protected static final String TAG = "BluetoothManager";
    protected final Context context;
    protected final LavaAudioDeviceManager audioDeviceManager;
    /**
     * Volatile so that getState sees the latest value from any thread.
     */
    protected volatile State state = State.UNINITIALIZED;
    protected boolean useSco = true;

    protected AbsBluetoothManager(Context context, LavaAudioDeviceManager audioDeviceManager) {
        this.context = context;
        this.audioDeviceManager = audioDeviceManager;
    }

    public static AbsBluetoothManager create(Context context, LavaAudioDeviceManager audioDeviceManager,
                                             int scoTimeoutMs) {
        // The timeout is how long startScoAudio waits for the SCO-connected broadcast, in
        // milliseconds, since it goes to Handler.postDelayed.
        return new ScoBluetoothManager(context, audioDeviceManager, scoTimeoutMs);
    }

    public State getState() {
        return state;
    }

    /** Whether calls should route through the SCO link (else the headset is left to media audio). */
    public void setAudioBlueToothSCO(boolean on) {
        useSco = on;
    }

    public boolean blueToothIsSCO() {
        return useSco;
    }

    public abstract void start();

    public abstract void stop();

    public abstract boolean startScoAudio();

    public abstract void stopScoAudio();

    public abstract void updateDevice();

    /** The AudioManager SCO link over a headset the adapter reports connected. */
    private static final class ScoBluetoothManager extends AbsBluetoothManager {
        private final AudioManager audioManager;
        private final int scoTimeoutMs;
        /**
         * Main-looper handler, so the timeout runs on the same thread as the broadcast receiver,
         * which is registered without a handler.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable scoTimeout = this::onScoTimeout;
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) {
                    // A missing extra is read as an error state, which matches neither branch and
                    // leaves state unchanged.
                    int scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
                    // A connected broadcast counts only while connecting, so a link opened
                    // elsewhere does not move state; when it does count, it also cancels the
                    // timeout.
                    if (scoState == AudioManager.SCO_AUDIO_STATE_CONNECTED && state == State.SCO_CONNECTING) {
                        handler.removeCallbacks(scoTimeout);
                        state = State.SCO_CONNECTED;
                    } else if (scoState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED && state == State.SCO_CONNECTED) {
                        state = State.HEADSET_AVAILABLE;
                    }
                } else {
                    // Other actions are headset connection changes. updateDevice ignores them in
                    // any SCO state, so a headset lost mid-call stays SCO_CONNECTED until the SCO
                    // disconnected broadcast arrives.
                    updateDevice();
                }
                // This runs after every broadcast, even when state did not change.
                audioDeviceManager.updateAudioDeviceState();
            }
        };

        ScoBluetoothManager(Context context, LavaAudioDeviceManager audioDeviceManager, int scoTimeoutMs) {
            super(context, audioDeviceManager);
            this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            this.scoTimeoutMs = scoTimeoutMs;
        }

        private boolean headsetConnected() {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
            try {
                return adapter != null && adapter.isEnabled()
                        && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
            } catch (SecurityException e) {
                // Without Bluetooth permission the query throws, and the headset is then treated
                // as absent rather than failing start or updateDevice.
                Logging.w(TAG, "no Bluetooth permission: " + e.getMessage());
                return false;
            }
        }

        @Override
        public void start() {
            if (state != State.UNINITIALIZED) {
                return;
            }
            IntentFilter filter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
            context.registerReceiver(receiver, filter);
            // This is set before updateDevice, which skips UNINITIALIZED, so the first headset
            // check actually runs.
            state = State.HEADSET_UNAVAILABLE;
            updateDevice();
        }

        @Override
        public void stop() {
            if (state == State.UNINITIALIZED) {
                return;
            }
            // stopScoAudio runs while state is still active, so an open link is closed before the
            // receiver is removed.
            stopScoAudio();
            context.unregisterReceiver(receiver);
            handler.removeCallbacks(scoTimeout);
            state = State.UNINITIALIZED;
        }

        @Override
        public boolean startScoAudio() {
            // It starts only from HEADSET_AVAILABLE. With no headset, or with SCO already
            // connecting or connected, it returns false and does nothing.
            if (state != State.HEADSET_AVAILABLE) {
                return false;
            }
            state = State.SCO_CONNECTING;
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            // If no connected broadcast arrives within scoTimeoutMs, onScoTimeout tears the
            // attempt down.
            handler.postDelayed(scoTimeout, scoTimeoutMs);
            return true;
        }

        @Override
        public void stopScoAudio() {
            if (state != State.SCO_CONNECTING && state != State.SCO_CONNECTED) {
                return;
            }
            handler.removeCallbacks(scoTimeout);
            // SCO_DISCONNECTING lasts only for these few lines, and state returns to
            // HEADSET_AVAILABLE without waiting for a broadcast. A later disconnected broadcast
            // therefore matches nothing.
            state = State.SCO_DISCONNECTING;
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            state = State.HEADSET_AVAILABLE;
        }

        @Override
        public void updateDevice() {
            // The headset check is skipped in SCO states, so a connection broadcast cannot
            // overwrite an active link's state.
            if (state == State.UNINITIALIZED || state == State.SCO_CONNECTING || state == State.SCO_CONNECTED
                    || state == State.SCO_DISCONNECTING) {
                return;
            }
            state = headsetConnected() ? State.HEADSET_AVAILABLE : State.HEADSET_UNAVAILABLE;
        }

        private void onScoTimeout() {
            // The check drops a timeout that fires after the link has already connected or been
            // stopped.
            if (state == State.SCO_CONNECTING) {
                Logging.w(TAG, "SCO connection timed out");
                stopScoAudio();
                audioDeviceManager.updateAudioDeviceState();
            }
        }
    }
}
