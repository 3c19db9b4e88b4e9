/*
 * Wraps one mutable stream status for a message. The status is null until setStatus is called, and
 * any value of the enum is accepted.
 */
package com.netease.nimlib.sdk.v2.message.config;

/**
 * Stream state of a streamed message.
 */
public class V2NIMMessageStreamConfig implements java.io.Serializable {
    private com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageStreamStatus status;

    public com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageStreamStatus getStatus() {
        return status;
    }

    public void setStatus(com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageStreamStatus status) {
        this.status = status;
    }


}
