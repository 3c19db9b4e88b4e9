/*
 * Gson-annotated user holder; searchUser fills only uid, as the decimal string of the reply's
 * long.
 */
package com.netease.yunxin.kit.contactkit.ui.model;

import com.google.gson.annotations.SerializedName;

public class UserSearchResult {
    @SerializedName("uid")
    public String uid;
    @SerializedName("username")
    public String username;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
}
