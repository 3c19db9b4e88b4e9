package com.netease.nimlib.sdk;

/**
 * Result of an asynchronous v1 call; the callback set here receives it.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
