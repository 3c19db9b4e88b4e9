/*
 * Runs ScheduledTask probes either on the caller's thread or on one background thread. It drops
 * any task that waited longer than the configured maximum delay, or whose network type has changed
 * since the task was created. Tasks submitted through schedule run one at a time, in submission
 * order.
 */
package com.netease.nimlib.push.task;

import android.os.SystemClock;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.abtest.AbTestConfig;
import com.netease.nimlib.log.core.wrapper.Logger;
import com.netease.nimlib.util.NetworkUtils2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebSocketTaskController {
    private final ExecutorService executor;

    public WebSocketTaskController() {
        executor = Executors.newSingleThreadExecutor();
    }

    private static void runTaskIfValid(ScheduledTask task) {
        try {
            long now = SystemClock.elapsedRealtime();
            // Read on every run, so a changed configuration also applies to tasks already queued.
            // Example: scheduled at 10000, now 16000 and limit 5000 give 6000 > 5000, so the task
            // is skipped.
            long maxDelay = AbTestConfig.getWebSocketTaskMaxDelay();
            if (now - task.getScheduledTime() > maxDelay) {
                Logger.e("WebSocketTaskController", String.format("Skipping %s due to excessive delay: %s - %s > %s",
                        task, now, task.getScheduledTime(), maxDelay));
                return;
            }
            int networkType = NetworkUtils2.getNetworkType(NimContext.getContext());
            if (networkType != task.getNetworkType()) {
                Logger.e("WebSocketTaskController", String.format("Skipping %s due to network type changed: %s -> %s",
                        task, task.getNetworkType(), networkType));
                return;
            }
            task.execute();
        } catch (Throwable e) {
            Logger.e("WebSocketTaskController", "Exception in scheduleTask", e);
        }
    }

    public static void runTask(ScheduledTask task) {
        runTaskIfValid(task);
    }

    public void schedule(ScheduledTask task) {
        executor.submit(() -> runTaskIfValid(task));
    }

    public void shutdown() {
        try {
            // schedule must not be called after shutdown: the executor rejects new submissions
            // with RejectedExecutionException.
            executor.shutdown();
        } catch (Throwable e) {
            Logger.e("WebSocketTaskController", "Exception in shutdown", e);
        }
    }
}
