/*
 * One-shot result holder that loadComponentSync blocks on. Completion or error stores the outcome,
 * then signalDone sets finished and notifies the waiter under this object's monitor, while
 * progress events are ignored.
 */
package lorritra.impl;

import core.ResultCallback;

public final class LoadResultCallback extends ResultCallback {
    public boolean finished;
    public Object result;
    public int errorCode;
    public String errorMessage;

    /**
     * Synchronized because notify requires the monitor, and the finished flag lets a waiter detect
     * a result that arrived before it started waiting.
     */
    public final synchronized void signalDone() {
        this.finished = true;
        notify();
    }

    @Override
    public final void onProgressChanged(int value, int progress) {
    }

    @Override
    public final void onCompleted(Object obj) {
        // Zero marks success, overwriting the failure code the caller preset.
        this.errorCode = 0;
        this.result = obj;
        signalDone();
    }

    @Override
    public final void onError(int code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
        signalDone();
    }
}
