package com.netease.yunxin.kit.call.p2p.model;

/** The 1-to-1 call as this user knows it; callStatus is the status of the engine's state. */
public class NECallInfo {
    public String callId;
    public String callerAccId;
    public String calleeAccId;
    public int callType;
    public String channelName;
    public int callStatus;

    @Override
    public String toString() {
        return "NECallInfo{callId='" + callId + "', callerAccId='" + callerAccId + "', calleeAccId='"
                + calleeAccId + "', callType=" + callType + ", channelName='" + channelName
                + "', callStatus=" + callStatus + '}';
    }
}
