/*
 * Mutable serializable bean that holds an anti-spam switch and a business id for an AI call, set
 * and read through plain accessors.
 */
package com.netease.nimlib.sdk.v2.ai.config;

/**
 * Anti-spam settings of an AI call.
 */
public class V2NIMProxyAICallAntispamConfig implements java.io.Serializable {
    /**
     * Starts as true, so anti-spam stays on unless setAntispamEnabled(false) is called.
     */
    private boolean antispamEnabled = true;
    private String antispamBusinessId;

    public boolean isAntispamEnabled() {
        return antispamEnabled;
    }

    public void setAntispamEnabled(boolean antispamEnabled) {
        this.antispamEnabled = antispamEnabled;
    }

    public String getAntispamBusinessId() {
        return antispamBusinessId;
    }

    public void setAntispamBusinessId(String antispamBusinessId) {
        this.antispamBusinessId = antispamBusinessId;
    }


}
