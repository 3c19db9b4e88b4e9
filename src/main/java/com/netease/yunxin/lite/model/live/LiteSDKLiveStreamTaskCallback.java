/*
 * Reports a task id, a stream URL and a result code in one call.
 */
package com.netease.yunxin.lite.model.live;

public interface LiteSDKLiveStreamTaskCallback {
    void onLiveStreamTaskCallback(String taskId, String url, int code);
}
