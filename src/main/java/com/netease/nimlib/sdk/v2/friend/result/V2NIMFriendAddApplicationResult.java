/*
 * Holds friend requests together with an offset and a finished flag, all set only by the
 * constructor. getAddApplicationList delivers it. Unlike the conversation result pages, it does
 * not implement Serializable.
 */
package com.netease.nimlib.sdk.v2.friend.result;

/**
 * A page of friend requests.
 */
public class V2NIMFriendAddApplicationResult {
    private java.util.List<com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication> infos;
    private long offset;
    private boolean finished;

    /**
     * Leaves infos null, offset 0 and finished false.
     */
    public V2NIMFriendAddApplicationResult() {
    }

    public V2NIMFriendAddApplicationResult(java.util.List<com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication> infos, long offset, boolean finished) {
        this.infos = infos;
        this.offset = offset;
        this.finished = finished;
    }

    public java.util.List<com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication> getInfos() {
        return infos;
    }

    public long getOffset() {
        return offset;
    }

    public boolean isFinished() {
        return finished;
    }


}
