/*
 * Mutable holder of the settings for one direct call: callee list, token, channel name, app key,
 * DID number, media type, uid, trace id and the number-encryption flag. The getters and setters
 * read and write the fields directly, with no checks. NERtcPstnImpl.directCallStartCall validates
 * the values and copies each one into the engine's own call parameter object.
 */
package com.netease.lava.nertc.pstn;

import java.util.List;

/**
 * 直接呼叫参数
 */
public class NERtcDirectCallParam {
    /**
     * 被呼叫人列表
     */
    private List<String> callee;
    /**
     * rtc token
     */
    private String token;
    /**
     * 频道名
     */
    private String channelName;
    /**
     * 媒体服务 app key
     */
    private String appKey;
    /**
     * DID号码
     */
    private String didNumber;
    /**
     * 通话类型
     */
    private int mediaType;
    /**
     * 当前用户的uid
     */
    private long uid;
    /**
     * 追踪id
     */
    private String traceId;
    /**
     * 是否对被叫号码加密
     */
    private boolean isNumberEncrypted;

    /**
     * Prints every field as stored, token and appKey included, and prints the callee list through
     * the list's own toString.
     */
    @Override
    public String toString() {
        return "NERtcDirectCallParam{" +
                "callee=" + callee +
                ", token='" + token + '\'' +
                ", channelName='" + channelName + '\'' +
                ", appKey='" + appKey + '\'' +
                ", didNumber='" + didNumber + '\'' +
                ", mediaType=" + mediaType +
                ", uid=" + uid +
                ", traceId='" + traceId + '\'' +
                ", isNumberEncrypted=" + isNumberEncrypted +
                '}';
    }

    /**
     * Leaves isNumberEncrypted false; the longer constructor or setNumberEncrypted turns it on.
     * Nothing is checked here, so nulls are accepted. They are rejected later, when
     * directCallStartCall finds channelName, appKey or token empty, or the callee list null or
     * empty.
     */
    public NERtcDirectCallParam(List<String> callee, String token, String channelName, String appKey, String didNumber, int mediaType, long uid, String traceId) {
        this.callee = callee;
        this.token = token;
        this.channelName = channelName;
        this.appKey = appKey;
        this.didNumber = didNumber;
        this.mediaType = mediaType;
        this.uid = uid;
        this.traceId = traceId;
        this.isNumberEncrypted = false;
    }

    /**
     * 直接呼叫参数, 含是否对号码加密
     */
    public NERtcDirectCallParam(List<String> callee, String token, String channelName, String appKey, String didNumber, int mediaType, long uid, String traceId, boolean isNumberEncrypted) {
        this.callee = callee;
        this.token = token;
        this.channelName = channelName;
        this.appKey = appKey;
        this.didNumber = didNumber;
        this.mediaType = mediaType;
        this.uid = uid;
        this.traceId = traceId;
        this.isNumberEncrypted = isNumberEncrypted;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Returns the stored list itself, so the caller's later changes to it are seen at call start.
     * NERtcPstnImpl logs and reports only the first entry.
     */
    public List<String> getCallee() {
        return callee;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDidNumber() {
        return didNumber;
    }

    /**
     * Passed on unchanged as the engine's call media type; no range is checked.
     */
    public int getMediaType() {
        return mediaType;
    }

    public String getToken() {
        return token;
    }

    public String getTraceId() {
        return traceId;
    }

    public long getUid() {
        return uid;
    }

    public boolean isNumberEncrypted() {
        return isNumberEncrypted;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCallee(List<String> callee) {
        this.callee = callee;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDidNumber(String didNumber) {
        this.didNumber = didNumber;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setNumberEncrypted(boolean numberEncrypted) {
        isNumberEncrypted = numberEncrypted;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
