/*
 * Builds the single shared push state when the class is first initialized, with empty parser and
 * receiver lists, no push callback and an empty concurrent data map. A static instance counter
 * makes a second construction throw. Two parsers and two receivers are registered, type 1 before
 * type 0, each under the state's lock. The state is published only after this setup.
 */
package push;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import parser.CallbackEntry;
import receiver.ReceiverEntry;

public abstract class PushRegistry {
    public static final PushState state;

    static {
        PushState pushState = new PushState();
        pushState.processors = new ArrayList();
        pushState.parsers = new ArrayList();
        pushState.pushCallback = null;
        synchronized (PushState.class) {
            int i = PushState.instanceCount;
            if (i > 0) {
                throw new RuntimeException("PushService can't create again!");
            }
            PushState.instanceCount = i + 1;
        }
        CallbackEntry callbackEntry = new CallbackEntry(1);
        synchronized (pushState) {
            pushState.parsers.add(callbackEntry);
        }
        CallbackEntry callbackEntry2 = new CallbackEntry(0);
        synchronized (pushState) {
            pushState.parsers.add(callbackEntry2);
        }
        ReceiverEntry receiverEntry = new ReceiverEntry(1);
        synchronized (pushState) {
            pushState.processors.add(receiverEntry);
        }
        ReceiverEntry receiverEntry2 = new ReceiverEntry(0);
        synchronized (pushState) {
            pushState.processors.add(receiverEntry2);
        }
        pushState.dataMap = new ConcurrentHashMap<>();
        state = pushState;
    }
}
