/*
 * Routes an SDK failure for a progress-tracked request by a code fixed at construction. Code 0
 * goes to StorageProvider.c, code 1 to V2MessageProvider.i0, and any other value to
 * V2MessageProvider.M.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.yunxin.kit.corekit.im2.extend.ProgressFetchCallback;

// Forwards a failure to the provider handler selected by type.
public final class FileProgressFailureDispatcher implements V2NIMFailureCallback {

    public final int type;

    public final ProgressFetchCallback callback;

    /**
     * Parameter order is callback then type, the reverse of the other dispatchers here. A call
     * written in the other order therefore fails to compile rather than misrouting.
     */
    public FileProgressFailureDispatcher(ProgressFetchCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onFailure(V2NIMError error) {
        switch (this.type) {
            case 0:
                StorageProvider.c(callback, error);
                return;
            case 1:
                V2MessageProvider.i0(callback, error);
                return;
            default:
                V2MessageProvider.M(callback, error);
        }
    }
}
