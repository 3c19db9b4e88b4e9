package com.netease.yunxin.kit.chatkit.impl;

import com.netease.nimlib.sdk.v2.message.V2NIMMessageListener;

/** A message listener that ignores every event; subclasses take the ones they need. */
public class MessageListenerImpl implements V2NIMMessageListener {}
