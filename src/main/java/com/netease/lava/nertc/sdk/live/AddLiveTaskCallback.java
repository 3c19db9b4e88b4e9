/*
 * Single callback for the result of adding a live stream task.
 */
package com.netease.lava.nertc.sdk.live;

public interface AddLiveTaskCallback {
    void onAddLiveStreamTask(String string0, int int1);
}
