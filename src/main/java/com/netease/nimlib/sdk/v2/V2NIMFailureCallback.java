package com.netease.nimlib.sdk.v2;

/**
 * Receives the error of a V2 call that failed.
 */
public interface V2NIMFailureCallback {
    void onFailure(V2NIMError error);
}
