package com.netease.yunxin.kit.call.group.param;

/** Set-up of the group call component: the app key and this user's uid in the media channel. */
public class GroupConfigParam {
    public final String appKey;
    public final long rtcUid;

    public GroupConfigParam(String appKey, long rtcUid) {
        this.appKey = appKey;
        this.rtcUid = rtcUid;
    }
}
