package com.netease.yunxin.kit.chatkit.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePin;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;

import java.io.Serializable;

/** A message as the chat kit shows it: the IM message, its custom attachment and its pin. */
public class IMMessageInfo implements Serializable {
  private final V2NIMMessage message;
  private CustomAttachment attachment;
  private V2NIMMessagePin pinOption;

  public IMMessageInfo(@NonNull V2NIMMessage message) {
    this.message = message;
  }

  @NonNull
  public V2NIMMessage getMessage() {
    return message;
  }

  /**
   * The message's custom attachment, read once from its raw attachment by the parser registered
   * for its type; null when the message carries none.
   */
  @Nullable
  public CustomAttachment getAttachment() {
    if (attachment == null) {
      V2NIMMessageAttachment raw = message.getAttachment();
      if (raw instanceof CustomAttachment) {
        attachment = (CustomAttachment) raw;
      } else if (raw != null) {
        attachment = CustomAttachment.parse(raw.getRaw());
      }
    }
    return attachment;
  }

  @Nullable
  public V2NIMMessagePin getPinOption() {
    return pinOption;
  }

  public void setPinOption(@Nullable V2NIMMessagePin pinOption) {
    this.pinOption = pinOption;
  }
}
