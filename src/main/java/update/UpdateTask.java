/*
 * Ties an update's config, its coordinator and its lock together for one run that leaves the
 * update marked finished.
 */
package update;

import java.io.File;

import app.util.FileUtils;
import base.FileLock;
import core.ResultCallback;
import sdk.UpdateCoordinator;

/** Finishes an update under its lock: marks it done, reports, ends the session, releases the lock. */
public final class UpdateTask implements Runnable {
    public final UpdateCoordinator coordinator;
    public final ResultCallback callback;
    public final UpdateConfig config;
    public final FileLock lock;

    public UpdateTask(UpdateCoordinator coordinator, ResultCallback callback, UpdateConfig config, FileLock lock) {
        this.coordinator = coordinator;
        this.callback = callback;
        this.config = config;
        this.lock = lock;
    }

    @Override
    public void run() {
        try {
            // A marker touched after the config was created is what lets UpdateConfig.isUpToDate
            // return true, provided incomplete-update is gone as well.
            FileUtils.touch(new File(config.directory, "update-done"));
            new File(config.directory, "incomplete-update").delete();
            // The field is volatile, so other threads see null once this step has run.
            coordinator.session = null;
            if (callback != null) {
                callback.onCompleted(null);
            }
        } finally {
            // The lock is released in finally, so it is freed even if a file step or the callback
            // throws.
            lock.release();
        }
    }
}
