package com.netease.yunxin.kit.corekit.im2.model;

/** How far a message's attachment transfer has come, in percent. */
public final class IMMessageProgress {

  public final String messageCid;
  public final int progress;

  public IMMessageProgress(String messageCid, int progress) {
    this.messageCid = messageCid;
    this.progress = progress;
  }
}
