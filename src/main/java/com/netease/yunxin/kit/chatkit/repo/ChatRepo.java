package com.netease.yunxin.kit.chatkit.repo;

import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;
import com.netease.yunxin.kit.corekit.im2.provider.V2MessageProvider;

/** The chat kit's messages, over the IM SDK's message service. */
public class ChatRepo {
  public static void addMessageListener(V2NIMMessageListener listener) {
    V2MessageProvider.addMessageListener(listener);
  }
}
