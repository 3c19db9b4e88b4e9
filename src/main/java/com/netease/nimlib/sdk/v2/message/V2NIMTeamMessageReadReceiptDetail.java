/*
 * Groups a team receipt with the accounts that read and did not read the message, as
 * getTeamMessageReceiptDetail returns it. The constructor keeps the given lists and the getters
 * hand back those same objects, so a change made through one reference shows through the other.
 */
package com.netease.nimlib.sdk.v2.message;

/**
 * Who read a team message and who did not.
 */
public class V2NIMTeamMessageReadReceiptDetail implements java.io.Serializable {
    private com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt readReceipt;
    private java.util.List<String> readAccountList;
    private java.util.List<String> unreadAccountList;

    /**
     * Leaves the receipt and both lists null.
     */
    public V2NIMTeamMessageReadReceiptDetail() {
    }

    public V2NIMTeamMessageReadReceiptDetail(com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt readReceipt, java.util.List<String> readAccountList, java.util.List<String> unreadAccountList) {
        this.readReceipt = readReceipt;
        this.readAccountList = readAccountList;
        this.unreadAccountList = unreadAccountList;
    }

    public com.netease.nimlib.sdk.v2.message.V2NIMTeamMessageReadReceipt getReadReceipt() {
        return readReceipt;
    }

    public java.util.List<String> getReadAccountList() {
        return readAccountList;
    }

    public java.util.List<String> getUnreadAccountList() {
        return unreadAccountList;
    }


}
