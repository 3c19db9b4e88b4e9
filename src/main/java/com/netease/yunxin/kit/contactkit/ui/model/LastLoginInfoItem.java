/*
 * Gson model that maps the create_time and version JSON keys to public strings.
 */
package com.netease.yunxin.kit.contactkit.ui.model;

import com.google.gson.annotations.SerializedName;

public class LastLoginInfoItem {
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("version")
    public String version;
}
