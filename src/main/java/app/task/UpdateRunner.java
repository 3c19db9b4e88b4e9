/*
 * Base of the runnable install and update jobs. Subclasses report through complete, fail or
 * reportProgress, and each of these forwards to the callback only when one is set, so a job
 * without a callback reports nothing.
 */
package app.task;

import app.engine.LoadResult;
import common.BaseCallback;

/** An install or update job: it reports its result or failure to its callback. */
public abstract class UpdateRunner implements Runnable {
    public BaseCallback callback;

    public void fail(int code, String message, Throwable error) {
        if (callback != null) {
            callback.onError(code, message, error);
        }
    }

    public void reportError(int code, String message, Throwable error) {
        fail(code, message, error);
    }

    public void complete(LoadResult result) {
        if (callback != null) {
            callback.onCompleted(result);
        }
    }

    public void reportProgress(int progress) {
        if (callback != null) {
            callback.onProgressChanged(0, progress);
        }
    }
}
