package com.netease.yunxin.nertc.nertcvideocall.model;

import com.netease.nimlib.sdk.v2.avsignalling.enums.V2NIMSignallingChannelType;

/**
 * Told by the call engine when a call ends unanswered, so that a call-record message is left in
 * the conversation.
 */
public interface CallOrderListener {
    void onBusy(V2NIMSignallingChannelType channelType, String myAccountId, int callType);

    void onCanceled(V2NIMSignallingChannelType channelType, String myAccountId, int callType);

    void onReject(V2NIMSignallingChannelType channelType, String myAccountId, int callType);

    void onTimeout(V2NIMSignallingChannelType channelType, String myAccountId, int callType);

    boolean isEnable();

    void setEnable(boolean enableOrder);
}
