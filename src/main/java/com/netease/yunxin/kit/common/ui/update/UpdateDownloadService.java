/*
 * Runs an APK download as a foreground service. onStartCommand reads the url and version extras,
 * goes foreground with an ongoing notification, and starts a thread that runs download. That
 * thread streams the response into a cache file, then broadcasts percent progress and either the
 * saved path or an error message, using action strings shared with UpdateDownloader. The volatile
 * isRunning flag is the only link between the service lifecycle and that thread: onDestroy clears
 * it, which ends the read loop and suppresses the final broadcast. The service stops itself when
 * the thread ends, whatever the outcome.
 */
package com.netease.yunxin.kit.common.ui.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.netease.nimlib.l.ApiCompat;
import com.netease.yunxin.kit.common.ui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新下载服务
 */
public class UpdateDownloadService extends Service {

    private static final String TAG = "UpdateDownloadService";
    /**
     * One ID is used for the foreground notification, every progress update and the cancel on
     * completion or error, so each of these replaces the same notification.
     */
    private static final int NOTIFY_ID = 10086;
    private static final String CHANNEL_ID = "update_channel";

    // 广播Action
    private static final String ACTION_PROGRESS = "com.netease.yunxin.update.PROGRESS";
    /**
     * These action and extra strings must match UpdateDownloader's exactly, because the broadcasts
     * are delivered only by matching these values.
     */
    private static final String ACTION_COMPLETE = "com.netease.yunxin.update.COMPLETE";
    private static final String ACTION_ERROR = "com.netease.yunxin.update.ERROR";

    private static final String EXTRA_PROGRESS = "progress";
    private static final String EXTRA_FILE_PATH = "file_path";
    private static final String EXTRA_ERROR_MSG = "error_msg";
    private static final String EXTRA_VERSION = "version";

    private NotificationManager notificationManager;
    /**
     * Written by onDestroy on the main thread and read by the download thread, which is why it is
     * volatile.
     */
    private volatile boolean isRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an empty url stops the service before it goes foreground, so no
        // notification is shown.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        String url = intent.getStringExtra("url");
        String version = intent.getStringExtra("version");

        if (url == null || url.isEmpty()) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // 启动前台服务
        Notification notification = createNotification("正在下载 V" + version, 0);
        // On Android 14 and later the foreground start goes through a helper instead of calling
        // startForeground directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            com.netease.lava.webrtc.voiceengine.NewerApiCalls.startDataSyncForeground(this, notification);
        } else {
            startForeground(NOTIFY_ID, notification);
        }

        // 开始下载
        new Thread(() -> download(url, version)).start();

        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes the download loop exit at its next check and skips the complete
        // and error broadcasts, so a cancel produces no callback.
        isRunning = false;
    }

    /**
     * 创建通知渠道
     */
    private void createChannel() {
        // Notification channels exist only from Android O, so older versions skip channel setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ApiCompat.createUpdateChannel();
            ApiCompat.disableSound(channel);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 创建通知
     */
    private Notification createNotification(String message, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(message)
            .setContentText(progress > 0 ? String.format("下载中: %d%%", progress) : "准备下载...")
            .setSmallIcon(R.drawable.ic_download_notification)
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true);

        // A progress of 0 shows the preparing text with no bar. Values above 0 show a determinate
        // bar out of 100.
        if (progress > 0) {
            builder.setProgress(100, progress, false);
        }

        return builder.build();
    }

    /**
     * 下载APK文件
     */
    private void download(String url, String version) {
        isRunning = true;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            File file = getApkFile();
            if (file == null) {
                sendError("无法创建下载文件");
                return;
            }

            // 创建连接
            URL downloadUrl = new URL(url);
            connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000); // 读取超时
            connection.connect();

            // 获取文件大小
            long totalBytes = connection.getContentLength();

            // 保存文件
            inputStream = connection.getInputStream();
            outputStream = new FileOutputStream(file);

            byte[] buffer = new byte[8192];
            long downloadedBytes = 0;
            int bytesRead;
            int lastProgress = -1;

            // The read happens before isRunning is tested, so after a cancel one more chunk may be
            // read but is never written.
            while ((bytesRead = inputStream.read(buffer)) != -1 && isRunning) {
                outputStream.write(buffer, 0, bytesRead);
                downloadedBytes += bytesRead;

                // 计算进度并通知
                if (totalBytes > 0) {
                    // Example with totalBytes 1,000,000: after the first 8192-byte chunk, 819,200
                    // / 1,000,000 gives 0. That differs from the initial -1, so it is broadcast,
                    // but the notification still shows the preparing text. A broadcast is sent
                    // only when the integer percent changes, which gives at most 101 of them.
                    int progress = (int) (downloadedBytes * 100 / totalBytes);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        sendProgress(progress);
                        updateNotification("正在下载 V" + version, progress);
                    }
                }
            }

            outputStream.flush();

            // A download cancelled midway leaves its partial file in place and sends nothing.
            if (isRunning) {
                sendComplete(file.getAbsolutePath());
            }

        } catch (Exception e) {
            Log.e(TAG, "download failed", e);
            if (isRunning) {
                sendError(e.getMessage() != null ? e.getMessage() : "下载失败");
            }
        } finally {
            try {
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
            // stopSelf runs on every exit path, including the early return when no file could be
            // created.
            stopSelf();
        }
    }

    /**
     * 获取APK文件
     */
    private File getApkFile() {
        try {
            // The external cache is preferred, with the internal cache as a fallback. The path is
            // always apk/update.apk, so each download replaces the previous file. Results of
            // mkdirs and delete are ignored; a failure there surfaces as an exception from
            // FileOutputStream, which download catches.
            File cacheDir = getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = getCacheDir();
            }
            if (cacheDir == null) {
                return null;
            }

            File apkDir = new File(cacheDir, "apk");
            if (!apkDir.exists()) {
                apkDir.mkdirs();
            }

            File apkFile = new File(apkDir, "update.apk");
            // 删除旧文件
            if (apkFile.exists()) {
                apkFile.delete();
            }

            return apkFile;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 更新通知
     */
    private void updateNotification(String title, int progress) {
        Notification notification = createNotification(title, progress);
        notificationManager.notify(NOTIFY_ID, notification);
    }

    /**
     * 发送进度广播
     */
    private void sendProgress(int progress) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(EXTRA_PROGRESS, progress);
        sendBroadcast(intent);
    }

    /**
     * 发送完成广播
     */
    private void sendComplete(String filePath) {
        Intent intent = new Intent(ACTION_COMPLETE);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        sendBroadcast(intent);
        notificationManager.cancel(NOTIFY_ID);
    }

    /**
     * 发送错误广播
     */
    private void sendError(String error) {
        Intent intent = new Intent(ACTION_ERROR);
        intent.putExtra(EXTRA_ERROR_MSG, error);
        sendBroadcast(intent);
        notificationManager.cancel(NOTIFY_ID);
    }
}
