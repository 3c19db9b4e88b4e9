/*
 * Runs keep-alive check points as delayed tasks on the shared handler named Keep-Alive-Room,
 * calling onCheckPoint when each delay ends.
 */
package com.netease.nimlib.push.net;

import android.os.Handler;

import com.netease.nimlib.thread.handler.HandlerProvider;

abstract class HandlerKeepAlive extends KeepAliveStrategy {

    private Handler handler;
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            onCheckPoint();
        }
    };

    public HandlerKeepAlive() {
        super();
    }

    @Override
    public synchronized void setCheckPoint(long interval) {
        if (handler == null) {
            handler = HandlerProvider.getInstance().getHandler("Keep-Alive-Room");
        }
        // Each call queues another run of the same task; runs already pending stay queued until
        // removeCheckPoint.
        handler.postDelayed(task, interval);
    }

    @Override
    public synchronized void removeCheckPoint() {
        if (handler != null) {
            // Passing null clears every callback and message on this handler, not only the
            // keep-alive task.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
