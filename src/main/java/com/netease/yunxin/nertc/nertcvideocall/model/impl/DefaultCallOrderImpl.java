/*
 * Default CallOrderListener. Each of the four end-of-call events logs its inputs and, if enabled,
 * sends an order through CallOrderHelper.sendOrder with a fixed code per event: busy 5, canceled
 * 2, reject 3, timeout 4. Timeout sends nothing while the engine's current call status is 2. The
 * enable flag starts true and is changed by setEnable.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import com.netease.nimlib.sdk.v2.avsignalling.enums.V2NIMSignallingChannelType;
import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.nertc.nertcvideocall.model.CallOrderListener;
import com.netease.yunxin.nertc.nertcvideocall.utils.CallLog;
import com.netease.yunxin.nertc.nertcvideocall.utils.CallOrderHelper;

/**
 * 抢单接口提供者，默认使用该对象用于抢接口发送。
 */
public class DefaultCallOrderImpl implements CallOrderListener {
    private static final String LOG_TAG = "CallOrderImpl";
    /**
     * Checked after logging in every callback, so turning it off stops all four sends but keeps
     * the logs.
     */
    private boolean enableOrder = true;

    @Override
    public void onBusy(V2NIMSignallingChannelType channelType, String myAccountId, int callType) {
        CallLog.iApi(LOG_TAG, new ParameterMap("onBusy")
                .append("channelType", channelType)
                .append("callType", callType)
                .append("accountId", myAccountId)
                .append("enableOrder", enableOrder)
                .toValue());

        if (!enableOrder) {
            return;
        }

        // The account, channel type and call type are passed through unchanged, and the last
        // argument is null.
        CallOrderHelper.sendOrder(channelType, myAccountId, 5, callType, null);
    }

    @Override
    public void onCanceled(V2NIMSignallingChannelType channelType, String myAccountId, int callType) {
        CallLog.iApi(LOG_TAG, new ParameterMap("onCanceled")
                .append("channelType", channelType)
                .append("callType", callType)
                .append("accountId", myAccountId)
                .append("enableOrder", enableOrder)
                .toValue());

        if (!enableOrder) {
            return;
        }

        CallOrderHelper.sendOrder(channelType, myAccountId, 2, callType, null);
    }

    @Override
    public void onReject(V2NIMSignallingChannelType channelType, String myAccountId, int callType) {
        CallLog.iApi(LOG_TAG, new ParameterMap("onReject")
                .append("channelType", channelType)
                .append("callType", callType)
                .append("accountId", myAccountId)
                .append("enableOrder", enableOrder)
                .toValue());

        if (!enableOrder) {
            return;
        }

        CallOrderHelper.sendOrder(channelType, myAccountId, 3, callType, null);
    }

    @Override
    public void onTimeout(V2NIMSignallingChannelType channelType, String myAccountId, int callType) {
        CallLog.iApi(LOG_TAG, new ParameterMap("onTimeout")
                .append("channelType", channelType)
                .append("callType", callType)
                .append("accountId", myAccountId)
                .append("enableOrder", enableOrder)
                .toValue());

        if (!enableOrder) {
            return;
        }

        // 通话中时不发送超时话单
        if (NECallEngine.sharedInstance().getCallInfo().callStatus == 2) {
            // Reached only when ordering is enabled and the call status is 2, so no timeout order
            // is sent.
            return;
        }
        // Sent only when ordering is on and the call status is anything other than 2.
        CallOrderHelper.sendOrder(channelType, myAccountId, 4, callType, null);
    }

    @Override
    public boolean isEnable() {
        return enableOrder;
    }

    /**
     * 设置抢单功能开启状态。
     *
     * @param enableOrder true：开启抢单功能
     */
    @Override
    public void setEnable(boolean enableOrder) {
        // Takes effect from the next callback. Nothing is sent here.
        this.enableOrder = enableOrder;
    }
}
