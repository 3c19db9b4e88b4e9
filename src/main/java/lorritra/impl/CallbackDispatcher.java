/*
 * Adapts BaseCallback's completion, progress and error events to many unrelated receivers. The int
 * type given at construction picks the behaviour, and target is cast to the class that type
 * expects. Some types chain together: type 1 uploads a log byte array and passes a type-0
 * dispatcher wrapping itself, and type 0's completion writes a lock file holding the app version
 * code. Type 2 backs the statistics report sent from TbsUtils. A type missing from an event's
 * switch ignores that event; for example, type 9 reacts only to completion, and types 7 and 8
 * never react to it.
 */
package lorritra.impl;

import android.content.Context;

import autoinstall.AutoInstallJob;

import com.bumptech.glide.DeferredTask;

import common.BaseCallback;
import common.EnvUtils;
import common.Logger;

import app.loader.ComponentTask;

import app.util.FileUtils;

import install.ProgressUtils;
import app.plugin.ReadTask;

import logging.LogConfig;

import report.ReportSender;

import app.storage.ComponentPaths;

import report.ActionReport;

import runner.CallbackRunnable;

import app.engine.ConfigStore;
import store.DownloadJob;
import store.ExtractJob;
import app.engine.LoadResult;


import update.UpdateCheckJob;
import update.UpdateDownloadJob;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class CallbackDispatcher extends BaseCallback {

    /**
     * Selects the branch in every callback method, and its value fixes what target must be, so a
     * mismatched pair fails with ClassCastException on the first event that reaches a listed
     * branch.
     */
    public final int type;
    /**
     * Receiver of the forwarded events, cast per type: a Context for type 2, a DeferredTask for
     * type 1, the parent dispatcher for type 0, or one of the job classes for the rest.
     */
    public final Object target;

    public CallbackDispatcher(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onCompleted(Object obj) {
        File file;
        Throwable t;
        switch (this.type) {
            case 0:
                // Type 0 is created by the type-1 branch below with that dispatcher as target, so
                // target.target is the DeferredTask whose payload holds the Context.
                Context context = (Context) ((DeferredTask) ((CallbackDispatcher) this.target).target).payload;
                try {
                    // The lock file in the log directory is created if absent; a failed creation
                    // is only logged and the write below is still attempted.
                    file = new File(LogConfig.logDir, "log.lock");
                    if (!file.exists()) {
                        if (file.createNewFile()) {
                            file.getAbsolutePath();
                        } else {
                            Logger.error("Create log upload lock failed!");
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    // Stays 0 when the package lookup throws, so the lock file then contains "0".
                    int versionCode = 0;
                    try {
                        String packageName = context.getPackageName();
                        versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sb.append(versionCode);
                    FileUtils.writeString(file, sb.toString());
                    return;
                } catch (IOException e) {
                    // Only an IOException from file creation or the write reaches the logging
                    // below; other exceptions propagate to the caller.
                    t = e;
                }
                Logger.error("Exception when write log upload lock:" + t.getMessage());
                t.printStackTrace();
                return;
            case 1:
                byte[] bytes = (byte[]) obj;
                // Uploads larger than 1048576 bytes (1 MB) are dropped unless the network type is
                // 3, which the warning treats as Wi-Fi. For example, a 2 MB log on mobile data is
                // not sent, while a 500 KB log is sent on any network.
                if (bytes.length > 1048576 && app.browser.resolve.LogWriter.getNetworkType((Context) ((DeferredTask) this.target).payload) != 3) {
                    Logger.warn("Log size greater than 1MB, and current network is not WI-FI, log report halt!");
                    return;
                }
                HashMap hashMap = new HashMap();
                hashMap.put("Content-Type", "application/octet-stream");
                hashMap.put("Charset", "UTF-8");
                // The header carries the body length in bytes, matching the array posted below.
                hashMap.put("Content-length", "" + bytes.length);
                hashMap.put("q-proxy-log", "tbsonelog");
                hashMap.put("q-guid", "");
                hashMap.put("q-params", "");
                hashMap.put("openrandom", "tbsonelog");
                hashMap.put("openmode", EnvUtils.getDeviceModel((Context) ((DeferredTask) this.target).payload));
                ReportSender sender = new ReportSender((Context) ((DeferredTask) this.target).payload, "https://qprostat.imtt.qq.com", "POST", hashMap, bytes);
                // Chains a type-0 dispatcher with this as its target, so a completed upload writes
                // the log lock file.
                sender.send(new CallbackDispatcher(0, this));
                return;
            case 2:
                // On this path obj is the HTTP response code, and the stored statistics entries
                // are cleared once the upload completes, so sendReport will not read them again.
                Object[] responseArgs = {(Integer) obj};
                com.bumptech.glide.StatsEntries.clear((Context) this.target);
                Logger.info("Statistic upload complete with http response code: %d", responseArgs);
                return;
            case 3:
                // Completion of a component installing itself: logs the read task's name and path
                // with the result's source, then finishes the ComponentTask held by the same
                // runnable.
                LoadResult loadResult = (LoadResult) obj;
                CallbackRunnable runnable = (CallbackRunnable) this.target;
                Object[] installArgs = new Object[3];
                installArgs[0] = ((ReadTask) runnable.readTask).name;
                installArgs[1] = ((ReadTask) runnable.readTask).path;
                installArgs[2] = loadResult.source;
                Logger.info("[%s] {%s} Finished installing component itself from source %s", installArgs);
                ((ComponentTask) runnable.componentTask).finish();
                return;
            case 5:
                ((DownloadJob) this.target).complete((LoadResult) obj);
                return;
            case 6:
                ((ExtractJob) this.target).complete((LoadResult) obj);
                return;
            case 9:
                ((ConfigStore) this.target).handleResult((LoadResult) obj, false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onProgressChanged(int value, int progress) {
        switch (this.type) {
            case 3:
                ReadTask task = (ReadTask) ((CallbackRunnable) this.target).readTask;
                // Passes the read task's owner and ratio along with both progress arguments to
                // ProgressUtils.
                ProgressUtils.notifyProgress(task.owner, value, progress, task.ratio);
                return;
            case 4:
                Logger.info("AutoComponentInstallationJob download onProgressChanged  " + progress);
                ((AutoInstallJob) this.target).reportProgress(FileUtils.mapProgress(progress, 40, 100));
                return;
            case 5:
                ((DownloadJob) this.target).reportProgress(progress);
                return;
            case 6:
                ((ExtractJob) this.target).reportProgress(progress);
                return;
            case 7:
                ((UpdateDownloadJob) this.target).reportProgress(progress);
                return;
            case 8:
                ((UpdateCheckJob) this.target).reportProgress(progress);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onError(int code, String message, Throwable error) {
        switch (this.type) {
            case 2:
                // A failed statistics upload is only logged; unlike completion, this branch does
                // not clear the stored entries.
                Logger.error(message, error);
                return;
            case 3:
                ((ComponentTask) ((CallbackRunnable) this.target).componentTask).reportError(code, message, error);
                return;
            case 4:
                // Besides forwarding the error to the job, an auto-install failure emits an action
                // report with id 1006 that describes the component and its category using the
                // job's context.
                AutoInstallJob job = (AutoInstallJob) this.target;
                job.reportError(code, message, error);
                ActionReport action = com.bumptech.glide.StatsSink.actionReport(1006, "LorriTraAction");
                String comp = job.componentName;
                action.componentName = comp;
                action.componentVersion = job.componentVersion;
                action.componentDetail = ComponentPaths.describeComponent(job.context, job.category, comp);
                action.categoryDetail = ComponentPaths.describeCategory(job.context, job.category);
                action.report();
                return;
            case 5:
                ((DownloadJob) this.target).reportError(code, message, error);
                return;
            case 6:
                ((ExtractJob) this.target).reportError(code, message, error);
                return;
            case 7:
                ((UpdateDownloadJob) this.target).reportError(code, message, error);
                return;
            case 8:
                UpdateCheckJob checkJob = (UpdateCheckJob) this.target;
                // The pending request is cleared before the error is reported, so the job no
                // longer holds the failed request when reportError runs.
                checkJob.pendingRequest = null;
                checkJob.reportError(code, message, error);
                return;
            default:
                return;
        }
    }
}
