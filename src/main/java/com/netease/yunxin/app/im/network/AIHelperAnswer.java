/*
 * Gson model for the AI helper reply, which is a list of answer items.
 */
package com.netease.yunxin.app.im.network;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AIHelperAnswer {
    @SerializedName("items")
    public List<AIHelperAnswerItem> items;
}
