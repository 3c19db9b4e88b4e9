package com.netease.nimlib.sdk;

/**
 * Outcome of a v1 call: a result, a failure code, or an exception.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
