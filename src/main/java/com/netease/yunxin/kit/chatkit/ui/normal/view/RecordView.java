/*
 * Records a voice message while the button is held. The touch handler drives startRecord and
 * stopRecord, and the cancelling flag carries the slide-off state from move events to the release.
 * A non-null recorder is the only sign that a recording is running. A recording ends in one of two
 * ways: the file goes to the listener, or the file is deleted. On success the listener becomes the
 * file's owner.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.common.TouchDispatcher;

import java.io.File;

/**
 * Hold to talk: pressing the button records into a file, releasing it hands the recording on;
 * sliding off the button upwards, or a cancelled touch, drops it. Shorter than a second drops too.
 */
public class RecordView extends FrameLayout {
  /**
   * Log tag for recorder failures.
   */
  private static final String TAG = "RecordView";
  /** Recordings shorter than this are dropped. */
  public static final long MIN_DURATION = 1000;

  /** Told of a finished recording. */
  public interface RecordListener {
    void onRecordEnd(File file, long duration);
  }

  /**
   * Package-visible so code in this package can reach the button.
   */
  final TextView recordButton;
  private RecordListener listener;
  /**
   * Null whenever no recording is running, including after a failed start.
   */
  private MediaRecorder recorder;
  private File recordFile;
  private long startTime;
  /**
   * True while the pointer is above the button on the current gesture, read on release.
   */
  private boolean cancelling;

  public RecordView(Context context) {
    this(context, null);
  }

  public RecordView(Context context, AttributeSet attrs) {
    super(context, attrs);
    recordButton = new TextView(context);
    recordButton.setId(R.id.record_button);
    recordButton.setText(R.string.chat_pressed_to_speak);
    addView(recordButton);
    recordButton.setOnTouchListener(new TouchDispatcher(2, this));
  }

  public void setRecordListener(RecordListener listener) {
    this.listener = listener;
  }

  public boolean isRecording() {
    return recorder != null;
  }

  /** The hold-to-talk gesture: down starts, up sends, sliding off or a cancel drops. */
  public static boolean onRecordTouch(RecordView view, View button, MotionEvent event) {
    switch (event.getActionMasked()) {
      // Down returns true so the button keeps getting the move and up events of this gesture.
      case MotionEvent.ACTION_DOWN:
        view.cancelling = false;
        view.startRecord();
        return true;
      case MotionEvent.ACTION_MOVE:
        // Y is relative to the button, so only leaving past its top edge cancels, and moving back
        // down clears it: y = -5 cancels, y = 10 restores sending. Sideways or downward moves
        // never cancel.
        view.cancelling = event.getY() < 0;
        return true;
      case MotionEvent.ACTION_UP:
        view.stopRecord(!view.cancelling);
        return true;
      case MotionEvent.ACTION_CANCEL:
        // A cancelled touch always drops the recording, whatever the slide state.
        view.stopRecord(false);
        return true;
      default:
        return false;
    }
  }

  private void startRecord() {
    // Each recording gets a fresh cache file named by the current time in milliseconds.
    recordFile = new File(getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".aac");
    recorder = new MediaRecorder();
    try {
      recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
      recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
      recorder.setOutputFile(recordFile.getPath());
      recorder.prepare();
      recorder.start();
      // The start time is taken only after start() succeeds, so the measured duration excludes
      // setup.
      startTime = SystemClock.elapsedRealtime();
    } catch (Exception e) {
      ALog.e(TAG, "record failed", e);
      // On failure the recorder is released and nulled, so a later up or cancel returns early in
      // stopRecord.
      recorder.release();
      recorder = null;
    }
  }

  private void stopRecord(boolean send) {
    // Nothing to stop after a failed start, or when no recording is running.
    if (recorder == null) {
      return;
    }
    // Measured before stop(), so the time spent stopping is not counted.
    long duration = SystemClock.elapsedRealtime() - startTime;
    try {
      recorder.stop();
    } catch (RuntimeException e) {
      // MediaRecorder.stop throws a RuntimeException when no valid audio was captured; the
      // recording is then dropped rather than sent.
      send = false;
    }
    recorder.release();
    recorder = null;
    // Held 800 ms, 800 < 1000, so the file is deleted. A sent recording of at least 1000 ms goes
    // to the listener only if one is set; otherwise it is deleted too.
    if (send && duration >= MIN_DURATION && listener != null) {
      listener.onRecordEnd(recordFile, duration);
    } else {
      recordFile.delete();
    }
  }
}
