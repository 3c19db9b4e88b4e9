/*
 * Runs work either on one lazily started HandlerThread, through post and postDelayed, or on a
 * shared cached thread pool, through execute and executor.
 */
package common;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The loader's own thread (post) and a worker pool (execute). */
public final class ThreadPool {
    static Handler handler;
    /**
     * A cached pool starts threads on demand and reuses idle ones, so execute never queues behind
     * a fixed thread count.
     */
    static final ExecutorService pool = Executors.newCachedThreadPool();

    public static synchronized Handler getHandler() {
        // Synchronized so that concurrent callers share one thread; if the current looper thread
        // has died, a new thread and Handler replace it.
        if (handler == null || !handler.getLooper().getThread().isAlive()) {
            HandlerThread thread = new HandlerThread("LorriTra");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static java.util.concurrent.Executor executor() {
        return pool;
    }

    public static void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
