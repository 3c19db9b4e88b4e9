/*
 * Routes SDK progress updates to one of four handlers, chosen by an integer code fixed at
 * construction. Codes 0–2 treat target as a ProgressFetchCallback and pass it with the progress
 * value to StorageProvider or V2MessageProvider. Every other code treats target as a String key
 * and calls ScheduledFileOpenManager.onDownloadProgress.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.yunxin.kit.chatkit.ui.common.ScheduledFileOpenManager;
import com.netease.yunxin.kit.corekit.im2.extend.ProgressFetchCallback;

// Forwards progress updates to the handler selected by type; target is a callback or a file key.
public final class FileProgressDispatcher implements V2NIMProgressCallback {

    public final int type;
    /**
     * Its runtime type must match the code, or the cast in onProgress throws ClassCastException.
     */
    public final Object target;

    public FileProgressDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onProgress(int progress) {
        switch (this.type) {
            case 0:
                StorageProvider.b((ProgressFetchCallback) target, progress);
                return;
            case 1:
                V2MessageProvider.Z((ProgressFetchCallback) target, progress);
                return;
            case 2:
                V2MessageProvider.h((ProgressFetchCallback) target, progress);
                return;
            default:
                ScheduledFileOpenManager.onDownloadProgress(progress, (String) target);
        }
    }
}
