package com.netease.nimlib.i;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;

/**
 * The caller's success and failure callbacks of one V2 call. success(result) or failure(code, desc) sets the
 * outcome; deliver() delivers it once, on the main thread.
 */
public class V2Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final V2NIMSuccessCallback success;
    private final V2NIMFailureCallback failure;
    private Object result;
    private V2NIMError error;
    private boolean delivered;

    public V2Callback(V2NIMSuccessCallback<?> success, V2NIMFailureCallback failure) {
        this.success = success;
        this.failure = failure;
    }

    /** Outcome: success with this result. */
    public V2Callback success(Object result) {
        this.result = result;
        this.error = null;
        return this;
    }

    /** Outcome: failure with this code and description. */
    public V2Callback failure(int code, String desc) {
        this.error = new V2NIMError(code, desc);
        return this;
    }

    /** Delivers the outcome set last; later calls do nothing. */
    @SuppressWarnings("unchecked")
    public void deliver() {
        synchronized (this) {
            if (delivered) {
                return;
            }
            delivered = true;
        }
        final V2NIMError err = error;
        final Object res = result;
        MAIN.post(() -> {
            if (err != null) {
                if (failure != null) {
                    failure.onFailure(err);
                }
            } else if (success != null) {
                success.onSuccess(res);
            }
        });
    }
}
