/*
 * Runnable that loads one named component of a OneManagerImpl, with type choosing between two
 * paths. Type 0 asks the manager's ConfigStore directly and fails fast for disabled components.
 * Any other type, including the 1 used by loadComponentAsync, opens a loadAsync trace and
 * delegates to ConfigStore.loadComponent with a PluginLoadTask that wraps this task.
 */
package lorritra.impl;

import android.os.Bundle;

import core.ResultCallback;
import core.TraceConstants;
import core.TraceLogger;

import plugin.PluginLoadTask;

import app.engine.ConfigStore;

public final class ComponentLoadTask implements Runnable {
    public final int type;
    public final OneManagerImpl manager;
    public final String componentName;
    public final Bundle args;
    public final ResultCallback callback;

    public ComponentLoadTask(OneManagerImpl managerImpl, String str, Bundle bundle, ResultCallback resultCallback, int type) {
        this.type = type;
        this.manager = managerImpl;
        this.componentName = str;
        this.args = bundle;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ConfigStore store = this.manager.settings;
                store.prepare(this.componentName);
                // A disabled component reports error 501 to the callback; with a null callback the
                // request ends silently.
                if (store.disabledComponents.contains(this.componentName)) {
                    ResultCallback resultCallback = this.callback;
                    if (resultCallback != null) {
                        resultCallback.onError(501, "The component has disabled");
                        return;
                    }
                    return;
                }
                store.getComponent(this.componentName).load(this.args, this.callback);
                return;
            default:
                String category = this.manager.category;
                int level = TraceConstants.level;
                new TraceLogger(category).component(componentName).begin("loadAsync");
                // Wraps this task in a type-3 PluginLoadTask, which becomes the callback given to
                // ConfigStore.loadComponent, while the name and args are passed directly.
                PluginLoadTask pluginLoadTask = new PluginLoadTask(3, this);
                this.manager.settings.loadComponent(componentName, this.args, pluginLoadTask);
                return;
        }
    }
}
