/*
 * Holds one group call's state: identifiers, caller account, group and mode fields, timestamps,
 * timeout, RTC channel and a mutable member roster. Roster helpers find members through
 * GroupCallMember.equals, which compares accId only, so a probe built from just an account locates
 * the matching entry. update overwrites every field from another instance, including the roster
 * reference.
 */
package com.netease.yunxin.kit.call.group;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群组通话信息
 */
public class NEGroupCallInfo implements Serializable {

    /**
     * 通话 ID
     */
    public String callId;

    /**
     * 主叫方用户信令 ID
     */
    public String callerAccId;

    /**
     * 用户信息列表
     */
    public List<GroupCallMember> memberList = new ArrayList<>();

    /**
     * 群组ID
     */
    public String groupId;

    /**
     * 群类型
     */
    public int groupType;

    /**
     * 被邀请方，邀请模式
     */
    public int inviteMode;

    /**
     * 被邀请方，加入模式
     */
    public int joinMode;

    /**
     * 通话开始时间
     */
    public long startTimestamp;

    /**
     * 被邀请方，邀请时间
     */
    public long inviteTimestamp;

    /**
     * 主叫方，扩展字段
     */
    public String extraInfo;

    /**
     * 呼叫超时时间
     */
    public int timeout;

    /**
     * RTC channelName
     */
    public String rtcChannelName;


    /**
     * 添加或更新主叫用户信息
     */
    public void appendOrUpdateCaller(long uid, int state) {
        // The probe carries only callerAccId. An existing entry keeps its action and reason and
        // gets the new uid and state; a missing caller is appended with them.
        int index = memberList.indexOf(new GroupCallMember(callerAccId));
        if (index >= 0) {
            GroupCallMember member = memberList.get(index);
            member.state = state;
            member.uid = uid;
        } else {
            GroupCallMember member = new GroupCallMember(callerAccId, uid);
            member.state = state;
            memberList.add(member);
        }
    }

    /**
     * 获取主叫用户信息
     */
    public GroupCallMember getCallerInfo() {
        int i = memberList.indexOf(new GroupCallMember(callerAccId));
        if (i >= 0) {
            return memberList.get(i);
        }
        // When the caller is absent, a fresh detached member (uid 0, state 1) is returned; it is
        // not added to the roster, so changes to it are not kept.
        return new GroupCallMember(callerAccId);
    }


    public List<GroupCallMember> getMemberList() {
        // Returns a new list so callers can add or remove entries without touching the roster; the
        // member objects inside are shared.
        return new ArrayList<>(memberList);
    }

    public long getRtcUidByAccId(String account) {
        // -1 means no member has that account. Otherwise the first matching non-null member wins,
        // and its uid may still be the default 0.
        long rtcUid = -1;
        if (memberList == null) {
            return rtcUid;
        }
        for (GroupCallMember member : memberList) {
            if (member == null) {
                continue;
            }
            if (TextUtils.equals(member.accId, account)) {
                rtcUid = member.uid;
                break;
            }
        }
        return rtcUid;
    }

    public List<GroupCallMember> getUserListWithoutCaller() {
        List<GroupCallMember> list = new ArrayList<>(this.memberList);
        // remove(Object) drops only the first entry equal to the caller, so a repeated caller
        // account leaves later copies in the list.
        list.remove(new GroupCallMember(this.callerAccId));
        return list;
    }

    @Override
    public String toString() {
        return "NEGroupCallInfo{" +
                "callId='" + callId + '\'' +
                ", callerAccId='" + callerAccId + '\'' +
                ", memberList=" + memberList +
                ", groupId='" + groupId + '\'' +
                ", groupType=" + groupType +
                ", inviteMode=" + inviteMode +
                ", joinMode=" + joinMode +
                ", startTimestamp=" + startTimestamp +
                ", inviteTimestamp=" + inviteTimestamp +
                ", extraInfo='" + extraInfo + '\'' +
                ", timeout=" + timeout +
                ", rtcChannelName='" + rtcChannelName + '\'' +
                '}';
    }


    /**
     * 更新通话信息
     */
    public void update(NEGroupCallInfo info) {
        // A null argument leaves every field unchanged.
        if (info == null) {
            return;
        }
        this.callId = info.callId;
        this.callerAccId = info.callerAccId;
        this.groupId = info.groupId;
        this.groupType = info.groupType;
        this.inviteMode = info.inviteMode;
        this.joinMode = info.joinMode;
        this.startTimestamp = info.startTimestamp;
        this.inviteTimestamp = info.inviteTimestamp;
        this.extraInfo = info.extraInfo;
        this.timeout = info.timeout;
        this.rtcChannelName = info.rtcChannelName;
        // The list is assigned, not copied, so afterwards both objects share one roster and see
        // each other's changes.
        this.memberList = info.memberList;
    }
}
