package com.netease.nimlib.biz.e.m;

import java.util.List;

/** Answer to a team receipt detail query: the members who read the message and who did not. */
public class TeamReceiptDetailResponse extends com.netease.nimlib.biz.e.BizResponse {
    public final List<String> readAccounts;
    public final List<String> unreadAccounts;

    public TeamReceiptDetailResponse(int code, List<String> readAccounts, List<String> unreadAccounts) {
        super(code);
        this.readAccounts = readAccounts;
        this.unreadAccounts = unreadAccounts;
    }
}
