package com.netease.nimlib.sdk.v2.message.model;

/**
 * Delivery state of a message: its error code, whether its read receipt was sent.
 */
public class V2NIMMessageStatus implements java.io.Serializable {
    private int errorCode;
    private boolean readReceiptSent;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean getReadReceiptSent() {
        return readReceiptSent;
    }

    public void setReadReceiptSent(boolean readReceiptSent) {
        this.readReceiptSent = readReceiptSent;
    }


}
