/*
 * Runs one job on whichever thread calls run, picking the job by its kind number and casting the
 * payload to the type that kind expects, so a mismatched pair fails with ClassCastException. Four
 * kinds install builtin components or DEPS files: they copy files, check them, and end either in
 * reportError with a numeric code or in complete with a LoadResult on the payload job. The other
 * kinds pass an image request manager to its lifecycle dispatcher, drain a work queue, gate a task
 * on its dependents, open a disk cache, zip logs, send a report, clear a plugin's loading view,
 * run an idle maintenance pass, or refresh a text view.
 */
package com.bumptech.glide;

import async.TaskCallback;
import app.component.ComponentException;
import app.component.PolicyConfig;
import app.plugin.ComponentState;
import logging.LogConfig;
import util.StringHelper;
import lorritra.impl.CallbackDispatcher;
import app.engine.ComponentSource;
import app.engine.ConfigStore;
import app.engine.LoadResult;
import app.util.FileUtils;
import install.BuiltinComponentInstallJob;
import install.BuiltinDepsInstallJob;
import logging.LogZipper;
import manifest.ComponentManifest;
import app.deps.DepsManifest;
import manifest.ManifestFile;
import app.storage.ComponentPaths;
import plugin.PluginContainer;
import plugin.PluginLoadTask;
import queue.QueueItem;
import queue.QueueWorker;
import report.ReportSender;
import app.webkit.TextHolder;
import support.CacheLoadJob;
import support.DiskCache;
import support.FileLoader;
import common.Logger;
import app.loader.ComponentTask;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// Runs one of several deferred tasks, chosen by the kind passed at construction.
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run. Values 0, 1 and 3 through 12 have their own cases, and every
     * other value, 2 included, takes the default text-view branch.
     */
    public final int kind;
    /**
     * Job object for the chosen kind. run casts it without checking, so its type must match what
     * that kind's branch expects, for example a BuiltinComponentInstallJob for kinds 8 and 10.
     */
    public final Object payload;

    public DeferredTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        // Shared loop counter for the three branches that walk an array: log files in kind 5 and
        // manifest entries in kinds 8 and 10. Each run takes one branch, so the counter starts at
        // 0 there.
        int index = 0;
        switch (kind) {
            case 0:
                // ImageRequestManager's constructor posts kind 0 to the main looper, so this hands
                // the fully built manager to its LifecycleDispatcher on the main thread.
                ImageRequestManager owner = (ImageRequestManager) payload;
                owner.lifecycle.a(owner);
                return;
            case 1:
                QueueWorker queueWorker = (QueueWorker) payload;
                // Never returns: it takes items from the worker's queue one after another and
                // processes each. An InterruptedException only re-sets the thread's interrupt flag
                // and the loop keeps going, so this kind holds its thread for good.
                while (true) {
                    try {
                        queueWorker.process((QueueItem) (queueWorker.queue.remove()));
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 3:
                ComponentTask componentTask = (ComponentTask) payload;
                // Enqueues the task only once every dependent reports finished. The first
                // unfinished dependent ends this run with nothing queued, and an empty dependents
                // collection enqueues at once.
                Iterator iterator = componentTask.dependents.iterator();
                while (iterator.hasNext()) {
                    if (!((ComponentTask) iterator.next()).finished.get()) {
                        return;
                    }
                }
                componentTask.enqueue();
                return;
            case 4:
                CacheLoadJob cacheLoadJob = (CacheLoadJob) payload;
                try {
                    File cacheFile = cacheLoadJob.cacheFile;
                    // Opens the disk cache from the job's file and max age, giving the loader a
                    // TaskCallback that wraps this task. Any exception goes to handleError and
                    // skips onLoaded.
                    cacheLoadJob.diskCache = (DiskCache) DiskCache.open(new FileLoader(new TaskCallback(1, this), cacheFile), cacheFile, cacheLoadJob.maxAge);
                } catch (Exception e) {
                    cacheLoadJob.handleError(e);
                    return;
                }
                // Reached only when the cache opened without throwing.
                cacheLoadJob.onLoaded();
                return;
            case 5:
                String logPath = LogConfig.logPath;
                LogZipper logZipper = new LogZipper();
                // Kind 5 zips logs. The zipper starts in state 0 and is handed to zip below on
                // both branches, even after reportError for a missing log directory.
                logZipper.state = 0;
                File logDir = new File(logPath);
                if (logDir.exists() && logDir.isDirectory()) {
                    logZipper.logDir = logPath;
                    logZipper.entry = new ZipEntry("onelog");
                    // Deletes files matching log_*.zip.tmp left in the directory before a new one
                    // is created, so only the current temporary archive remains.
                    File[] listFiles = logDir.listFiles();
                    int logFileCount = listFiles.length;
                    while (index < logFileCount) {
                        String name = listFiles[index].getName();
                        if (name.startsWith("log_") && name.endsWith(".zip.tmp")) {
                            listFiles[index].delete();
                        }
                        index++;
                    }
                    // The temporary name embeds the current time in milliseconds, as
                    // log_<millis>.zip.tmp, so the next run's cleanup matches and removes it.
                    File tempFile = new File(logDir, "log_" + System.currentTimeMillis() + ".zip.tmp");
                    logZipper.tempFile = tempFile;
                    tempFile.getAbsolutePath();
                    try {
                        // Opens a buffered zip stream on the temporary file and starts its single
                        // entry "onelog". Failures here are only printed, so zip still runs with
                        // whatever stream field was set.
                        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(logZipper.tempFile)));
                        logZipper.zipStream = zipOutputStream;
                        zipOutputStream.putNextEntry(logZipper.entry);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    logZipper.reportError(1001, "Log path not exist or not directory!", new Throwable());
                }
                // Starts zipping, with a CallbackDispatcher wrapping this task as its callback.
                logZipper.zip(new CallbackDispatcher(1, this));
                return;
            case 6:
                PluginLoadTask pluginLoadTask = (PluginLoadTask) payload;
                PluginContainer pluginContainer = (PluginContainer) pluginLoadTask.container;
                // Removes the container's loading view and shows the fixed failure message as a
                // short toast, since 0 is Toast.LENGTH_SHORT.
                pluginContainer.removeView(pluginContainer.loadingView);
                Toast.makeText(((PluginContainer) pluginLoadTask.container).getContext(), "加载调试组件失败，请稍后重试", 0).show();
                return;
            case 7:
                ReportSender reportSender = (ReportSender) payload;
                String url = reportSender.url;
                Map headers = reportSender.headers;
                byte[] body = reportSender.body;
                // Passes the sender's stored url, category, headers and body to the static send,
                // so the request uses the field values as they are when this task runs.
                ReportSender.send(reportSender, url, reportSender.category, headers, body);
                return;
            case 8:
                Context context = ((BuiltinComponentInstallJob) payload).context;
                String repo = ((BuiltinComponentInstallJob) payload).repo;
                File installDir = ((BuiltinComponentInstallJob) payload).installDir;
                // Kind 8 installs a builtin component from the APK assets into installDir. The
                // native library directory below feeds only the copy-error message.
                Logger.info("[%s] [AssetsComponentInstallationJob].install start on path=%s", repo, installDir);
                File nativeLibDir = new File(context.getApplicationInfo().nativeLibraryDir);
                // mkdirs also returns false when the directory already exists, so a false result
                // is only logged and the install continues. A directory that could not be made
                // surfaces later as a copy failure.
                if (!installDir.mkdirs()) {
                    Logger.error("Failed to create directory %s", installDir.getAbsolutePath());
                }
                File manifestFile = new File(installDir, "MANIFEST");
                // Asset root for the component. For example, repo "main", name "core" and
                // versionCode 5 give "webkit/repo/main/components/core/5".
                String componentPath = StringHelper.builderOf("webkit/repo/", repo, "/components/").append(((BuiltinComponentInstallJob) payload).info.name).append("/").append(((BuiltinComponentInstallJob) payload).info.versionCode).toString();
                ComponentManifest manifest;
                try {
                    // The asset MANIFEST is first copied into installDir and then parsed from that
                    // copy. Any failure while opening, copying or parsing is reported as 327.
                    InputStream open = context.getAssets().open(componentPath + "/MANIFEST");
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(manifestFile);
                        FileUtils.copy(open, fileOutputStream);
                    } finally {
                        FileUtils.closeQuietly(open);
                        FileUtils.closeQuietly(fileOutputStream);
                    }
                    manifest = ComponentManifest.parse(manifestFile);
                } catch (Throwable th) {
                    ((BuiltinComponentInstallJob) payload).reportError(327, th.getMessage(), th.getCause());
                    return;
                }
                int expectedVersion = ((BuiltinComponentInstallJob) payload).info.versionCode;
                int actualVersion = manifest.versionCode;
                // The manifest must declare the version the job asked for. If 5 is expected but 4
                // is parsed, the install reports 417 and stops before any listed file is copied.
                if (expectedVersion != actualVersion) {
                    ((BuiltinComponentInstallJob) payload).reportError(417, StringHelper.concatWithInts("Failed to verify version code, expected ", expectedVersion, " but was ", actualVersion), null);
                    return;
                }
                ManifestFile[] manifestFiles = manifest.files;
                int fileCount = manifestFiles.length;
                MessageDigest messageDigest = null;
                // Copies each listed file from the asset root to the same relative path under
                // installDir, stopping at the first failure with code 326.
                while (index < fileCount) {
                    ManifestFile entry = manifestFiles[index];
                    String entryPath = entry.path;
                    File target = new File(installDir, entryPath);
                    String assetPath = StringHelper.concat(componentPath, "/", entryPath);
                    try {
                        FileOutputStream out = new FileOutputStream(target);
                        InputStream assetStream = context.getAssets().open(assetPath);
                        FileUtils.copy(assetStream, out);
                        FileUtils.closeQuietly(assetStream);
                        FileUtils.closeQuietly(out);
                    } catch (IOException e) {
                        ((BuiltinComponentInstallJob) payload).reportError(326, "Failed to copy builtin component file from " + nativeLibDir.getAbsolutePath() + " to " + target.getAbsolutePath(), e);
                        return;
                    }
                    String expectedDigest = entry.digest;
                    // Entries without a digest are copied unchecked. The digest object is created
                    // on first need and reused for later entries, and a mismatch reports the
                    // ComponentException's own code.
                    if (!TextUtils.isEmpty(expectedDigest)) {
                        try {
                            if (messageDigest == null) {
                                messageDigest = FileUtils.newDigest();
                            }
                            FileUtils.verifyDigest(messageDigest, target, expectedDigest);
                        } catch (ComponentException e) {
                            ((BuiltinComponentInstallJob) payload).reportError(e.code, e.getMessage(), e.getCause());
                            return;
                        }
                    }
                    index++;
                }
                // Once all listed files pass, the asset libs folder is copied to installDir/libs,
                // with failures reported as 326.
                String libsPath = StringHelper.appendAll(StringHelper.builderFrom(componentPath), File.separator, "libs");
                String libsTarget = installDir.getAbsolutePath() + File.separator + "libs";
                try {
                    FileUtils.copyAssetDir(context, libsPath, libsTarget);
                } catch (Throwable th) {
                    ((BuiltinComponentInstallJob) payload).reportError(326, StringHelper.concatAll("Failed to copy builtin component libs from ", libsPath, " to ", libsTarget), th);
                    return;
                }
                String extensionsPath = StringHelper.concat(componentPath, File.separator, "extensions");
                // Extensions are copied into installDir itself, not into a subfolder.
                String extensionsTarget = installDir.getAbsolutePath();
                try {
                    FileUtils.copyAssetDir(context, extensionsPath, extensionsTarget);
                } catch (Throwable th) {
                    ((BuiltinComponentInstallJob) payload).reportError(326, StringHelper.concatAll("Failed to copy builtin component extensions from ", extensionsPath, " to ", extensionsTarget), th);
                    return;
                }
                ((BuiltinComponentInstallJob) payload).complete(LoadResult.of(ComponentSource.BUILTIN_ASSETS, installDir));
                return;
            case 9:
                Context depsContext = ((BuiltinDepsInstallJob) payload).context;
                String depsRepo = ((BuiltinDepsInstallJob) payload).repo;
                File depsFile = ((BuiltinDepsInstallJob) payload).depsFile;
                // Kind 9 copies the repo's DEPS asset to depsFile and parses that copy.
                Logger.info("[%s] [AssetsDEPSInstallationJob].install start on file=%s", depsRepo, depsFile);
                try {
                    // A missing asset throws from open and is caught by the outer catch, which
                    // reports 325.
                    InputStream depsStream = depsContext.getAssets().open("webkit/repo/" + depsRepo + "/DEPS");
                    if (depsStream == null) {
                        ((BuiltinDepsInstallJob) payload).reportError(324, "Failed to install deps from assets: webkit/repo/DEPS", new Throwable());
                        return;
                    }
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(depsStream);
                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(depsFile));
                        FileUtils.copy(bufferedInputStream, bufferedOutputStream);
                    } finally {
                        FileUtils.closeQuietly(bufferedOutputStream);
                        FileUtils.closeQuietly(bufferedInputStream);
                    }
                    DepsManifest depsManifest;
                    try {
                        // A parse error reports its own code. Anything else thrown in this block,
                        // including copy failures, is reported as 325.
                        depsManifest = DepsManifest.parse(depsFile);
                    } catch (ComponentException e) {
                        ((BuiltinDepsInstallJob) payload).reportError(e.code, e.getMessage(), e.getCause());
                        return;
                    }
                    ((BuiltinDepsInstallJob) payload).complete(LoadResult.of(ComponentSource.BUILTIN_ASSETS, depsManifest));
                    return;
                } catch (Throwable th) {
                    ((BuiltinDepsInstallJob) payload).reportError(325, th.getMessage(), th.getCause());
                    return;
                }
            case 10:
                Context builtinContext = ((BuiltinComponentInstallJob) payload).context;
                String builtinRepo = ((BuiltinComponentInstallJob) payload).repo;
                File builtinDir = ((BuiltinComponentInstallJob) payload).installDir;
                // Kind 10 installs the builtin component from the app's native library directory
                // instead of from assets, optionally downloading individual files.
                Logger.info("[%s] [BuiltinComponentInstallationJob].install start on path=%s", builtinRepo, builtinDir);
                File libraryDir = new File(builtinContext.getApplicationInfo().nativeLibraryDir);
                String componentName = ((BuiltinComponentInstallJob) payload).info.name;
                // The manifest is read where it lies in the library directory and checked against
                // the expected version before builtinDir is created or written.
                File builtinManifestFile = ComponentPaths.resolve(libraryDir, componentName, "MANIFEST");
                ComponentManifest builtinManifest;
                try {
                    builtinManifest = ComponentManifest.parse(builtinManifestFile);
                } catch (ComponentException e) {
                    ((BuiltinComponentInstallJob) payload).reportError(e.code, e.getMessage(), e.getCause());
                    return;
                }
                int expectedCode = ((BuiltinComponentInstallJob) payload).info.versionCode;
                int actualCode = builtinManifest.versionCode;
                if (expectedCode != actualCode) {
                    ((BuiltinComponentInstallJob) payload).reportError(417, StringHelper.concatWithInts("Failed to verify version code, expected ", expectedCode, " but was ", actualCode), null);
                    return;
                }
                // Same mkdirs rule as kind 8: a false result is logged, not fatal.
                if (!builtinDir.mkdirs()) {
                    Logger.error("Failed to create directory %s", builtinDir.getAbsolutePath());
                }
                try {
                    // The manifest copy in builtinDir is written before any listed file. A failure
                    // reports 312.
                    FileUtils.copyFile(builtinManifestFile, new File(builtinDir, "MANIFEST"));
                } catch (IOException e) {
                    ((BuiltinComponentInstallJob) payload).reportError(312, "Failed to copy builtin component file from " + libraryDir.getAbsolutePath() + " to " + builtinManifestFile.getAbsolutePath(), e);
                    return;
                }
                ManifestFile[] builtinFiles = builtinManifest.files;
                int builtinFileCount = builtinFiles.length;
                MessageDigest builtinDigest = null;
                while (index < builtinFileCount) {
                    ManifestFile builtinEntry = builtinFiles[index];
                    String builtinPath = builtinEntry.path;
                    File builtinTarget = new File(builtinDir, builtinPath);
                    // An entry without a url is copied from the component's library folder. An
                    // entry with a url is fetched through openUrl, passing the job's extra value.
                    if (TextUtils.isEmpty(builtinEntry.url)) {
                        try {
                            FileUtils.copyFile(ComponentPaths.resolve(libraryDir, componentName, builtinPath), builtinTarget);
                        } catch (IOException e) {
                            ((BuiltinComponentInstallJob) payload).reportError(312, "Failed to copy builtin component file from " + libraryDir.getAbsolutePath() + " to " + builtinTarget.getAbsolutePath(), e);
                            return;
                        }
                    } else {
                        Logger.info("unzip %s from url %s", builtinPath, builtinEntry.url);
                        InputStream urlStream = null;
                        FileOutputStream urlOut = null;
                        // A failed download is reported and ends the install.
                        try {
                            urlStream = FileUtils.openUrl(builtinContext, ((BuiltinComponentInstallJob) payload).extra, builtinEntry.url);
                            Logger.info("opening inputstream %s", urlStream);
                            urlOut = new FileOutputStream(builtinTarget);
                            FileUtils.copy(urlStream, urlOut);
                        } catch (IOException e) {
                            ((BuiltinComponentInstallJob) payload).reportError(318, "Failed to copy builtin component file from " + builtinEntry.url + " to " + builtinTarget.getAbsolutePath(), e);
                            return;
                        } finally {
                            FileUtils.closeQuietly(urlStream);
                            FileUtils.closeQuietly(urlOut);
                        }
                    }
                    // The digest check works as in kind 8 and runs after either copy path. One
                    // digest object serves every entry.
                    String builtinEntryDigest = builtinEntry.digest;
                    if (!TextUtils.isEmpty(builtinEntryDigest)) {
                        try {
                            if (builtinDigest == null) {
                                builtinDigest = FileUtils.newDigest();
                            }
                            FileUtils.verifyDigest(builtinDigest, builtinTarget, builtinEntryDigest);
                        } catch (ComponentException e) {
                            ((BuiltinComponentInstallJob) payload).reportError(e.code, e.getMessage(), e.getCause());
                            return;
                        }
                    }
                    index++;
                }
                ((BuiltinComponentInstallJob) payload).complete(LoadResult.of(ComponentSource.BUILTIN, builtinDir));
                return;
            case 11:
                Context depsInstallContext = ((BuiltinDepsInstallJob) payload).context;
                String depsInstallRepo = ((BuiltinDepsInstallJob) payload).repo;
                File depsInstallFile = ((BuiltinDepsInstallJob) payload).depsFile;
                // Kind 11 copies the repo's DEPS from the native library directory to depsFile,
                // reporting 302 on failure. It then completes with the parsed manifest under the
                // BUILTIN source.
                Logger.info("[%s] [BuiltinDEPSInstallationJob].install thread start on file=%s", depsInstallRepo, depsInstallFile);
                File depsLibraryDir = new File(depsInstallContext.getApplicationInfo().nativeLibraryDir);
                try {
                    FileUtils.copyFile(ComponentPaths.resolveDeps(depsLibraryDir, depsInstallRepo), depsInstallFile);
                } catch (IOException e) {
                    ((BuiltinDepsInstallJob) payload).reportError(302, "Failed to copy builtin DEPS from " + depsLibraryDir.getAbsolutePath() + " to " + depsInstallFile.getAbsolutePath(), e);
                    return;
                }
                DepsManifest builtinDeps;
                try {
                    builtinDeps = DepsManifest.parse(depsInstallFile);
                } catch (ComponentException e) {
                    ((BuiltinDepsInstallJob) payload).reportError(e.code, e.getMessage(), e.getCause());
                    return;
                }
                ((BuiltinDepsInstallJob) payload).complete(LoadResult.of(ComponentSource.BUILTIN, builtinDeps));
                return;
            case 12:
                // Kind 12 is an idle pass for the store. While an update session has a non-null
                // state, it only re-schedules itself and does nothing else.
                String tag = ((ConfigStore) payload).tag;
                if (((ConfigStore) payload).session != null && ((ConfigStore) payload).session.state != null) {
                    Logger.info("[%s] [PolicyManagerImpl].mIdleRunnable %s in updating", tag, "Early out for idle task,");
                    ((ConfigStore) payload).scheduleIdle();
                    return;
                }
                // The pass also re-schedules when any component is pending but has no instance
                // yet, so cleanup does not run while a component is still loading.
                Iterator componentIterator = ((ConfigStore) payload).components.values().iterator();
                while (componentIterator.hasNext()) {
                    ComponentState componentState = (ComponentState) componentIterator.next();
                    if (componentState.pending) {
                        if (componentState.instance == null) {
                            Logger.info("[%s] [PolicyManagerImpl].mIdleRunnable %s in loading component", tag, "Early out for idle task,");
                            ((ConfigStore) payload).scheduleIdle();
                            return;
                        }
                    }
                }
                // Cleanup runs only after both checks pass. rootDir and tempDir go through two
                // different FileUtils calls.
                FileUtils.cleanDirectory(((ConfigStore) payload).rootDir);
                FileUtils.clearDirectory(((ConfigStore) payload).tempDir);
                // With auto update disabled, the pass ends after cleanup and is not re-scheduled.
                if (!((ConfigStore) payload).enabled) {
                    Logger.info("[%s] [PolicyManagerImpl].mIdleRunnable %s disabled", tag, "Early out for auto update,");
                    return;
                }
                PolicyConfig currentPolicy = ((ConfigStore) payload).currentPolicy();
                // An online update starts only for policies other than BUILTIN_ONLY and
                // LOCAL_ONLY. For those two, the pass only logs.
                if (currentPolicy != PolicyConfig.BUILTIN_ONLY && currentPolicy != PolicyConfig.LOCAL_ONLY) {
                    ((ConfigStore) payload).startUpdate();
                    return;
                } else {
                    Logger.info("[%s] [PolicyManagerImpl].mIdleRunnable %s not use online service", tag, "Early out for auto update,");
                    return;
                }
            default:
                // Default branch: sets the text view's current text back onto it.
                TextHolder textHolder = (TextHolder) payload;
                TextView textView = (TextView) textHolder.textView;
                textView.setText(textView.getText());
                return;
        }
    }
}
