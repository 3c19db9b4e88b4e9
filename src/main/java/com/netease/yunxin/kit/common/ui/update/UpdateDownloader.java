/*
 * Drives the update download from the caller's side. download registers a broadcast receiver and
 * starts UpdateDownloadService with the url and version, then relays its progress, complete and
 * error broadcasts to one Callback. isDownloading blocks a second start until a complete or error
 * broadcast arrives or cancel is called, and each of these also unregisters the receiver. install
 * and checkInstallPermission are separate helpers: the caller checks the unknown-sources
 * permission, then passes the finished file to the system installer. The receiver is registered
 * without a handler, so callbacks run on the main thread.
 */
package com.netease.yunxin.kit.common.ui.update;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.netease.nimlib.l.ApiCompat;

import java.io.File;

/**
 * 更新下载器
 */
public class UpdateDownloader {

    private static final String TAG = "UpdateDownloader";

    // 广播Action
    private static final String ACTION_PROGRESS = "com.netease.yunxin.update.PROGRESS";
    /**
     * These strings must equal the ones in UpdateDownloadService, or the broadcasts will not reach
     * this receiver.
     */
    private static final String ACTION_COMPLETE = "com.netease.yunxin.update.COMPLETE";
    private static final String ACTION_ERROR = "com.netease.yunxin.update.ERROR";
    private static final String EXTRA_PROGRESS = "progress";
    private static final String EXTRA_FILE_PATH = "file_path";
    private static final String EXTRA_ERROR_MSG = "error_msg";
    private static final String EXTRA_VERSION = "version";

    private Context context;
    private Callback callback;
    private BroadcastReceiver receiver;
    private boolean isDownloading = false;
    private String currentVersion;

    /**
     * 下载回调
     */
    public interface Callback {
        void onProgress(int progress);

        void onComplete(File file);

        void onError(String error);
    }

    public UpdateDownloader(Context context) {
        // Only the application context is kept, so the receiver and service calls stay valid after
        // the creating Activity is gone.
        this.context = context.getApplicationContext();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 开始下载
     */
    public void download(String url, String version) {
        // A repeat call during an active download is ignored, even if it passes a different url.
        if (isDownloading) {
            return;
        }

        currentVersion = version;
        isDownloading = true;
        // The receiver is registered before the service starts, so the first progress broadcast
        // cannot be missed.
        registerReceiver();

        // 启动后台下载服务
        Intent intent = new Intent(context, UpdateDownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("version", version);

        // From Android O, starting the service from the background requires the foreground-service
        // start path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 取消下载
     */
    public void cancel() {
        // stopService destroys the service, and its onDestroy stops the read loop without any
        // broadcast, so the callback hears nothing about a cancel.
        isDownloading = false;
        Intent intent = new Intent(context, UpdateDownloadService.class);
        context.stopService(intent);
        unregisterReceiver();
    }

    /**
     * 下载完成后安装
     */
    public void install(Activity activity, File file) {
        if (!file.exists()) {
            if (callback != null) {
                callback.onError("文件不存在");
            }
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the installer open the content URI that FileProvider hands out in
        // place of a file path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The authority must match a FileProvider declared as the package name plus
        // ".fileProvider" whose paths cover the apk cache directory. Otherwise getUriForFile
        // throws, and because this call sits outside the try, that exception reaches the caller.
        Uri uri = FileProvider.getUriForFile(
            activity,
            activity.getPackageName() + ".fileProvider",
            file
        );

        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver() {
        if (receiver != null) {
            return;
        }

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }

                switch (action) {
                    case ACTION_PROGRESS: {
                        int progress = intent.getIntExtra(EXTRA_PROGRESS, 0);
                        if (callback != null) {
                            callback.onProgress(progress);
                        }
                        break;
                    }
                    case ACTION_COMPLETE: {
                        String filePath = intent.getStringExtra(EXTRA_FILE_PATH);
                        // State is reset and the receiver unregistered before the callback runs,
                        // so a callback can start a new download straight away.
                        isDownloading = false;
                        unregisterReceiver();
                        if (callback != null) {
                            callback.onComplete(new File(filePath));
                        }
                        break;
                    }
                    case ACTION_ERROR: {
                        String error = intent.getStringExtra(EXTRA_ERROR_MSG);
                        isDownloading = false;
                        unregisterReceiver();
                        if (callback != null) {
                            callback.onError(error);
                        }
                        break;
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PROGRESS);
        filter.addAction(ACTION_COMPLETE);
        filter.addAction(ACTION_ERROR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApiCompat.registerNotExportedReceiver(context, receiver, filter);
        } else {
            // Only senders that hold this signature permission, i.e. this app, reach the receiver.
            context.registerReceiver(receiver, filter,
                    context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * 注销广播接收器
     */
    public void unregisterReceiver() {
        // Unregister failures are swallowed and the field is nulled, so repeated calls are
        // harmless. The method is public so a caller can drop the receiver without stopping the
        // service.
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
            receiver = null;
        }
    }

    /**
     * 检查是否有安装权限
     */
    public boolean checkInstallPermission(Activity activity) {
        // Returns false after opening the settings screen, so the caller must check again once the
        // user returns. Below Android O it always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!activity.getPackageManager().canRequestPackageInstalls()) {
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return false;
            }
        }
        return true;
    }

    /**
     * 是否正在下载
     */
    public boolean isDownloading() {
        return isDownloading;
    }
}
