package b;

import android.util.Log;

/** What a pool thread does with an uncaught throwable: 11 logs it, 12 rethrows it. */
public final class ThreadPriority implements app.task.Priorities {
    public final int kind;

    public ThreadPriority(int kind) {
        this.kind = kind;
    }

    public void handle(Throwable t) {
        if (kind == 12) {
            throw new RuntimeException("Request threw uncaught throwable", t);
        }
        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
    }
}
