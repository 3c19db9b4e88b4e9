/*
 * Shows one local file inside this screen's container through the TBS file reader, and allows only
 * one such screen at a time. start() finishes any live previous instance and delays the new launch
 * so that instance can close its reader first. onCreate checks that the file exists, records
 * itself in the static slot, and opens the reader once the container has a height. The lifecycle
 * callbacks forward pause, resume and teardown commands to the shared reader, but only after it
 * has opened.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.activities.BaseLocalActivity;
import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;

/**
 * Activity that displays a local file with the TBS file reader.
 */
public class FileReadViewActivity extends BaseLocalActivity {
    private static final String TAG = "FileReadViewActivity";

    private FrameLayout mFlRoot;
    private String mFilePath;
    private String mFileExt;
    /**
     * Set once by destroyReader, so a second teardown does nothing; the layout runnable and
     * start() also read it to skip a dying instance.
     */
    private boolean isDestroyed = false;
    /**
     * Becomes true only when openFileReader returns 0, and gates every later reader command and
     * closeFileReader.
     */
    private boolean isReaderOpened = false; // whether the TBS file reader is currently open

    // Whether a file is currently being read, and the instance that is reading it
    private static volatile boolean sIsReading = false;
    /**
     * Set in onCreate only after the file check passes, and cleared only by the instance it points
     * to, so an older screen's late teardown cannot clear a newer one.
     */
    private static volatile FileReadViewActivity sCurrentInstance = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aaa_file_view_read);

        // Container the TBS file reader is attached to
        mFlRoot = findViewById(R.id.content);

        Intent intent = getIntent();
        mFilePath = intent.getStringExtra("filePath");
        mFileExt = intent.getStringExtra("fileExt");

        ALog.d("ChatKit-UI", TAG, "onCreate: filePath=" + mFilePath + ", fileExt=" + mFileExt);

        // A missing or empty path finishes the screen before sCurrentInstance is set, so a later
        // start() never waits on this instance.
        if (TextUtils.isEmpty(mFilePath) || !new File(mFilePath).exists()) {
            ALog.e("ChatKit-UI", TAG, "file not exists: " + mFilePath);
            Toast.makeText(this, "文件不存在或已损坏", Toast.LENGTH_SHORT).show();
            sIsReading = false;
            finish();
            return;
        }

        sIsReading = true;
        sCurrentInstance = this;
        openFile(mFilePath, mFileExt);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyReader();
    }

    private void destroyReader() {
        if (isDestroyed) {
            return;
        }
        // Flagged before any reader work so a repeat call returns at once and a pending layout
        // retry stops.
        isDestroyed = true;
        sIsReading = false;
        if (sCurrentInstance == this) {
            sCurrentInstance = null;
        }
        try {
            // The reader is sent command 30006 and then closed, but only if it actually opened.
            if (isReaderOpened) {
                TbsFileInterfaceImpl.getInstance().doCommand(30006, null, null);
                TbsFileInterfaceImpl.getInstance().closeFileReader();
                isReaderOpened = false;
                ALog.d("ChatKit-UI", TAG, "closeFileReader called");
            }
            if (mFlRoot != null) {
                mFlRoot.removeAllViews();
            }
        } catch (Throwable e) {
            ALog.e("ChatKit-UI", TAG, "destroy error: " + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume go to the reader only while it is open, so nothing is sent before the
        // delayed open finishes.
        if (isReaderOpened) {
            TbsFileInterfaceImpl.getInstance().doCommand(30002, null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isReaderOpened) {
            TbsFileInterfaceImpl.getInstance().doCommand(30003, null, null);
        }
    }

    /**
     * Opens the file in the TBS reader once the container has been laid out.
     */
    private void openFile(String filePath, String fileExt) {
        ITbsReaderCallback callback = new ITbsReaderCallback() {
            @Override
            public void onCallBackAction(Integer actionType, Object data, Object data2) {
                ALog.d("ChatKit-UI", TAG, "onCallBackAction: actionType=" + actionType);
                if (actionType == null) {
                    return;
                }
                // Only action 7000 whose data is a Bundle with typeId 1 finishes the screen; every
                // other action is only logged.
                if (7000 == actionType && data instanceof Bundle) {
                    int typeId = ((Bundle) data).getInt("typeId");
                    if (1 == typeId) {
                        // Reader closed → close the activity
                        finish();
                    }
                }
            }
        };

        final Bundle param = new Bundle();
        param.putString("filePath", filePath);
        param.putString("fileExt", fileExt);
        param.putString("tempPath", getExternalFilesDir("temp").getAbsolutePath());

        mFlRoot.post(new Runnable() {
            @Override
            public void run() {
                // The posted task can run after the screen has finished, so it stops rather than
                // opening a reader into a dead view.
                if (isFinishing() || isDestroyed) {
                    return;
                }
                int viewHeight = mFlRoot.getHeight();
                // The task re-posts itself every 100 ms until the container is laid out. For
                // example, a first pass that reads 0 retries, and a later pass that reads 1600
                // passes 1600 as set_content_view_height.
                if (viewHeight <= 0) {
                    // Not laid out yet, try again shortly
                    ALog.w("ChatKit-UI", TAG, "mFlRoot height is 0, retry...");
                    mFlRoot.postDelayed(this, 100);
                    return;
                }
                param.putInt("set_content_view_height", viewHeight);

                int ret = TbsFileInterfaceImpl.getInstance().openFileReader(
                        FileReadViewActivity.this, param, callback, mFlRoot);
                ALog.d("ChatKit-UI", TAG, "openFileReader ret=" + ret + ", path=" + mFilePath);

                // A return value of 0 is treated as success; only then is the open flag set and
                // command 30001 sent.
                if (ret == 0) {
                    isReaderOpened = true;
                    TbsFileInterfaceImpl.getInstance().doCommand(30001, null, null);
                }
            }
        });
    }

    /**
     * Start this activity to view a file.
     * If a previous instance is still showing a file, it is finished first and the launch is delayed.
     */
    public static void start(Context context, String filePath, String fileExt) {
        FileReadViewActivity current = sCurrentInstance;
        // A previous instance counts as live only if it is neither finishing nor already torn
        // down.
        if (current != null && !current.isFinishing() && !current.isDestroyed) {
            ALog.w("ChatKit-UI", TAG, "TBS is busy, close previous first");
            // The previous activity cleans up in onDestroy.
            try {
                current.finish();
            } catch (Throwable e) {
                ALog.e("ChatKit-UI", TAG, "finish previous error: " + e.getMessage());
            }
            // The 300 ms delay gives the finishing instance time to run onDestroy and close the
            // shared reader before the new screen opens it.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    doStart(context, filePath, fileExt);
                }
            }, 300);
            return;
        }
        doStart(context, filePath, fileExt);
    }

    private static void doStart(Context context, String filePath, String fileExt) {
        // The application context is used, so FLAG_ACTIVITY_NEW_TASK is required to start an
        // activity from outside an activity context.
        context = context.getApplicationContext();
        Intent intent = new Intent(context, FileReadViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("filePath", filePath);
        intent.putExtra("fileExt", fileExt);
        context.startActivity(intent);
    }
}
