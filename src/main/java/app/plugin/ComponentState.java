/*
 * Tracks one component's load on behalf of its callers. load queues callbacks and starts the work
 * only once. handleManifest looks up the component's version in the DEPS, then either opens an
 * existing install or starts a ReadTask under a new TaskScheduler. finishInstall or reportError
 * then drains the queued callbacks. The pending flag marks a load in progress, and once instance
 * is set it answers later loads at once. Listeners are copied under the object's lock and called
 * outside it.
 */
package app.plugin;

import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.component.ComponentKey;
import app.deps.ComponentInfo;
import app.deps.DepsManifest;
import app.engine.ConfigStore;
import app.engine.UpdateEngine;
import app.lifecycle.TaskScheduler;
import common.Logger;
import common.ThreadPool;
import core.ResultCallback;
import manifest.ComponentManifest;

/**
 * One component of a category: its callers wait here while the DEPS names its version, the
 * install task graph runs, and the installed component is opened.
 */
public final class ComponentState {
    public final UpdateEngine engine;
    public final String name;
    public final ComponentKey info;
    /**
     * Callbacks waiting for the current load attempt; the list is cleared when the attempt
     * finishes or fails.
     */
    public final List<ResultCallback> listeners = new ArrayList<>();
    public boolean pending;
    public PluginInfo instance;
    public Bundle args;

    public ComponentState(UpdateEngine engine, String name) {
        this.engine = engine;
        this.name = name;
        this.info = new ComponentKey(engine.tag, name);
    }

    /**
     * Synchronized so that concurrent callers see a single pending flag. Only the first caller
     * that finds neither an instance nor a pending load starts work; later callers just join
     * listeners. A null callback still starts the load.
     */
    public synchronized void load(Bundle bundle, ResultCallback callback) {
        if (instance != null) {
            if (callback != null) {
                callback.onCompleted(instance);
            }
            return;
        }
        if (callback != null) {
            listeners.add(callback);
        }
        if (pending) {
            return;
        }
        pending = true;
        args = bundle;
        // Without a DEPS, the engine installs one first. ConfigStore.handleResult then calls
        // handleManifest for each state still pending, passing the args saved above.
        DepsManifest manifest = engine.manifest;
        if (manifest != null) {
            handleManifest(bundle, manifest);
        } else {
            ((ConfigStore) engine).installDeps();
        }
    }

    /** Starts the install of the version the DEPS names, or opens it when already installed. */
    public void handleManifest(Bundle bundle, DepsManifest manifest) {
        ComponentInfo component = manifest.find(name);
        if (component == null) {
            reportError(404, "Component " + name + " is not in DEPS", null);
            return;
        }
        // A MANIFEST already present in this version's install directory means the version is
        // installed, so no task is started.
        File installDir = engine.getFile(component.versionCode, name);
        if (new File(installDir, "MANIFEST").exists()) {
            finishInstall();
            return;
        }
        // The scheduler is published as the ConfigStore's session until finishInstall or
        // reportError clears it.
        TaskScheduler scheduler = new TaskScheduler(this, ThreadPool.executor());
        if (engine instanceof ConfigStore) {
            ((ConfigStore) engine).session = scheduler;
        }
        ReadTask step = new ReadTask(this, bundle, component, 1f, engine.tag, name);
        step.scheduler = scheduler;
        step.start();
    }

    /** Opens the installed version: its MANIFEST gives the version and the entry class. */
    public void finishInstall() {
        ArrayList<ResultCallback> waiting;
        synchronized (this) {
            if (engine instanceof ConfigStore) {
                ((ConfigStore) engine).session = null;
            }
            // The version is looked up again in the engine's current DEPS, so the directory opened
            // matches the DEPS the engine now holds.
            ComponentInfo component = engine.manifest == null ? null : engine.manifest.find(name);
            if (component == null) {
                reportError(404, "Component " + name + " is not in DEPS", null);
                return;
            }
            PluginInfo plugin = new PluginInfo();
            plugin.name = name;
            plugin.installDir = engine.getFile(component.versionCode, name);
            try {
                ComponentManifest manifest = ComponentManifest.parse(new File(plugin.installDir, "MANIFEST"));
                plugin.versionCode = manifest.versionCode;
                plugin.versionName = manifest.versionName;
                // The entry class is resolved through this class's own loader, so it is found only
                // if that loader can see it.
                plugin.classLoader = getClass().getClassLoader();
                if (manifest.entryClass != null) {
                    plugin.entryObject = Class.forName(manifest.entryClass, true, plugin.classLoader).getDeclaredConstructor().newInstance();
                }
            } catch (Exception e) {
                // A ComponentException keeps its own code. Any other failure, such as a missing
                // entry class or constructor, becomes 406.
                reportError(e instanceof app.component.ComponentException ? ((app.component.ComponentException) e).code : 406, "Failed to open component " + name + ": " + e, e);
                return;
            }
            Logger.info("[%s] {%s} Loaded %s", info.id, name, plugin);
            // instance is set before the callbacks run, so a load arriving in between is answered
            // directly instead of joining the emptied list.
            instance = plugin;
            pending = false;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ResultCallback callback : waiting) {
            callback.onCompleted(instance);
        }
    }

    public void reportProgress(int progress, int from, int to) {
        // Progress is clamped to 0..100 and mapped into from..to. For example, progress 50 with
        // from 20 and to 60 gives 20 + 40*50/100 = 40. Callbacks receive both the raw progress and
        // this mapped value.
        int value = from + (to - from) * Math.max(0, Math.min(progress, 100)) / 100;
        ArrayList<ResultCallback> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(listeners);
        }
        for (ResultCallback callback : waiting) {
            callback.onProgressChanged(progress, value);
        }
    }

    public void reportError(int code, String message, Throwable error) {
        ArrayList<ResultCallback> waiting;
        synchronized (this) {
            Logger.error("[%s] {%s} install failed %d %s", info.id, name, code, message);
            // Clearing pending lets the next load start a fresh attempt; instance stays null.
            pending = false;
            if (engine instanceof ConfigStore) {
                ((ConfigStore) engine).session = null;
            }
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ResultCallback callback : waiting) {
            callback.onError(code, message);
        }
    }
}
