/*
 * Per-category component manager, created once per key by OneManagerProvider. The constructor runs
 * process-wide setup once under InitState.lock, builds a ConfigStore for the category, may overlay
 * settings from a debug.conf file on external storage, and presets in-use component names for the
 * default category. Load requests set loadStarted under stateLock, which freezes the policy, then
 * hand the work to ThreadPool. The synchronous variant blocks on a LoadResultCallback until a
 * result arrives or the timeout expires.
 */
package lorritra.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import app.task.CleanupThread;

import common.EnvUtils;
import common.Logger;
import common.ThreadPool;

import app.component.ComponentException;
import core.ComponentHandle;
import lorritra.manager.OneManagerProvider;
import app.component.PolicyConfig;
import core.ResultCallback;
import core.TraceConstants;
import core.TraceLogger;

import app.util.FileUtils;

import handlers.MultiHandler;

import logging.LogConfig;

import preset.PresetComponents;

import receiver.ReceiverTask;

import app.engine.ConfigStore;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class OneManagerImpl extends OneManagerProvider {

    /**
     * Becomes true at the first load request and is never reset in this class; setPolicy reads it
     * under stateLock.
     */
    public boolean loadStarted;
    public final Object stateLock = new Object();
    /**
     * Category given at construction; it prefixes every log line and is passed to the ConfigStore.
     */
    public final String category;
    public final ConfigStore settings;

    public OneManagerImpl(Context context, String str) {
        int level = TraceConstants.level;
        new TraceLogger(str).begin("initializing");
        // Global setup (log handler, statistics handler, pending report check and shutdown hook)
        // runs once per process, however many managers are created.
        synchronized (InitState.lock) {
            if (!InitState.initialized) {
                LogConfig.init(context.getApplicationContext());
                MultiHandler logHandler = new MultiHandler(22, 0);
                Logger.delegate.handler = logHandler;
                Context applicationContext = context.getApplicationContext();

                // Held weakly, so this static reference alone does not keep the application
                // context reachable.
                TbsUtils.contextRef = new WeakReference<>(applicationContext);
                // May send the accumulated statistics report when more than a day has passed since
                // the recorded time; see TbsUtils.reportIfDue.
                TbsUtils.reportIfDue(applicationContext);

                com.bumptech.glide.StatsSink.actionHandler = new MultiHandler(23, 0);
                // The shutdown hook receives the app's "tbs" directory, which getDir creates if
                // missing.
                Runtime.getRuntime().addShutdownHook(new CleanupThread(context.getDir("tbs", 0)));
                InitState.initialized = true;
            }
        }
        Object[] logArgs = {str, "0.0.5", "20260306170408"};
        Logger.info("[%s] [LorriTraManagerImpl] Initializing v:%s (time:%s)", logArgs);
        this.category = str;
        ConfigStore store = new ConfigStore(context, str);

        // Debug mode is possible for one hardcoded host package, or for any app granted
        // READ_EXTERNAL_STORAGE; checkSelfPermission returns 0 when the permission is granted.
        boolean isDebug = false;
        if (context.getPackageName().equals("com.tencent.mobileqq")) {
            isDebug = true;
        } else {
            Logger.info("checkSelfPermission");
            if (context.getApplicationContext().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                Logger.info("External storage read permission has not bean granted yet, giving up entering debug mode");
            } else {
                isDebug = true;
            }
        }
        if (isDebug) {
            String[] skipPackages = EnvUtils.noDebugPackages;

            File file;
            // Walks the first two entries of EnvUtils.noDebugPackages. A match leaves without
            // reading any file; otherwise the loop reaches index 2 and looks for debug.conf.
            int index = 0;
            while (true) {
                if (index >= 2) {
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    // Under scoped storage the file sits in the app's own Android/data files area;
                    // otherwise it sits in a shared directory tree on external storage, keyed by
                    // package and category.
                    if (EnvUtils.useScopedStorage(context, EnvUtils.scopedStorageTarget)) {
                        file = new File(externalStorageDirectory, "Android/data/" + context.getPackageName() + "/files/tbs/" + str + "/debug.conf");
                    } else {
                        file = new File(new File(new File(new File(new File(externalStorageDirectory, "tencent"), "tbs"), context.getPackageName()), str), "debug.conf");
                    }
                    // When debug.conf exists, the report server URL and the store's
                    // online_service_url switch to the debug server, then every property in the
                    // file is copied into the store. A line for online_service_url in the file
                    // therefore replaces the value set just before.
                    if (file.exists()) {
                        TbsUtils.defaultServerUrl = file.exists() ? "https://lorritra.sparta.html5.qq.com" : "https://lorritra.imtt.qq.com";
                        Logger.info("Debug conf exist: " + file.getAbsolutePath());
                        store.set("online_service_url", "https://lorritra.sparta.html5.qq.com");
                        FileInputStream fileInputStream = null;
                        try {
                            fileInputStream = new FileInputStream(file);
                            Properties properties = new Properties();
                            properties.load(fileInputStream);
                            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                                String key = entry.getKey().toString();
                                Object value = entry.getValue();

                                Logger.info("Debug configuration: " + key + " = " + value);
                                store.set(key, value);
                            }
                        } catch (Throwable e) {
                            Logger.error("Exception when read debug.conf", e);
                        } finally {
                            FileUtils.closeQuietly(fileInputStream);
                        }
                    }
                    if (file.exists()) {
                        Logger.info("[PolicyManager] Debug.conf exists, in debug mode, category: " + str);
                    }
                    break;
                } else {
                    if (skipPackages[index].equals(context.getPackageName())) {
                        break;
                    }
                    index++;
                }
            }
        }
        // For the default category, the in-use component names are seeded once from
        // PresetComponents; an existing preference is left untouched, and a failure is only
        // logged.
        if ("default".equals(str)) {
            SharedPreferences sharedPreferences = store.preferences;
            if (!sharedPreferences.contains("in_use_component_names")) {
                try {
                    Set keySet = PresetComponents.components.keySet();
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putStringSet("in_use_component_names", keySet);
                    edit.apply();
                } catch (Throwable e) {
                    Logger.error("[%s] Failed to preset in-use component names", new Object[]{"default", e});
                }
            }
        }
        // Assigned last, after the store has received all debug and preset values.
        this.settings = store;
        new TraceLogger(str).end("initializing");
    }

    /**
     * Values go straight into the ConfigStore and, unlike setPolicy, are still accepted after a
     * load has started.
     */
    @Override
    public final void configure(Object value, String str) {
        Logger.info("[%s] [LorriTraManagerImpl] Configuring %s = %s", this.category, str, value);
        this.settings.set(str, value);
    }

    /**
     * Creates one instance per ConfigStore under the store's lock on first use, and returns the
     * cached one afterwards.
     */
    @Override
    public final com.google.gson.internal.g_2 getGson() {
        ConfigStore store = this.settings;
        com.google.gson.internal.g_2 instance;
        synchronized (store.lock) {
            if (store.gson == null) {
                store.gson = new com.google.gson.internal.g_2(store.context, 4);
            }
            instance = store.gson;
        }
        return instance;
    }



    @Override
    public final void loadComponentAsync(Bundle bundle, String componentName, ResultCallback callback) {
        Logger.info("[%s] [LorriTraManagerImpl] Loading component %s asynchronously", this.category, componentName);
        synchronized (this.stateLock) {
            this.loadStarted = true;
        }
        // Type 1 takes ComponentLoadTask's asynchronous path, and the callback receives the
        // outcome.
        ThreadPool.post(new ComponentLoadTask(this, componentName, bundle, callback, 1));
    }

    @Override
    public final ComponentHandle loadComponentSync(String componentName, Bundle bundle, long timeoutMs) throws ComponentException {
        Logger.info("[%s] [LorriTraManagerImpl] Loading component %s synchronously", category, componentName);
        // Refuses to run on the looper thread of ThreadPool's handler, since the wait below would
        // block that thread.
        if (ThreadPool.getHandler().getLooper() == Looper.myLooper()) {
            throw new RuntimeException("LorriTraManager.loadComponentSync must not be called on LorriTra thread.");
        }
        synchronized (this.stateLock) {
            this.loadStarted = true;
        }
        String category = this.category;
        int level = TraceConstants.level;
        new TraceLogger(category).component(componentName).begin("loadSync");
        LoadResultCallback callback = new LoadResultCallback();
        // 初始化为失败状态
        callback.errorCode = 109;
        // If the wait times out before any callback runs, the preset 109 is the code the caller
        // sees.
        ThreadPool.post(new ReceiverTask(this, componentName, bundle, callback, 2));
        int errorCode;
        Object result;
        // Checking finished under the monitor covers a result delivered before the wait begins;
        // wait with 0 waits without a time limit.
        synchronized (callback) {
            // 等待加载完成，支持超时
            if (!callback.finished) {
                try {
                    callback.wait(timeoutMs);
                } catch (InterruptedException e) {
                    // An interrupt becomes code 103 with a message, and the call then throws
                    // ComponentException.
                    callback.errorCode = 103;
                    callback.errorMessage = "Failed to wait for loading result";
                }
            }
            errorCode = callback.errorCode;
            result = callback.result;
            // onCompleted sets errorCode to 0 before signalDone takes the lock, so a timeout in
            // that window reads 0 while finished is still false; this maps that case back to 109.
            if (!callback.finished && errorCode == 0) {
                errorCode = 109;
            }
        }
        if (errorCode != 0) {
            // On failure the loadSync trace opened above is not ended.
            throw new ComponentException(errorCode, callback.errorMessage);
        }
        // 记录加载结束日志
        String category2 = this.category;
        new TraceLogger(category2).component(componentName).end("loadSync");
        // 返回加载成功的组件句柄
        return (ComponentHandle) result;
    }


    @Override
    public final void setAutoUpdate(boolean enabled) {
        Logger.info("[%s] [LorriTraManagerImpl] %s auto update", this.category, enabled ? "Enabling" : "Disabling");
        ConfigStore store = this.settings;
        // Disabling only clears the flag, while enabling also asks the store to schedule an
        // update.
        store.autoUpdate = enabled;
        if (enabled) {
            store.scheduleUpdate();
        }
    }

    @Override
    public final void setPolicy(PolicyConfig policy) {
        Logger.info("[%s] [LorriTraManagerImpl] Setting policy %s", this.category, policy);
        synchronized (this.stateLock) {
            // A policy set after any load request is dropped without notice, and the store keeps
            // its earlier policy.
            if (!this.loadStarted) {
                this.settings.policy = policy;
            }
        }
    }
}
