package async;

import common.BaseCallback;

/** A disk cache file's load callback, kind 1 owned by the DeferredTask that opens the cache. */
public final class TaskCallback extends BaseCallback {
    public final int kind;
    public final Object owner;

    public TaskCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
