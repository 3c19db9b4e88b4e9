/*
 * Holds the details of a new app version: version string, download address, description, update
 * type and creation time. It offers a getter and setter for each field and a toString that prints
 * all of them. isForceUpdate treats the update as forced only when updateType is exactly 1.
 */
package com.netease.yunxin.kit.common.ui.model;

/**
 * 新版本信息bean类
 */
public class UpdateInfo {

    /**
     * 当前版本
     */
    private String currVersion;
    /**
     * 下载地址
     */
    private String downUrl;
    /**
     * 版本描述
     */
    private String description;
    /**
     * 1为强制更新
     */
    private int updateType;
    /**
     * 版本创建时间
     */
    private String createtime;

    /**
     * Leaves the strings null and updateType 0, so isForceUpdate reports an optional update.
     */
    public UpdateInfo() {
        super();
    }

    /**
     * The string fields are wrapped in quotes, so a null prints as 'null' inside quotes, while
     * updateType prints bare.
     */
    @Override
    public String toString() {
        return "UpdateInfo{" +
                "currVersion='" + currVersion + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", description='" + description + '\'' +
                ", updateType=" + updateType +
                ", createtime='" + createtime + '\'' +
                '}';
    }

    /**
     * Stores each argument as given, with no checks.
     */
    public UpdateInfo(String currVersion, String downUrl, String description, int updateType, String createtime) {
        this.currVersion = currVersion;
        this.downUrl = downUrl;
        this.description = description;
        this.updateType = updateType;
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCurrVersion() {
        return currVersion;
    }

    public void setCurrVersion(String currVersion) {
        this.currVersion = currVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * Only exactly 1 forces an update; 0, 2 or negative values all read as optional.
     */
    public boolean isForceUpdate(){
        return updateType == 1;
    }

}
