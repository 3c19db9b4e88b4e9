package com.netease.yunxin.app.im.network;

import t0.b_2;

/**
 * One suggested answer, together with the style it was written in.
 */
public class AIHelperAnswerItem {
    @b_2("answer")
    public String answer;

    @b_2("style")
    public String style;

    @b_2("style_name")
    public String styleName;
}
