/*
 * Reports when a message's file attachment is ready, as a percentage keyed by clientMsgId, through
 * PendingOpenFileManager.notifyProgress. There are three routes. startPolling puts a PollTask on
 * the main-thread handler; it checks every 200 ms for a non-empty file, reports 100 once the file
 * is there, and gives up after a time limit. directDownloadAttachment hands the URL to the NIM
 * storage service and passes its progress and success on. directHttpDownloadAttachment streams the
 * URL into a ".part" file on a worker pool, posts throttled progress to the main thread, then
 * renames the file and posts 100. TASK_MAP is shared by startPollingWithDuration, PollTask.run and
 * stopPolling, and it allows one live poll per message.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageService;
import com.netease.yunxin.kit.alog.ALog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 定时器轮询文件路径检测机制
 *
 * 核心流程：
 * 1. 定时器每隔固定时间检测 file 是否存在且 size > 0
 * 2. 当检测到文件存在时，通过 PendingOpenFileManager.notifyProgress(100) 通知
 */
public class ScheduledFileOpenManager {
    /**
     * Passed as the tag after the "ChatKit-UI" module name in every log call here.
     */
    private static final String TAG = "ScheduledFileOpenManager";

    /** 轮询间隔 200ms */
    private static final long POLL_INTERVAL_MS = 200;

    /** 最大轮询时长 30 秒（超过此时间停止轮询） */
    private static final long MAX_POLL_DURATION_MS = 30000;

    /**
     * Holds the live poll for each clientMsgId. An entry lasts from startPollingWithDuration until
     * the task finds the file, times out, or stopPolling removes it. While the entry exists,
     * another poll for the same id is refused.
     */
    private static final ConcurrentHashMap<String, PollTask> TASK_MAP = new ConcurrentHashMap<>();

    /** Handler for posting progress updates on main thread */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Thread pool for HTTP downloads */
    private static final ExecutorService HTTP_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Holds one message's poll state. Each run that finds neither the file nor a timeout posts the
     * task again on HANDLER, so the task keeps itself going until it finishes or is stopped.
     */
    public static class PollTask implements Runnable {
        final String clientMsgId;
        final String filePath;
        final Context context;
        final V2NIMMessage message;
        /**
         * The clock starts when the task is built, not at its first run. That first run comes one
         * poll interval later.
         */
        final long startTime;
        final long maxDurationMs;
        /**
         * stopPolling sets this, and run checks it before anything else. A run that
         * removeCallbacks does not catch therefore returns without posting itself again.
         */
        final AtomicBoolean stopped = new AtomicBoolean(false);
        long lastSize = -1;
        long lastProgressPushTime = 0;

        public PollTask(String clientMsgId, String filePath, Context context, V2NIMMessage message) {
            // Uses the default 30 s limit.
            this(clientMsgId, filePath, context, message, MAX_POLL_DURATION_MS);
        }

        public PollTask(
                String clientMsgId,
                String filePath,
                Context context,
                V2NIMMessage message,
                long maxDurationMs) {
            this.clientMsgId = clientMsgId;
            this.filePath = filePath;
            this.context = context;
            this.message = message;
            this.startTime = System.currentTimeMillis();
            this.maxDurationMs = maxDurationMs;
        }

        @Override
        public void run() {
            if (stopped.get()) {
                return;
            }

            // Example: with a 30000 ms limit and a 200 ms interval, the task makes about 150 file
            // checks. The first run whose elapsed time is above 30000 ends the poll.
            long elapsed = System.currentTimeMillis() - startTime;

            // 检查超时
            if (elapsed > maxDurationMs) {
                ALog.w(
                        "ChatKit-UI",
                        TAG,
                        "nowdebug polling timeout: " + clientMsgId + ", elapsed=" + elapsed + "ms");
                // A timeout only logs and removes the entry; no progress is reported. With the map
                // entry gone, a later startPolling for this id can begin a new poll.
                TASK_MAP.remove(clientMsgId);
                return;
            }

            // 检测文件是否存在
            File file = new File(filePath);
            boolean exists = file.exists();
            // A missing file counts as size 0. A file that is absent and a file that exists but is
            // still empty both lead to another poll.
            long size = exists ? file.length() : 0;

            if (exists && size > 0) {
                // 文件已存在 → 通知 progress=100
                ALog.d(
                        "ChatKit-UI",
                        TAG,
                        "nowdebug poll detected file exists: " + clientMsgId);
                // 100 is reported exactly once: the task leaves the map and returns without
                // posting itself again.
                PendingOpenFileManager.notifyProgress(clientMsgId, 100);
                TASK_MAP.remove(clientMsgId);
                return;
            }

            // 继续下一轮轮询
            HANDLER.postDelayed(this, POLL_INTERVAL_MS);
        }
    }

    /**
     * Has no instances; every member is static.
     */
    private ScheduledFileOpenManager() {}

    /**
     * 直接调用 NIM SDK 下载文件
     */
    public static void directDownloadAttachment(
            final String clientMsgId, final V2NIMMessage message, final String path) {
        ALog.d(
                "ChatKit-UI",
                TAG,
                "nowdebug directDownloadAttachment called, clientMsgId=" + clientMsgId);
        // Each of the three guards below only logs an error and returns, so no progress is
        // reported for this message.
        if (message == null || message.getAttachment() == null) {
            ALog.e(
                    "ChatKit-UI",
                    TAG,
                    "nowdebug directDownloadAttachment: message or attachment is null");
            return;
        }
        if (!(message.getAttachment() instanceof V2NIMMessageFileAttachment)) {
            ALog.e(
                    "ChatKit-UI",
                    TAG,
                    "nowdebug directDownloadAttachment: not a file attachment");
            return;
        }
        V2NIMMessageFileAttachment fileAttachment =
                (V2NIMMessageFileAttachment) message.getAttachment();
        String url = fileAttachment.getUrl();
        if (url == null || url.isEmpty()) {
            ALog.e("ChatKit-UI", TAG, "nowdebug directDownloadAttachment: url is empty");
            return;
        }

        // The try covers both getService and downloadFile, so anything they throw is logged here
        // instead of reaching the caller.
        try {
            V2NIMStorageService storageService =
                    NIMClient.getService(V2NIMStorageService.class);
            ALog.d(
                    "ChatKit-UI",
                    TAG,
                    "nowdebug directDownloadAttachment: calling storageService.downloadFile, url length="
                            + url.length());
            // The success callback reports 100. The error callback only logs. The progress
            // callback passes the SDK's value on unchanged.
            storageService.downloadFile(
                    url,
                    path,
                    result -> {
                        ALog.d(
                                "ChatKit-UI",
                                TAG,
                                "nowdebug directDownloadAttachment onSuccess: " + result);
                        PendingOpenFileManager.notifyProgress(clientMsgId, 100);
                    },
                    (V2NIMError error) ->
                            ALog.e(
                                    "ChatKit-UI",
                                    TAG,
                                    "nowdebug directDownloadAttachment onError code="
                                            + error.getCode()
                                            + " desc="
                                            + error.getDesc()),
                    progress -> {
                        ALog.d(
                                "ChatKit-UI",
                                TAG,
                                "nowdebug directDownloadAttachment onProgress: " + progress);
                        PendingOpenFileManager.notifyProgress(clientMsgId, progress);
                    });
        } catch (Throwable t) {
            ALog.e(
                    "ChatKit-UI",
                    TAG,
                    "nowdebug directDownloadAttachment throw: " + t.getMessage());
        }
    }

    /**
     * 直接用 HttpURLConnection 下载文件。
     */
    public static void directHttpDownloadAttachment(
            final String clientMsgId, final V2NIMMessage message, final String path) {
        ALog.d(
                "ChatKit-UI",
                TAG,
                "nowdebug directHttpDownloadAttachment called, clientMsgId=" + clientMsgId);
        // These guards match directDownloadAttachment's: each failure logs and returns with
        // nothing reported.
        if (message == null || message.getAttachment() == null) {
            ALog.e(
                    "ChatKit-UI",
                    TAG,
                    "nowdebug directHttpDownloadAttachment: message or attachment is null");
            return;
        }
        if (!(message.getAttachment() instanceof V2NIMMessageFileAttachment)) {
            ALog.e(
                    "ChatKit-UI",
                    TAG,
                    "nowdebug directHttpDownloadAttachment: not a file attachment");
            return;
        }
        V2NIMMessageFileAttachment fileAttachment =
                (V2NIMMessageFileAttachment) message.getAttachment();
        final String url = fileAttachment.getUrl();
        // The final copies exist so the anonymous Runnables below can capture them.
        final String finalClientMsgId = clientMsgId;
        final String finalPath = path;
        if (url == null || url.isEmpty()) {
            ALog.e("ChatKit-UI", TAG, "nowdebug directHttpDownloadAttachment: url is empty");
            return;
        }
        // The size comes from the attachment's metadata and is used as the progress denominator.
        // If it is 0 or negative, no intermediate progress is posted, only the final 100.
        final long totalSize = fileAttachment.getSize();

        // The download runs on the cached pool, so this method returns at once. All file and
        // network work happens off the caller's thread.
        HTTP_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fout = null;
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                try {
                    File outputFile = new File(finalPath);

                    // 确保目录存在
                    outputFile.getParentFile().mkdirs();

                    // Bytes go to path + ".part", for example "/x/a.pdf.part". The final path
                    // therefore holds only a finished file. FileOutputStream truncates any .part
                    // file left over from an earlier attempt.
                    File partFile = new File(finalPath + ".part");
                    fout = new FileOutputStream(partFile);

                    URL downloadUrl = new URL(url);
                    conn = (HttpURLConnection) downloadUrl.openConnection();
                    // Connecting may take up to 15 s, and each read may block up to 30 s before it
                    // throws.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestProperty("User-Agent", "NIMKit-Android/1.0");
                    conn.connect();

                    int responseCode = conn.getResponseCode();
                    // Any response code other than 200 deletes the partial file and ends the
                    // download without reporting progress.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        ALog.e(
                                "ChatKit-UI",
                                TAG,
                                "nowdebug directHttpDownloadAttachment: HTTP code=" + responseCode);
                        // 清理 .part 文件
                        try {
                            if (partFile.exists()) {
                                partFile.delete();
                            }
                        } catch (Throwable ignored) {
                        }
                        return;
                    }

                    inputStream = conn.getInputStream();

                    // The file is read in 8 KB chunks. Progress is computed after each chunk is
                    // written.
                    byte[] buffer = new byte[8192];
                    int len;
                    long downloaded = 0;
                    long lastPushTime = 0;
                    int lastReportedProgress = -1;
                    // At least 200 ms must pass between two posted progress values.
                    final int PROGRESS_THRESHOLD = 200; // 200ms 节流

                    while ((len = inputStream.read(buffer)) != -1) {
                        fout.write(buffer, 0, len);
                        downloaded += len;

                        // 通过主线程上报真实下载进度（节流 + 去重）
                        long now = System.currentTimeMillis();
                        if (totalSize > 0) {
                            // Example: 512000 of 1024000 bytes gives 50. The value is capped at 99
                            // so that 100 comes only after the rename. The multiplication is done
                            // in long, so large files do not overflow.
                            int progress = (int) Math.min(99, (downloaded * 100) / totalSize);
                            // A value is posted only if it is above 0, differs from the last one
                            // posted, and comes more than 200 ms after the last post. Because
                            // lastPushTime starts at 0, the first value that qualifies passes the
                            // time check.
                            if (progress > 0
                                    && progress != lastReportedProgress
                                    && now - lastPushTime > PROGRESS_THRESHOLD) {
                                final int progressVal = progress;
                                // notifyProgress is always called on the main thread here, the
                                // same thread PollTask uses.
                                HANDLER.post(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                PendingOpenFileManager.notifyProgress(
                                                        finalClientMsgId, progressVal);
                                            }
                                        });
                                lastReportedProgress = progress;
                                lastPushTime = now;
                            }
                        }
                    }

                    // The stream is flushed and closed before the rename so that every byte is on
                    // disk. Setting fout to null keeps finally from closing it a second time.
                    fout.flush();
                    fout.close();
                    fout = null;

                    // 下载完整后才改名为最终文件，避免轮询时读到半文件
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    // Only a successful rename posts 100 to the main thread. If the rename fails,
                    // it is logged and the data stays in the .part file.
                    if (partFile.renameTo(outputFile)) {
                        ALog.d(
                                "ChatKit-UI",
                                TAG,
                                "nowdebug directHttpDownloadAttachment: success, path="
                                        + finalPath
                                        + ", downloaded="
                                        + downloaded);

                        // 下载完成后立即通知进度 100%
                        HANDLER.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        PendingOpenFileManager.notifyProgress(
                                                finalClientMsgId, 100);
                                    }
                                });
                    } else {
                        ALog.e(
                                "ChatKit-UI",
                                TAG,
                                "nowdebug directHttpDownloadAttachment: rename failed");
                    }

                    // On the success path the input is closed here. Setting it to null keeps
                    // finally from closing it again.
                    try {
                        inputStream.close();
                    } catch (Throwable ignored) {
                    }
                    inputStream = null;
                } catch (Throwable t) {
                    // Any failure, including I/O errors or timeouts, is logged with nothing
                    // reported for the message.
                    ALog.e(
                            "ChatKit-UI",
                            TAG,
                            "nowdebug directHttpDownloadAttachment throw: " + t.getMessage());
                } finally {
                    // finally closes whatever is still open after an exception, then disconnects
                    // the connection.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    if (fout != null) {
                        try {
                            fout.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /***
     * 启动定时器轮询文件路径检测
     * @param clientMsgId 消息 ID
     * @param filePath 预期文件路径（即 file_path）
     * @param context 上下文
     */
    public static void startPolling(
            String clientMsgId,
            String filePath,
            Context context,
            V2NIMMessage message) {
        // Uses the default 30 s limit.
        startPollingWithDuration(clientMsgId, filePath, context, message, MAX_POLL_DURATION_MS);
    }

    /***
     * 启动定时器轮询文件路径检测（自定义最大轮询时长）
     * @param clientMsgId 消息 ID
     * @param filePath 预期文件路径（即 file_path）
     * @param context 上下文
     * @param message 消息 message 对象（保留参数，当前未使用）
     * @param maxPollDurationMs 最大轮询时长（毫秒），超过此时间停止轮询
     */
    public static void startPollingWithDuration(
            String clientMsgId,
            String filePath,
            Context context,
            V2NIMMessage message,
            long maxPollDurationMs) {
        ALog.d(
                "ChatKit-UI",
                TAG,
                "nowdebug startPollingWithDuration enter, clientMsgId="
                        + clientMsgId
                        + ", filePath="
                        + filePath
                        + ", maxDurationMs="
                        + maxPollDurationMs);
        // A null id or path is refused before anything is registered or posted.
        if (clientMsgId == null || filePath == null) {
            ALog.e(
                    "ChatKit-UI",
                    TAG,
                    "nowdebug startPollingWithDuration rejected, null arg");
            return;
        }
        // While an earlier poll for this id is alive, the new call is skipped. Its filePath and
        // duration are ignored.
        if (TASK_MAP.containsKey(clientMsgId)) {
            ALog.d(
                    "ChatKit-UI",
                    TAG,
                    "nowdebug startPollingWithDuration already exists, skip");
            return;
        }

        // The task stores the application context, not the caller's, so a poll that outlives its
        // screen does not hold that screen's context.
        Context appContext = context != null ? context.getApplicationContext() : null;
        PollTask task =
                new PollTask(clientMsgId, filePath, appContext, message, maxPollDurationMs);
        // The task is registered before its first run is posted 200 ms later, so a stopPolling
        // call in between can find and cancel it.
        TASK_MAP.put(clientMsgId, task);
        ALog.d(
                "ChatKit-UI",
                TAG,
                "nowdebug startPollingWithDuration scheduled, clientMsgId=" + clientMsgId);

        // 启动第一次轮询
        HANDLER.postDelayed(task, POLL_INTERVAL_MS);
    }

    /** 停止特定消息的轮询 */
    public static void stopPolling(String clientMsgId) {
        // A null id, or an id with no live poll, does nothing.
        if (clientMsgId == null) return;
        PollTask task = TASK_MAP.remove(clientMsgId);
        if (task != null) {
            task.stopped.set(true);
            // Removing the entry, setting the flag and dropping the pending post together stop the
            // poll. The next startPolling for this id then starts a new poll.
            HANDLER.removeCallbacks(task);
            ALog.d(
                    "ChatKit-UI",
                    TAG,
                    "nowdebug stopPolling: " + clientMsgId);
        }
    }

    /** A download's progress for a message, handed on by the storage's progress dispatcher. */
    public static void onDownloadProgress(int progress, String clientMsgId) {
        // Passes the value on unchanged, with no throttling or capping.
        PendingOpenFileManager.notifyProgress(clientMsgId, progress);
    }

    /** A finished download reports 100, as directDownloadAttachment's success does. */
    public static void onDownloadSuccess(String clientMsgId, String result) {
        // result is not used; finishing alone reports 100.
        PendingOpenFileManager.notifyProgress(clientMsgId, 100);
    }

    /** A failed download is logged, as directDownloadAttachment's error does. */
    public static void onDownloadError(V2NIMError error) {
        // error must not be null, because its code and desc are read directly.
        ALog.e("ChatKit-UI", TAG, "onDownloadError code=" + error.getCode() + " desc=" + error.getDesc());
    }
}
