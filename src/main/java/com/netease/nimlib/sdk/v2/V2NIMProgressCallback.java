package com.netease.nimlib.sdk.v2;

/**
 * Receives the progress (0-100) of an upload or download.
 */
public interface V2NIMProgressCallback {
    void onProgress(int progress);
}
