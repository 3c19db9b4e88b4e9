package com.netease.nimlib.biz.d;

/** A request to the IM server, sent through the dispatcher {@link com.netease.nimlib.biz.RequestDispatcher}. */
public abstract class BizRequest {
    private boolean retry;

    /** Whether the dispatcher sends the request again once when the first answer is a timeout. */
    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public boolean isRetry() {
        return retry;
    }
}
