/*
 * Single callback for the result of updating a live stream task.
 */
package com.netease.lava.nertc.sdk.live;

public interface UpdateLiveTaskCallback {
    void onUpdateLiveStreamTask(String string0, int int1);
}
