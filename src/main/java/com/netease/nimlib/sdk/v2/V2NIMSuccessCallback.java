package com.netease.nimlib.sdk.v2;

/**
 * Receives the result of a V2 call that succeeded.
 */
public interface V2NIMSuccessCallback<T> {
    void onSuccess(T result);
}
