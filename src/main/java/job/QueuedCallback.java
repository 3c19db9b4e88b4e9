package job;

import core.ResultCallback;
import sdk.UpdateCoordinator;

/** Kind 1: a request that queued on a running update, answered once that update ran. */
public final class QueuedCallback implements Runnable {
    public final int kind;
    public final UpdateCoordinator coordinator;
    public final ResultCallback callback;

    public QueuedCallback(int kind, UpdateCoordinator coordinator, ResultCallback callback) {
        this.kind = kind;
        this.coordinator = coordinator;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onCompleted(null);
        }
    }
}
