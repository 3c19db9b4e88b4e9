package com.netease.yunxin.app.im.network;

import java.util.List;

import t0.b_2;

/**
 * Answer payload for one AI helper request, holding a list of items.
 */
public class AIHelperAnswer {
    @b_2("items")
    public List<AIHelperAnswerItem> items;
}
