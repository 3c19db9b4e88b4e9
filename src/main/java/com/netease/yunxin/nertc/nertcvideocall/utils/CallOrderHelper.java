/*
 * Sends call-record messages into one-to-one conversations via NimMessageWrapper. Every overload
 * ends in the five-argument sendP2POrder. That method logs the request, then either short-circuits
 * with a success result when ordering is disabled, or builds a call message and forwards the send
 * result to the optional callback. The enableOrder switch is static, so it affects every later
 * send from any caller.
 */
package com.netease.yunxin.nertc.nertcvideocall.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.avsignalling.enums.V2NIMSignallingChannelType;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageCallDuration;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.kit.call.common.NimMessageWrapper;
import com.netease.yunxin.kit.call.common.callback.Callback;

import java.util.Collections;
import java.util.List;

/**
 * 通话消息发送帮助类
 */
public final class CallOrderHelper {

  private static final String LOG_TAG = "CallOrderHelper";

  /**
   * Process-wide switch; defaults to on.
   */
  private static boolean enableOrder = true;

  public static void enableOrder(boolean enable) {
    CallLog.iApi(LOG_TAG, new ParameterMap("enableOrder").append("enable", enable).toValue());
    enableOrder = enable;
  }

  /**
   * Convenience form that sends an empty duration list.
   */
  public static void sendOrder(
      @NonNull V2NIMSignallingChannelType channelType,
      @NonNull String accountId,
      int callStatus,
      int callType,
      @Nullable Callback<V2NIMSendMessageResult> callback) {
    sendOrder(channelType, accountId, callStatus, Collections.emptyList(), callType, callback);
  }

  /**
   * Fire-and-forget form with no durations and no callback; the target overload takes callType
   * first, so the arguments are reordered here.
   */
  public static void sendP2POrder(int callStatus, String accId, int callType) {
    sendP2POrder(callType, accId, callStatus, Collections.emptyList(), null);
  }

  public static void sendOrder(
      @NonNull V2NIMSignallingChannelType channelType,
      @NonNull String accountId,
      int callStatus,
      @NonNull List<V2NIMMessageCallDuration> durationList,
      int callType,
      @Nullable Callback<V2NIMSendMessageResult> callback) {
    CallLog.iApi(
        LOG_TAG,
        new ParameterMap("sendOrder")
            .append("status", callStatus)
            .append("channelType", channelType)
            .append("callType", callType)
            .append("durations", durationList)
            .append("accountId", accountId)
            .toValue());
    sendP2POrder(channelType.getValue(), accountId, callStatus, durationList, callback);
  }

  /**
   * Same reordering as the form above, but with a callback.
   */
  public static void sendP2POrder(
      int callStatus, String accId, int callType, Callback<V2NIMSendMessageResult> callback) {
    sendP2POrder(callType, accId, callStatus, Collections.emptyList(), callback);
  }

  public static void sendP2POrder(
      int callType,
      @NonNull String accountId,
      int callStatus,
      @NonNull List<V2NIMMessageCallDuration> durationList,
      @Nullable Callback<V2NIMSendMessageResult> callback) {
    CallLog.iApi(
        LOG_TAG,
        new ParameterMap("sendOrder")
            .append("status", callStatus)
            .append("callType", callType)
            .append("durations", durationList)
            .append("accountId", accountId)
            .append("enableOrder", enableOrder)
            .toValue());
    // With ordering off nothing is sent, but a non-null callback still gets code 200, an empty
    // message and a null result, so callers proceed as on success.
    if (!enableOrder) {
      if (callback != null) {
        callback.onResult(200, "", null);
      }
      return;
    }
    V2NIMMessage message =
        V2NIMMessageCreator.createCallMessage(callType, "", callStatus, durationList, "");
    // The message goes to the p2p conversation id built from accountId; the inner callback only
    // forwards the result when the caller supplied one.
    NimMessageWrapper.sendMessage(
        message,
        V2NIMConversationIdUtil.p2pConversationId(accountId),
        null,
        new Callback<V2NIMSendMessageResult>() {
          @Override
          public void onResult(int code, String msg, V2NIMSendMessageResult result) {
            if (callback != null) {
              callback.onResult(code, msg, result);
            }
          }
        },
        null);
  }
}
