/*
 * Restarts the owning request manager's tracked requests when signalled with true, holding the
 * manager's lock so the restart cannot interleave with its synchronized start, stop and destroy
 * handlers.
 */
package com.bumptech.glide;

import monitor.StateListener;
import monitor.TaskTracker;

public final class ConnectivityListener implements StateListener {
    public final ImageRequestManager manager;
    public final TaskTracker tracker;

    public ConnectivityListener(ImageRequestManager owner, TaskTracker tracker) {
        this.manager = owner;
        this.tracker = tracker;
    }

    @Override
    public final void a(boolean z) {
        if (z) {
            synchronized (this.manager) {
                this.tracker.restart();
            }
        }
    }
}
