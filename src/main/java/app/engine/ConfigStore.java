package app.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bumptech.glide.DeferredTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.component.PolicyConfig;
import app.deps.ComponentInfo;
import app.deps.DepsManifest;
import app.lifecycle.TaskScheduler;
import app.plugin.ComponentState;
import app.storage.ComponentPaths;
import app.task.UpdateParams;
import app.task.UpdateRunner;
import app.util.FileUtils;
import common.BaseCallback;
import common.Logger;
import common.ThreadPool;
import core.ResultCallback;
import install.BuiltinDepsInstallJob;
import lorritra.impl.CallbackDispatcher;

/**
 * A category's settings and components: the configured values, the policy, the DEPS in use, the
 * component states, and the idle task that cleans up and updates.
 */
public final class ConfigStore extends UpdateEngine {
    /** Delay of the idle task after a load or a setting change. */
    public static long idleDelayMillis = 60000L;

    public final Context context;
    public final SharedPreferences preferences;
    public final Object lock = new Object();
    public com.google.gson.internal.g_2 gson;
    public boolean autoUpdate;
    public volatile PolicyConfig policy;
    public final Set<String> disabledComponents = ConcurrentHashMap.newKeySet();
    public volatile TaskScheduler session;
    public final Map components = handlers;
    public final File tempDir;
    public boolean enabled = true;

    public ConfigStore(Context context, String category) {
        super(context, category);
        this.context = appContext;
        this.preferences = appContext.getSharedPreferences("lorritra_" + category, 0);
        this.tempDir = ComponentPaths.workDir(rootDir);
    }

    public void set(String key, Object value) {
        if (value == null) {
            flags.remove(key);
        } else {
            flags.put(key, value);
        }
    }

    /** A component is disabled by the setting "<name>.disabled" = true. */
    public void prepare(String name) {
        if (getBooleanFlag(name, "disabled", false)) {
            disabledComponents.add(name);
        } else {
            disabledComponents.remove(name);
        }
    }

    public ComponentState getComponent(String name) {
        return getHandler(name);
    }

    public void loadComponent(String name, Bundle bundle, ResultCallback callback) {
        prepare(name);
        if (disabledComponents.contains(name)) {
            if (callback != null) {
                callback.onError(501, "The component has disabled");
            }
            return;
        }
        getComponent(name).load(bundle, callback);
        scheduleIdle();
    }

    public PolicyConfig currentPolicy() {
        PolicyConfig given = policy;
        return given != null ? given : mode;
    }

    /** Installs the DEPS shipped with the app: from the library folder when only builtins may be used, else from assets. */
    public void installDeps() {
        BuiltinDepsInstallJob job = new BuiltinDepsInstallJob(context, tag, new File(rootDir, "DEPS"), currentPolicy() != PolicyConfig.BUILTIN_ONLY);
        job.callback = new BaseCallback() {
            @Override
            public void onCompleted(Object result) {
                handleResult((LoadResult) result, false);
            }

            @Override
            public void onError(int code, String message, Throwable error) {
                for (Object state : new ArrayList<>(handlers.values())) {
                    if (((ComponentState) state).pending) {
                        ((ComponentState) state).reportError(code, message, error);
                    }
                }
            }
        };
        ThreadPool.execute(job);
    }

    /** Takes a new DEPS; the first one goes to the components waiting for it. */
    public void handleResult(LoadResult result, boolean fromUpdate) {
        Logger.info("[%s] DEPS from %s", tag, result.source);
        DepsManifest deps = (DepsManifest) result.value;
        DepsManifest previous;
        synchronized (lock) {
            previous = manifest;
            manifest = deps;
        }
        // Only the first DEPS goes to the components waiting for it; once one is set, load() hands
        // it on itself, so a later DEPS job starts no second install.
        if (previous != null) {
            return;
        }
        for (Object item : new ArrayList<>(handlers.values())) {
            ComponentState state = (ComponentState) item;
            boolean take;
            synchronized (state) {
                take = state.pending && state.instance == null;
            }
            if (take) {
                state.handleManifest(state.args, deps);
            }
        }
    }

    public void scheduleUpdate() {
        scheduleIdle();
    }

    public void scheduleIdle() {
        ThreadPool.getHandler().removeCallbacksAndMessages(this);
        ThreadPool.getHandler().postAtTime(new DeferredTask(12, this), this, android.os.SystemClock.uptimeMillis() + idleDelayMillis);
    }

    /** Reads the local DEPS again (asset "webkit/local/<category>") and takes it when it parses. */
    public void startUpdate() {
        UpdateRunner task = createTask(null, null, new UpdateParams("webkit/local/" + tag));
        task.callback = new CallbackDispatcher(9, this);
        ThreadPool.execute(task);
    }

    @Override
    public UpdateRunner createTask(Bundle debugOverride, ComponentInfo components, UpdateParams params) {
        return new LocalDepsTask(context, params.assetPath, new File(rootDir, "DEPS"));
    }

    @Override
    public void start() {
        scheduleIdle();
    }
}
