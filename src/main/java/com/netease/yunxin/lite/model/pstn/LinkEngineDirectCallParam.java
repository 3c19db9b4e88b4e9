/*
 * A mutable bean for a phone call request. Each private field has a plain setter and getter with
 * no checks, so a caller fills it field by field before passing it on. No setter validates its
 * input, so null strings, a zero uid or an empty callee list are all stored as given.
 */
package com.netease.yunxin.lite.model.pstn;

import java.util.List;

/** A phone call request for the link engine. */
public class LinkEngineDirectCallParam {
    /**
     * Stays 0 when setUid is never called.
     */
    private long uid;
    private String token;
    private String deviceId;
    /**
     * Only the reference is kept; the field points at the caller's own list.
     */
    private List<String> callee;
    private int callMediaType;
    private String channelName;
    private String appKey;
    private String didNumber;
    private String traceId;
    /**
     * False until setNumberEncrypted(true) is called.
     */
    private boolean numberEncrypted;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The list is stored without copying, so later changes the caller makes to it show through
     * getCallee.
     */
    public void setCallee(List<String> callee) {
        this.callee = callee;
    }

    public List<String> getCallee() {
        return callee;
    }

    public void setCallMediaType(int callMediaType) {
        this.callMediaType = callMediaType;
    }

    public int getCallMediaType() {
        return callMediaType;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setDidNumber(String didNumber) {
        this.didNumber = didNumber;
    }

    public String getDidNumber() {
        return didNumber;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setNumberEncrypted(boolean numberEncrypted) {
        this.numberEncrypted = numberEncrypted;
    }

    /**
     * Follows the is-prefix form for a boolean rather than a get-prefix, unlike the other getters.
     */
    public boolean isNumberEncrypted() {
        return numberEncrypted;
    }
}
