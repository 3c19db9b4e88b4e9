/*
 * Runs work on the main thread or on a given handler's thread, and waits on latches and threads
 * without giving up when interrupted. The blocking calls all go through
 * invokeAtFrontUninterruptibly, which posts to the front of the target queue and waits on a latch.
 * The wait helpers retry after an interrupt and set the thread's interrupt flag again before
 * returning.
 */
package com.netease.lava.webrtc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Thread helpers: run on the UI thread, run blocking on a handler's thread, uninterruptible waits. */
public class ThreadUtils {
    /** Remembers the first thread that calls checkIsOnValidThread and rejects any other. */
    public static class ThreadChecker {
        /**
         * Bound to the thread that constructs the checker until detachThread clears it; the next
         * caller then becomes the bound thread.
         */
        private Thread thread = Thread.currentThread();

        public void checkIsOnValidThread() {
            if (thread == null) {
                thread = Thread.currentThread();
            }
            if (Thread.currentThread() != thread) {
                throw new IllegalStateException("Wrong thread");
            }
        }

        public void detachThread() {
            thread = null;
        }
    }

    private static Handler uiThreadHandler;

    /**
     * Created lazily on first use, under the class lock, so concurrent first calls share one
     * handler.
     */
    public static synchronized Handler getUiThreadHandler() {
        if (uiThreadHandler == null) {
            uiThreadHandler = new Handler(Looper.getMainLooper());
        }
        return uiThreadHandler;
    }

    public static void checkIsOnUiThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("Not on main thread!");
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once; from any other thread it is queued and
        // this returns without waiting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            getUiThreadHandler().post(runnable);
        }
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMs) {
        getUiThreadHandler().postDelayed(runnable, delayMs);
    }

    public static void runOnUiThreadBlocking(Runnable runnable) {
        runOnThreadBlocking(getUiThreadHandler(), runnable);
    }

    public static void runOnThreadBlocking(Handler handler, Runnable runnable) {
        invokeAtFrontUninterruptibly(handler, () -> {
            runnable.run();
            return null;
        });
    }

    public static void invokeAtFrontUninterruptibly(Handler handler, Runnable runnable) {
        runOnThreadBlocking(handler, runnable);
    }

    /** Runs callable on the handler's thread, ahead of queued work, and waits for its result. */
    public static <V> V invokeAtFrontUninterruptibly(Handler handler, Callable<V> callable) {
        // On the handler's own thread the callable runs directly, since posting and then waiting
        // would block that thread on itself forever.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // One-element arrays carry the result and any exception out of the lambda, which can only
        // capture effectively final locals.
        final Object[] result = new Object[1];
        final Exception[] error = new Exception[1];
        final CountDownLatch barrier = new CountDownLatch(1);
        handler.postAtFrontOfQueue(() -> {
            try {
                result[0] = callable.call();
            } catch (Exception e) {
                error[0] = e;
            }
            barrier.countDown();
        });
        awaitUninterruptibly(barrier);
        if (error[0] != null) {
            // An exception from the callable reaches the caller wrapped in a RuntimeException, as
            // on the direct path.
            throw new RuntimeException(error[0]);
        }
        @SuppressWarnings("unchecked")
        V value = (V) result[0];
        return value;
    }

    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                // The wait is retried, and the interrupt is restored only after the latch has
                // opened.
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public static boolean awaitUninterruptibly(CountDownLatch latch, long timeoutMs) {
        long deadline = SystemClock.elapsedRealtime() + timeoutMs;
        boolean interrupted = false;
        boolean done = false;
        long left = timeoutMs;
        do {
            try {
                done = latch.await(left, TimeUnit.MILLISECONDS);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                // The remaining time is measured from the fixed deadline, so interrupts do not
                // stretch the total wait; e.g. a 500 ms wait interrupted at 200 ms has about 300
                // ms left.
                left = deadline - SystemClock.elapsedRealtime();
            }
        } while (left > 0);
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        // True only if the latch reached zero before the time ran out.
        return done;
    }

    public static boolean joinUninterruptibly(Thread thread, long timeoutMs) {
        long deadline = SystemClock.elapsedRealtime() + timeoutMs;
        boolean interrupted = false;
        long left = timeoutMs;
        // With a timeout of zero or less the thread is never joined, and only whether it is still
        // alive is reported.
        while (left > 0) {
            try {
                thread.join(left);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                left = deadline - SystemClock.elapsedRealtime();
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return !thread.isAlive();
    }
}
