/*
 * Pairs an account id with an int duration for that member. No setter exists, so the no-arg
 * constructor leaves the id null and the duration 0 for good.
 */
package com.netease.nimlib.sdk.v2.message.model;

/**
 * How long one member took part in a call.
 */
public class V2NIMMessageCallDuration implements java.io.Serializable {
    private String accountId;
    private int duration;

    public V2NIMMessageCallDuration() {
    }

    public V2NIMMessageCallDuration(String accountId, int duration) {
        this.accountId = accountId;
        this.duration = duration;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getDuration() {
        return duration;
    }


}
