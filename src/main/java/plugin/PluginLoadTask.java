/*
 * Forwards a component load's progress, completion and error. Kind 3 relays them to the callback
 * of the async load that owns this task, logging the load's end first. Other kinds drive a
 * PluginContainer, posting each UI step to the main thread.
 */
package plugin;

import android.os.Handler;
import android.os.Looper;

import app.browser.resolve.UiRunnable;
import com.bumptech.glide.DeferredTask;
import core.ResultCallback;
import core.TraceLogger;
import lorritra.impl.ComponentLoadTask;

/**
 * A load's callback: kind 3 hands the result to an async load's caller (ComponentLoadTask); any
 * other kind shows a debug component's progress and failure on its PluginContainer.
 */
public final class PluginLoadTask extends ResultCallback {
    public final int kind;
    public final Object owner;
    public final Object container;

    public PluginLoadTask(int kind, Object owner) {
        this.kind = kind;
        // owner and container are the same object. Kind 3 casts it to ComponentLoadTask and any
        // other kind to PluginContainer, so a mismatched kind and owner throws ClassCastException.
        this.owner = this.container = owner;
    }

    @Override
    public void onProgressChanged(int value, int progress) {
        if (kind == 3) {
            ResultCallback callback = ((ComponentLoadTask) owner).callback;
            if (callback != null) {
                callback.onProgressChanged(value, progress);
            }
            return;
        }
        // View work must run on the main thread, so progress is posted there; value is not used on
        // this path.
        new Handler(Looper.getMainLooper()).post(new UiRunnable(progress, 1, this));
    }

    @Override
    public void onCompleted(Object result) {
        if (kind == 3) {
            ComponentLoadTask task = (ComponentLoadTask) owner;
            // Logs the "loadAsync" end mark under the manager's category and component name before
            // the caller hears the result.
            new TraceLogger(task.manager.category).component(task.componentName).end("loadAsync");
            if (task.callback != null) {
                task.callback.onCompleted(result);
            }
            return;
        }
        PluginContainer view = (PluginContainer) container;
        // Removing the loading view reveals the component once it has loaded.
        new Handler(Looper.getMainLooper()).post(() -> view.removeView(view.loadingView));
    }

    @Override
    public void onError(int code, String message) {
        if (kind == 3) {
            ResultCallback callback = ((ComponentLoadTask) owner).callback;
            if (callback != null) {
                callback.onError(code, message);
            }
            return;
        }
        // A failure is handed to DeferredTask kind 6 on the main thread.
        new Handler(Looper.getMainLooper()).post(new DeferredTask(6, this));
    }
}
