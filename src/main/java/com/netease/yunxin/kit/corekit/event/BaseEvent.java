package com.netease.yunxin.kit.corekit.event;

/** An event of the event center; its type selects who hears it. */
public abstract class BaseEvent {

  public abstract String getType();
}
