/*
 * Copies the app's live stream task field by field into the engine's task object.
 */
package com.netease.lava.nertc.impl.live;

import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamTaskInfo;

/** Converts live streaming tasks to the engine's form. */
public class NERtcLiveStreamHelper {
    public static LiteSDKLiveStreamTaskInfo convertLiveStreamTaskInfo(NERtcLiveStreamTaskInfo info) {
        // A null task yields null rather than an empty engine task.
        if (info == null) {
            return null;
        }
        LiteSDKLiveStreamTaskInfo lite = new LiteSDKLiveStreamTaskInfo();
        lite.taskId = info.taskId;
        lite.streamUrl = info.url;
        lite.serverRecordEnabled = info.serverRecordEnable;
        // The live mode is sent as its ordinal, so reordering the enum changes what is sent; a
        // null mode becomes 0, the same value as the first constant.
        lite.lsMode = info.liveMode == null ? 0 : info.liveMode.ordinal();
        lite.extraInfo = info.extraInfo;
        return lite;
    }
}
