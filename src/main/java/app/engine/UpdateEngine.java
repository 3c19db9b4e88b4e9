/*
 * Holds the shared state for one tagged component updater: a storage root for that tag under the
 * app's "tbs" directory, concurrent maps of flags, handlers and extras, and the polling mode and
 * interval. Subclasses supply start, and createTask builds the runner for a manifest's components.
 */
package app.engine;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import app.component.ComponentKey;
import app.component.PolicyConfig;
import app.deps.ComponentInfo;
import app.deps.DepsManifest;
import app.event.EventHelper;
import app.plugin.ComponentState;
import app.storage.ComponentPaths;
import app.task.UpdateCallback;
import app.task.UpdateParams;
import app.task.UpdateRunner;
import app.util.FileUtils;

public abstract class UpdateEngine{
	public final Context appContext;
	public ComponentKey component;
	public UpdateCallback callback;
	public final File rootDir;
	public final String tag;
	public DepsManifest manifest;
	public final EventHelper eventHelper=new EventHelper(this);
	public final ConcurrentHashMap flags=new ConcurrentHashMap(), handlers=new ConcurrentHashMap(), extras=new ConcurrentHashMap();
	public volatile PolicyConfig mode=PolicyConfig.AUTO;
	public volatile boolean checking=false;
	/**
	 * The default interval is 24 hours (86,400,000 ms).
	 */
	public volatile long intervalMillis=86400000L;
	public boolean started=false,ready=false;

	public UpdateEngine(Context context, String eventTag) {
		// Falls back to the given context when getApplicationContext returns null.
		appContext=context.getApplicationContext()!=null?context.getApplicationContext():context;
		tag=eventTag;
		rootDir=ComponentPaths.resolveRoot(context.getDir("tbs",0),eventTag);
		FileUtils.ensureDir(rootDir);
		// Creates both the root and its work directory at construction, before any task runs.
		FileUtils.ensureDir(ComponentPaths.workDir(rootDir));
	}

	public final File getFile(int version, String fileName) {
		// Each version is a numbered subdirectory; for example, version 42 of "core" resolves to
		// componentDir(rootDir, "core")/42.
		return new File(ComponentPaths.componentDir(rootDir, fileName),String.valueOf(version));
	}

	// A plugin-scoped flag ("pluginId.flagKey") wins over the global flag of the same key.
	public final boolean getBooleanFlag(String pluginId, String flagKey, boolean defaultValue) {
	    String fullFlag = pluginId + "." + flagKey;
	    ConcurrentHashMap<String,Object> flagMap = this.flags;
		Object value;
		if (flagMap.containsKey(fullFlag) && (value=flagMap.get(fullFlag)) instanceof Boolean) {
			return (boolean)value;
		}
		// Non-Boolean values are ignored at both levels; for example, flags {"p.x": "yes", "x":
		// true} give true for ("p", "x").
		if (!flagMap.containsKey(flagKey)||!((value=flagMap.get(flagKey)) instanceof Boolean)) {
			return defaultValue;
		}
		return (boolean)value;
	}

	public final ComponentState getHandler(String key) {
		ConcurrentHashMap<String,ComponentState> handlerMap = this.handlers;
		ComponentState state;
        if ((state=handlerMap.get(key)) != null) {
			return state;
        }
        state=new ComponentState(this,key);
		// putIfAbsent makes concurrent callers agree on one instance; a thread that loses the race
		// drops its new state and returns the stored one.
		ComponentState existing=handlerMap.putIfAbsent(key,state);
		return existing!=null?existing:state;
	}

	public abstract UpdateRunner createTask(Bundle debugOverride, ComponentInfo components, UpdateParams params);
	public abstract void start();
}
