package com.netease.nimlib.sdk.v2.friend.result;

/**
 * A page of friend requests.
 */
public class V2NIMFriendAddApplicationResult {
    private java.util.List<Object> infos;
    private long offset;
    private boolean finished;

    public V2NIMFriendAddApplicationResult() {
    }

    public V2NIMFriendAddApplicationResult(java.util.List<Object> infos, long offset, boolean finished) {
        this.infos = infos;
        this.offset = offset;
        this.finished = finished;
    }

    public java.util.List<Object> getInfos() {
        return infos;
    }

    public long getOffset() {
        return offset;
    }

    public boolean isFinished() {
        return finished;
    }


}
