/*
 * Completion counterpart of FileProgressDispatcher, using the same codes and the same rule for
 * target. Code 0 passes a String result to StorageProvider, codes 1 and 2 pass a
 * V2NIMSendMessageResult to V2MessageProvider, and any other code hands the String key and the
 * String result to ScheduledFileOpenManager.onDownloadSuccess.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.yunxin.kit.chatkit.ui.common.ScheduledFileOpenManager;
import com.netease.yunxin.kit.corekit.im2.extend.ProgressFetchCallback;

// Forwards a success result to the handler selected by type; target is a callback or a file key.
public final class FileProgressSuccessDispatcher implements V2NIMSuccessCallback {

    public final int type;

    public final Object target;

    public FileProgressSuccessDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object param) {
        // Target and result are both cast per case, so both must fit the code. In the default
        // branch, target comes first as the key and param second.
        switch (this.type) {
            case 0:
                StorageProvider.e((ProgressFetchCallback) target, (String) param);
                return;
            case 1:
                V2MessageProvider.F((ProgressFetchCallback) target, (V2NIMSendMessageResult) param);
                return;
            case 2:
                V2MessageProvider.l((ProgressFetchCallback) target, (V2NIMSendMessageResult) param);
                return;
            default:
                ScheduledFileOpenManager.onDownloadSuccess((String) target, (String) param);
        }
    }
}
