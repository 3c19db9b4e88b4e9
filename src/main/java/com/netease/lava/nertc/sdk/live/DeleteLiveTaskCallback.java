/*
 * Single callback for the result of deleting a live stream task.
 */
package com.netease.lava.nertc.sdk.live;

public interface DeleteLiveTaskCallback {
    void onDeleteLiveStreamTask(String string0, int int1);
}
