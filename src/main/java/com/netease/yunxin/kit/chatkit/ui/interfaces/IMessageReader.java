package com.netease.yunxin.kit.chatkit.ui.interfaces;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;

/** Told when a message has been shown to the user, so that its read receipt can go out. */
public interface IMessageReader {
  void messageRead(IMMessageInfo info);
}
