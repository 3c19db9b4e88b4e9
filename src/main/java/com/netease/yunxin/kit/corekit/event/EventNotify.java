package com.netease.yunxin.kit.corekit.event;

/** Hears the events of one type from the event center. */
public interface EventNotify<T extends BaseEvent> {

  void onNotify(T event);

  String getEventType();
}
