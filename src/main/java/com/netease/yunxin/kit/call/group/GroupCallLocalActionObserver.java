package com.netease.yunxin.kit.call.group;

import com.netease.yunxin.kit.call.group.result.BaseActionResult;

/** Hears the results of this user's own group-call actions (call, accept, invite, join, hang up). */
public interface GroupCallLocalActionObserver {
    void onLocalAction(int actionId, BaseActionResult result);
}
