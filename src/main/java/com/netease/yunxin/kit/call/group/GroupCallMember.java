/*
 * Describes one participant of a group call: signaling account, RTC uid (0 until set), state (1 by
 * default), action and reason. Identity rests on the account alone.
 */
package com.netease.yunxin.kit.call.group;

import java.io.Serializable;
import java.util.Objects;

/**
 * 群组通话成员信息
 */
public class GroupCallMember implements Serializable {

    /**
     * 用户信令账号
     */
    public String accId;

    /**
     * 用户 RTC uid
     */
    public long uid = 0;

    /**
     * 用户状态
     */
    public int state = 1;

    /**
     * 操作
     */
    public String action;

    /**
     * 挂断原因
     */
    public String reason;

    public GroupCallMember(String accId) {
        this.accId = accId;
    }

    public GroupCallMember(String accId, long uid) {
        this.accId = accId;
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupCallMember that = (GroupCallMember) o;
        // Only accId is compared, so members ("a", uid 1) and ("a", uid 2) are equal; the indexOf
        // and remove calls on member lists rely on this.
        return Objects.equals(accId, that.accId);
    }

    @Override
    public int hashCode() {
        // Hashes accId alone to stay consistent with equals; a null accId hashes to 0.
        return accId != null ? accId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "GroupCallMember{" +
                "accId='" + accId + '\'' +
                ", uid=" + uid +
                ", state=" + state +
                ", action='" + action + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }
}
