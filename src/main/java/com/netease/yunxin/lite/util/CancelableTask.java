package com.netease.yunxin.lite.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A named task that can be cancelled before or while it runs; run() does the action unless it was
 * cancelled first. Each task gets an id for the log.
 */
public abstract class CancelableTask implements Runnable {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String name;
    private final int taskId = NEXT_ID.getAndIncrement();
    private volatile boolean canceled;

    public CancelableTask(String name) {
        this.name = name;
    }

    public abstract void action();

    @Override
    public final void run() {
        if (!canceled) {
            action();
        }
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getTaskId() {
        return name + "#" + taskId;
    }
}
