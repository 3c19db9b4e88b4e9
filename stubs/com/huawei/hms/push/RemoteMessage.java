package com.huawei.hms.push;

import android.os.Bundle;

/**
 * Stand-in for Huawei HMS push's message (the HMS SDK is not served): the data a push carried,
 * as the stand-in HmsMessageService received it.
 */
public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public String getData() {
        return data.getString("data");
    }

    public String getMessageId() {
        return data.getString("messageId");
    }
}
