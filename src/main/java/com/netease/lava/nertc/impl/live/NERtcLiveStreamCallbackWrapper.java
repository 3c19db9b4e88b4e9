/*
 * Receives live-stream task results from the lower SDK layer, logs them, and posts the task id and
 * code to the UI thread, where they reach whichever add, delete or update callback was supplied at
 * construction.
 */
package com.netease.lava.nertc.impl.live;

import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamTaskCallback;
import com.netease.yunxin.lite.util.ThreadUtils;

public class NERtcLiveStreamCallbackWrapper implements LiteSDKLiveStreamTaskCallback {

    private final static String TAG = "NERtcLiveStreamHelper";

    /**
     * Held as Object so one wrapper serves all three callback kinds; its runtime type decides
     * which method fires.
     */
    private final Object mCallback;

    public NERtcLiveStreamCallbackWrapper(Object callback) {
        this.mCallback = callback;
    }

    @Override
    public void onLiveStreamTaskCallback(String taskId, String url, int code) {
        Logging.i(TAG, "onLiveStreamTaskCallback taskId: " + taskId + " ,url: " + url +
                " ,errorCode: " + code);
        // The url is only logged; the callback receives just the task id and code.
        ThreadUtils.runOnUiThread(() -> handleLiveStreamTask(taskId, code));
    }

    private void handleLiveStreamTask(String taskId, int code) {
        // Checks run in add, delete, update order, so an object implementing several interfaces
        // gets only the first match; any other type, or null, is ignored without error.
        if (mCallback instanceof AddLiveTaskCallback) {
            ((AddLiveTaskCallback) mCallback).onAddLiveStreamTask(taskId, code);
        } else if (mCallback instanceof DeleteLiveTaskCallback) {
            ((DeleteLiveTaskCallback) mCallback).onDeleteLiveStreamTask(taskId, code);
        } else if (mCallback instanceof UpdateLiveTaskCallback) {
            ((UpdateLiveTaskCallback) mCallback).onUpdateLiveStreamTask(taskId, code);
        }
    }
    
}
