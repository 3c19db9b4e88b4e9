/*
 * Captures audio that other apps are playing, using Android playback capture on versions above P,
 * and hands it in 10 ms chunks to a native peer and an optional Java listener. initRecording gets
 * a MediaProjection from the static intent callback, sizes a direct buffer whose address is cached
 * by native code, and builds a filtered AudioRecord. startRecording starts that record and spawns
 * an AudioLoopBackThread, which reads into the shared buffer until stopRecording clears its flag,
 * joins it and releases resources. Callbacks and the mute flag are static, so every instance
 * shares them.
 */
package com.netease.lava.webrtc.voiceengine;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.netease.lava.webrtc.ContextUtils;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.ThreadUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.annotation.Nullable;

public class WebRtcAudioLoopBack {
  private static final boolean DEBUG = false;

  private static final String TAG = "WebRtcAudioLoopBack";

  // Default audio data format is PCM 16 bit per sample.
  private static final int BITS_PER_SAMPLE = 16;

  // Requested size of each recorded buffer provided to the client.
  private static final int CALLBACK_BUFFER_SIZE_MS = 10;

  // Average number of callbacks per second.
  private static final int BUFFERS_PER_SECOND = 1000 / CALLBACK_BUFFER_SIZE_MS;

  /**
   * Multiplier on AudioRecord.getMinBufferSize; the record's internal buffer is the larger of that
   * product and one 10 ms chunk.
   */
  private static final int BUFFER_SIZE_FACTOR = 2;
  // The AudioLoopBackThread is allowed to wait for successful call to join()
  // but the wait times out after this amount of time.
  private static final long AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS = 2000;


  // Native functions called by JNI.
  private native void nativeCacheDirectBufferAddress(ByteBuffer byteBuffer, long nativeAudioLoopBack);
  /**
   * Tells native code how many bytes were just written into the buffer whose address it cached;
   * the loop thread passes 0 as the sample rate.
   */
  private native void nativeDataIsRecorded(int bytes, long nativeAudioLoopBack, int sampleRate);

  // Supplies the media projection used for playback capture.
  public interface WebRtcAudioLoopBackIntentCallback {
    public MediaProjection onWebRtcAudioLoopBackNeedIntent();
    public void stopAudioLoopBack();
  }

  // Notified about state changes and errors of the loop back recording.
  public interface WebRtcAudioLoopBackStateCallback {
    public void onWebRtcAudioLoopBackOpened();
    public void onWebRtcAudioLoopBackClosed();
    public void onWebRtcAudioLoopBackInitError(String errorMsg);
    public void onWebRtcAudioLoopBackError(String errorMsg);
  };

  // Audio thread which keeps reading captured playback audio and feeds it to the
  // native counterpart and to the samples callback.
  public class AudioLoopBackThread extends Thread {
    /**
     * Volatile because stopThread writes it from another thread while run() polls it once per
     * chunk.
     */
    private volatile boolean keepAlive = true;

    public AudioLoopBackThread(String name) {
      super(name);
      reset();
      try {
        // The constructor runs on the caller's thread, so this prepares a Looper for the caller,
        // not for the new thread; if the caller already has one, prepare throws and the exception
        // is only printed.
        Looper.prepare();
        handler = new Handler(Looper.myLooper());
      } catch (Exception e) {
        e.printStackTrace();
        }
    }

    public void reset() {
    }

    private Handler handler;
    @Override
    public void run() {
      Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
      Logging.d(TAG, "AudioLoopBackThread" + WebRtcAudioUtils.getThreadInfo());
      long lastTime = System.nanoTime();

      // Audio recording has started and the client has been notified.
      reportWebRtcAudioLoopBackOpened();

      // Loop until someone calls stopThread() and |keepAlive| becomes false.
      while (keepAlive) {
          // Read data from the audio buffer and send it to the native layer;
          // the data is replaced by silence while the microphone is muted.
          int bytesRead;
          if (audioRecord != null) {
              // A ByteBuffer read in the default blocking mode waits for capacity bytes, so a
              // normal result equals the capacity.
              bytesRead = audioRecord.read(byteBuffer, byteBuffer.capacity());
          } else {
              // -3 equals AudioRecord.ERROR_INVALID_OPERATION, so a missing record takes the error
              // branch below and ends the loop with a run-time error report.
              bytesRead = -3;
          }
          // Only full chunks are forwarded; short reads and other error codes are logged and the
          // loop retries, and only ERROR_INVALID_OPERATION stops it.
          if (bytesRead == byteBuffer.capacity()) {
          if (microphoneMute) {
            // clear() resets the position to 0 so the put overwrites the whole capacity with
            // emptyBytes, which is zero-filled at allocation, sending silence instead of captured
            // audio.
            byteBuffer.clear();
            byteBuffer.put(emptyBytes);
          }
              // It's possible we've been shutdown during the read, and stopRecording() tried and
              // failed to join this thread. To be a bit safer, try to avoid calling any native methods
              // in case they've been unregistered after stopRecording() returned.
              if (this.keepAlive) {
                  nativeDataIsRecorded(bytesRead, nativeAudioLoopBack, 0);
              }
              if (audioSamplesReadyCallback != null) {
                  // Copies exactly capacity bytes into a new array, so the listener's data is not
                  // overwritten by the next read into the shared buffer.
                  byte[] bs = Arrays.copyOf(byteBuffer.array(), byteBuffer.capacity());
                  audioSamplesReadyCallback.onWebRtcAudioLoopBackSamplesReady(new AudioSamples(audioRecord, bs));
              }
          } else {
            String errorMessage = "AudioRecord.read failed: " + bytesRead;
            Logging.e(TAG, errorMessage);
            if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
              keepAlive = false;
              reportWebRtcAudioLoopBackError(errorMessage);
            }
          }
      }


      // The record is stopped here on the loop thread after it exits, not by stopThread.
      try {
        if (audioRecord != null) {
          audioRecord.stop();
        }
      } catch (IllegalStateException e) {
        Logging.e(TAG, "AudioRecord.stop failed: " + e.getMessage());
      }
        // Teardown order: the intent callback is told to stop the loop back, then the closed state
        // is reported.
        intentCallback.stopAudioLoopBack();
        reportWebRtcAudioLoopBackClosed();


    }

    // Stops the inner thread loop; the thread itself calls AudioRecord.stop().
    // Does not block the calling thread.
    public void stopThread() {
      // Only clears the flag; the loop notices it after the current blocking read returns.
      Logging.d(TAG, "stopThread");
      keepAlive = false;
    }
  }

  /**
   * Immutable snapshot of one chunk; format, channel count and sample rate are read from the
   * AudioRecord when the snapshot is made.
   */
  public static class AudioSamples {
    private final int audioFormat;
    private final int channelCount;
    private final int sampleRate;
    private final byte[] data;

      private AudioSamples(AudioRecord audioRecord,byte[] data) {
      this.audioFormat = audioRecord.getAudioFormat();
      this.channelCount = audioRecord.getChannelCount();
      this.sampleRate = audioRecord.getSampleRate();
      this.data = data;
    }

    public int getAudioFormat() {
      return audioFormat;
    }

    public int getChannelCount() {
      return channelCount;
    }

    public byte[] getData() {
      return data;
    }

    public int getSampleRate() {
      return sampleRate;
    }
  }

  /** Called when new audio samples are ready. */
  public static interface WebRtcAudioLoopBackSamplesReadyCallback {
      void onWebRtcAudioLoopBackSamplesReady(AudioSamples samples);
  }

  private int channelCountToConfiguration(int channels) {
    // Any count other than 1 maps to stereo, e.g. 1 gives mono while 2 or 6 give stereo.
    return (channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
  }

  // Constructor.
  public WebRtcAudioLoopBack(long nativeAudioRecord) {
    Logging.d(TAG, "ctor" + WebRtcAudioUtils.getThreadInfo());
    this.nativeAudioLoopBack = nativeAudioRecord;
    reTryCnt = 10;
  }

  /**
   * Returns frames per 10 ms chunk on success, 0 without doing anything on P or older, and -1 on
   * failure. Example: 48000 Hz stereo gives 480 frames, 4 bytes per frame and a 1920-byte buffer.
   */
  private int initRecording(int sampleRate, int channels) {
      try {
          if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
          // audioRecord is nulled only by releaseAudioResources, so a second init must come after
          // stopRecording or a failed init.
          if (audioRecord != null) {
              reportWebRtcAudioLoopBackInitError("InitRecording called twice without StopRecording.");
              return -1;
          }
          // The static intent callback must be set before this call; the projection it returns
          // authorizes the playback capture.
          mediaProjectionPermissionResultData = intentCallback.onWebRtcAudioLoopBackNeedIntent();
          if (mediaProjectionPermissionResultData == null) {
              Logging.e(TAG, "error mediaProjectionPermissionResultData");
              return -1;
          }
          Logging.d(TAG, "(sampleRate=" + sampleRate + ", channels=" + channels + ")");
          // A dedicated HandlerThread supplies the looper on which projection callback events are
          // delivered.
          thread = new HandlerThread("audio_loop_handler");
          thread.start();
          handler = new Handler(thread.getLooper());
          mediaProjectionPermissionResultData.registerCallback(mCallback, handler);
          final int bytesPerFrame = channels * (BITS_PER_SAMPLE / 8);
          final int framesPerBuffer = sampleRate / BUFFERS_PER_SECOND;

          if (intentCallback == null) {
              return -1;
          }

          final int bufferSizeInBytes = framesPerBuffer * bytesPerFrame;
          byteBuffer = ByteBuffer.allocateDirect(bufferSizeInBytes);
          Logging.d(TAG, "byteBuffer.capacity: " + byteBuffer.capacity());
          emptyBytes = new byte[byteBuffer.capacity()];
          // Native code reads the chunk straight from this direct buffer, so it must not be
          // replaced while the loop thread is running.
          nativeCacheDirectBufferAddress(byteBuffer, nativeAudioLoopBack);

          final int channelConfig = channelCountToConfiguration(channels);
          int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
          if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
              reportWebRtcAudioLoopBackInitError(
                      "AudioRecord.getMinBufferSize failed: " + minBufferSize);
              releaseAudioResources();
              return -1;
          }
          Logging.d(TAG, "AudioRecord.getMinBufferSize:" + minBufferSize);


          // Example: a minimum of 3840 bytes gives max(7680, 1920) = 7680 bytes.
          int bufferSize = Math.max(BUFFER_SIZE_FACTOR * minBufferSize, byteBuffer.capacity());
          Logging.d(TAG, "bufferSizeInBytes: " + bufferSize);

          AudioPlaybackCaptureConfiguration.Builder builder = new AudioPlaybackCaptureConfiguration.Builder(mediaProjectionPermissionResultData);
          AudioManager audioManager = (AudioManager) ContextUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
          // Only playback with these usages is captured.
          builder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
          builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
          builder.addMatchingUsage(AudioAttributes.USAGE_ASSISTANT);
          builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
          // Excluding this process's uid keeps the app's own playback out of the capture.
          builder.excludeUid(android.os.Process.myUid());
          // Below S the signalling usage is excluded too; voice communication, notifications and
          // alarms are excluded on every version.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
              builder.excludeUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING);
          }
          builder.excludeUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION);
          builder.excludeUsage(AudioAttributes.USAGE_NOTIFICATION);
          builder.excludeUsage(AudioAttributes.USAGE_ALARM);
          AudioPlaybackCaptureConfiguration arc = builder.build();

          AudioRecord.Builder audioRecordBuilder = new AudioRecord.Builder().setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(sampleRate).setChannelMask(channelConfig).build()).setAudioPlaybackCaptureConfig(arc).setBufferSizeInBytes(bufferSize);
          // The audio mode is forced to MODE_NORMAL while the record is built and restored in
          // finally even if build throws; the SCO state seen here is used later by startRecording.
          int cacheMode = audioManager.getMode();
          isSCOon = audioManager.isBluetoothScoOn();
          audioManager.setMode(AudioManager.MODE_NORMAL);
          try {
              audioRecord = audioRecordBuilder.build();
          } finally {
              audioManager.setMode(cacheMode);
          }

          // A record that failed to initialize reports an error and releases everything, so init
          // can be attempted again.
          if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {

              reportWebRtcAudioLoopBackInitError("Failed to create a new AudioRecord instance");
              releaseAudioResources();
              return -1;
          }
          logMainParameters();
          logMainParametersExtended();
          return framesPerBuffer;
      }
          return 0;
    } catch (Exception e) {

      // On any exception resources are released and the static projection callback's onStop is
      // invoked directly; that callback must already be set through setMediaProjectionCallback.
      reportWebRtcAudioLoopBackInitError("AudioRecord ctor error: " + e.getMessage());
      releaseAudioResources();
        mCallback.onStop();
      return -1;
    }
  }

  private void logMainParameters() {
    Logging.d(TAG, "AudioLoopBack: "
            + "session ID: " + audioRecord.getAudioSessionId() + ", "
            + "channels: " + audioRecord.getChannelCount() + ", "
            + "sample rate: " + audioRecord.getSampleRate());
  }

  private void logMainParametersExtended() {
      Logging.d(TAG, "AudioRecord: "
            + "buffer size in frames: " + audioRecord.getBufferSizeInFrames());
  }

  /**
   * Undoes initRecording in reverse: releases the record, unregisters the projection callback and
   * quits the handler looper; release exceptions are swallowed so the later steps still run.
   */
  private void releaseAudioResources() {
    Logging.d(TAG, "releaseAudioResources");
    try {
      if (audioRecord != null) {
        audioRecord.release();
        audioRecord = null;
      }
    }catch (Exception e){

  }
      if (mediaProjectionPermissionResultData != null) {
          mediaProjectionPermissionResultData.unregisterCallback(mCallback);
      }
    if(handler != null){
        // handler was built on thread's looper, so this and thread.quit() both end the same
        // looper.
        handler.getLooper().quit();
    }
    if(thread != null){
        thread.quit();
    }
  }

  private void reportWebRtcAudioLoopBackInitError(String errorMessage) {
    // Logs plus the shared audio state, then forwards to the state callback only if one is set.
    Logging.e(TAG, "Init recording error: " + errorMessage);
    WebRtcAudioUtils.logAudioState(TAG);
    if (stateCallback != null) {
      stateCallback.onWebRtcAudioLoopBackInitError(errorMessage);
    }
  }

  private void reportWebRtcAudioLoopBackError(String errorMessage) {
    Logging.e(TAG, "Run-time recording error: " + errorMessage);
    WebRtcAudioUtils.logAudioState(TAG);
    if (stateCallback != null) {
      stateCallback.onWebRtcAudioLoopBackError(errorMessage);
    }
  }

  private void reportWebRtcAudioLoopBackOpened() {
    // Called from the loop thread before its first read.
    Logging.d(TAG, "opened");
    if (stateCallback != null) {
      stateCallback.onWebRtcAudioLoopBackOpened();
    }
  }

  private void reportWebRtcAudioLoopBackClosed() {
    // Called from the loop thread after the record has been stopped.
    Logging.d(TAG, "closed");
    if (stateCallback != null) {
      stateCallback.onWebRtcAudioLoopBackClosed();
    }
  }

  /** Public API */
  public static void setIntentCallback(WebRtcAudioLoopBackIntentCallback intentCallbackCb) {
    Logging.d(TAG, "Set Intent callback");
    // Static and shared by all instances; initRecording and the loop thread's teardown both call
    // into it.
    WebRtcAudioLoopBack.intentCallback = intentCallbackCb;
  }
   public static void setOnAudioSamplesReady(WebRtcAudioLoopBackSamplesReadyCallback audioSamplesReadyCallbackCb) {
   // Static; while null the loop thread skips the per-chunk copy.
   audioSamplesReadyCallback = audioSamplesReadyCallbackCb;
   }
   public static void setStateCallback(WebRtcAudioLoopBackStateCallback stateCallbackCb) {
    Logging.d(TAG, "Set state callback");
    WebRtcAudioLoopBack.stateCallback = stateCallbackCb;
  }

  private static int getDefaultAudioSource() {
      return -1;
  }

  public static synchronized void setAudioSource(int source) {

  }
  public static void setMediaProjectionCallback(MediaProjection.Callback callback) {
      // Registered on the projection during initRecording, unregistered in releaseAudioResources,
      // and called directly on init exceptions.
      mCallback = callback;
  }
  private static MediaProjection.Callback mCallback;
  private int reTryCnt = 10;
  private boolean enableBuiltInAEC(boolean enable) {
      return false;
  }

  private boolean enableBuiltInNS(boolean enable) {
      return false;
  }

  private void setCompatAudioSource(int audioSource){

  }

  private ByteBuffer byteBuffer;

  private byte[] emptyBytes;

  /**
   * Static and volatile: one flag for every instance, read by the loop thread on each full chunk.
   */
  private static volatile boolean microphoneMute;
  /**
   * Native peer handle passed with every native call.
   */
  private final long nativeAudioLoopBack;
  private @Nullable AudioRecord audioRecord;
  private @Nullable AudioLoopBackThread audioThread;
    private MediaProjectionManager mediaProjectionManager;

  private static @Nullable WebRtcAudioLoopBackStateCallback stateCallback;
    private static @Nullable WebRtcAudioLoopBackSamplesReadyCallback audioSamplesReadyCallback;
   public static @Nullable WebRtcAudioLoopBackIntentCallback intentCallback;

  public static enum AudioLoopBackStartErrorCode {
    AUDIO_RECORD_START_EXCEPTION,
    AUDIO_RECORD_START_STATE_MISMATCH
  }


  private static void assertTrue(boolean condition) {
    if (!condition) {
      throw new AssertionError("Expected condition to be true");
    }
  }

  /**
   * Bluetooth SCO state sampled during initRecording.
   */
  private boolean isSCOon;
  /**
   * Returns true only after the record reports RECORDSTATE_RECORDING and a new loop thread has
   * started; false if init has not succeeded or a thread already exists.
   */
  private boolean startRecording() {
    Logging.d(TAG, "startRecording");
    try {
        if(audioRecord == null){
            return false;
        }
        AudioManager audioManager = (AudioManager) ContextUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int cacheMode = audioManager.getMode();
        // Same temporary MODE_NORMAL switch as during build, restored even if startRecording
        // throws.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        try {
            audioRecord.startRecording();
        } finally {
            audioManager.setMode(cacheMode);
        }
        if(isSCOon){
            // With SCO on and the previous mode MODE_IN_COMMUNICATION, SCO is stopped and
            // restarted after recording begins.
            if(cacheMode == AudioManager.MODE_IN_COMMUNICATION){
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
            }
        }
        if(audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING){
          return false;
        }
        if (audioThread != null) {
          return false;
        }
        audioThread = new AudioLoopBackThread("AudioLoopBackJavaThread");
        audioThread.start();
      return true;
    }catch (Exception e){
        e.printStackTrace();
    }
    return false;
  }

  /**
   * Returns false if no loop thread exists; otherwise waits up to 2000 ms for the thread, and
   * releases resources even when the join times out.
   */
  private boolean stopRecording() {
    Logging.d(TAG, "stopRecording");
    if (audioThread == null) {
      return false;
    }
    audioThread.stopThread();
    if (!ThreadUtils.joinUninterruptibly(audioThread, AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS)) {
      Logging.e(TAG, "Join of AudioLoopBackJavaThread timed out");
      WebRtcAudioUtils.logAudioState(TAG);
    }
    // Clearing the reference lets a later startRecording create a new thread.
    audioThread = null;
    releaseAudioResources();
    return true;
  }

  private void setMicrophoneMuteInternal(boolean mute) {
    Logging.w(TAG, "setMicrophoneMuteInternal(" + mute + ")");
    // Writes the same static flag as setMicrophoneMute, so the instance and static setters affect
    // every instance alike.
    microphoneMute = mute;
  }

  public static void setMicrophoneMute(boolean mute) {
    Logging.w(TAG, "setMicrophoneMute(" + mute + ")");
    microphoneMute = mute;
  }
    /**
     * Projection obtained from the intent callback in initRecording; it backs the capture
     * configuration.
     */
    private MediaProjection mediaProjectionPermissionResultData;
    private HandlerThread thread;
    private Handler handler;
}
