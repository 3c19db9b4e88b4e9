/*
 * Forwards a snapshot result code and bitmap from the lower SDK layer to an
 * NERtcTakeSnapshotCallback, posting the call to the UI thread.
 */
package com.netease.lava.nertc.impl.wrapper;

import android.graphics.Bitmap;

import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.yunxin.lite.model.LiteSDKTakeSnapshotCallback;
import com.netease.yunxin.lite.util.ThreadUtils;

public class NERtcSnapshotCallbackWrapper implements LiteSDKTakeSnapshotCallback {

    private final NERtcTakeSnapshotCallback callback;

    public NERtcSnapshotCallbackWrapper(NERtcTakeSnapshotCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTakeSnapshotResult(int code, Bitmap bitmap) {
        // With no callback the result is discarded and nothing is posted, so the handler never
        // runs against a null callback.
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> handleSnapshotResult(code, bitmap));
        }
    }

    private void handleSnapshotResult(int code, Bitmap bitmap) {
        callback.onTakeSnapshotResult(code, bitmap);
    }

}
