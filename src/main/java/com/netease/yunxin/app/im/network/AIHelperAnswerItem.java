/*
 * Gson model for one suggested answer: the answer text plus its style code and display name.
 */
package com.netease.yunxin.app.im.network;

import com.google.gson.annotations.SerializedName;

public class AIHelperAnswerItem {
    @SerializedName("answer")
    public String answer;

    @SerializedName("style")
    public String style;

    @SerializedName("style_name")
    public String styleName;
}
