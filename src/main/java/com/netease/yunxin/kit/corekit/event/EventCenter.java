/*
 * Keeps one static listener list shared by all callers and calls each listener whose event type
 * equals the event's type, in the order they registered.
 */
package com.netease.yunxin.kit.corekit.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each event to the registered listeners of its type, on the caller's thread. */
public final class EventCenter {

  /**
   * A copy-on-write list lets listeners register or unregister during notifyEvent, because the
   * loop walks the list as it stood when the loop began.
   */
  private static final List<EventNotify<? extends BaseEvent>> NOTIFIES =
      new CopyOnWriteArrayList<>();

  private EventCenter() {}

  public static void registerEventNotify(EventNotify<? extends BaseEvent> notify) {
    NOTIFIES.add(notify);
  }

  public static void unregisterEventNotify(EventNotify<? extends BaseEvent> notify) {
    NOTIFIES.remove(notify);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void notifyEvent(BaseEvent event) {
    for (EventNotify notify : NOTIFIES) {
      if (event.getType().equals(notify.getEventType())) {
        notify.onNotify(event);
      }
    }
  }
}
