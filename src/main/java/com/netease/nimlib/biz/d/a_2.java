package com.netease.nimlib.biz.d;

/** A request to the IM server, sent through the dispatcher {@link com.netease.nimlib.biz.j_2}. */
public abstract class a_2 {
    private boolean retry;

    /** Whether the dispatcher sends the request again once when the first answer is a timeout. */
    public void b(boolean retry) {
        this.retry = retry;
    }

    public boolean c() {
        return retry;
    }
}
