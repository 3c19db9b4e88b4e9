package com.netease.yunxin.kit.call.p2p.extra;

/** Hears the results of this user's own 1-to-1 call actions (call, accept, hang up). */
public interface NECallLocalActionObserver {
    void onLocalAction(int localAction, int result, Object data);
}
