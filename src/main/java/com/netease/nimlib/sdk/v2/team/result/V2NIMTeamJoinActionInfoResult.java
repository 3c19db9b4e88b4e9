/*
 * Read-only page result that the three-argument constructor fills and only getters follow; the
 * no-argument constructor leaves a null list, offset 0 and finished false.
 */
package com.netease.nimlib.sdk.v2.team.result;

/**
 * A page of team join requests and invitations.
 */
public class V2NIMTeamJoinActionInfoResult {
    /**
     * Entries are untyped, so readers cast each one.
     */
    private java.util.List<Object> infos;
    private long offset;
    private boolean finished;

    public V2NIMTeamJoinActionInfoResult() {
    }

    public V2NIMTeamJoinActionInfoResult(java.util.List<Object> infos, long offset, boolean finished) {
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
