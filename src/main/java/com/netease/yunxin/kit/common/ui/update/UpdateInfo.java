/*
 * Holds one update record mapped from JSON by @JsonField keys, with plain getters and setters. It
 * is Serializable, so it can be put in an Intent extra or a Bundle.
 */
package com.netease.yunxin.kit.common.ui.update;

import json.JsonField;

public class UpdateInfo implements java.io.Serializable {
    // Version ID
    @JsonField("currVersion")
    private String currVersion;

    // Download URL
    @JsonField("downUrl")
    private String downUrl;

    // Update description
    @JsonField("description")
    private String description;

    // Creation time
    @JsonField("createtime")
    private String createtime;

    public String getCreatetime() {
        return createtime;
    }

    public String getCurrVersion() {
        return currVersion;
    }

    public String getDescription() {
        return description;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getUpdateType() {
        return updateType;  // 0: 可选 / 1: 强制
    }

    // Update type (0: optional, 1: force)
    @JsonField("updateType")
    private int updateType;

    @Override
    public String toString() {
        // The string lists every field except createtime.
        return "UpdateInfo{" +
                "currVersion='" + currVersion + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", description='" + description + '\'' +
                ", updateType=" + updateType +
                '}';
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCurrVersion(String currVersion) {
        this.currVersion = currVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * Only the exact value 1 means a forced update. 0 or any other number means optional, and an
     * updateType that is never set stays 0.
     */
    public boolean isForceUpdate() {
        return updateType == 1;  // 1表示强制升级
    }
}
