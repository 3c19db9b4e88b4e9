/*
 * Fans start, stop and destroy events out to every registered listener. The listeners sit in a set
 * backed by a WeakHashMap, so registering does not keep a listener reachable. Each event iterates
 * over the result of CollectionUtil.snapshot rather than the live set.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import listener.LifecycleListener;

import util.CollectionUtil;

public final class LifecycleDispatcher implements LifecycleObserver {
    /**
     * Membership follows the listeners' equals and hashCode, so equal listeners count once.
     */
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Adding a listener that is already present leaves the set unchanged.
     */
    public void a(LifecycleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onStart() {
        // Listeners are called in the set's iteration order, which a WeakHashMap does not fix.
        Iterator iterator = CollectionUtil.snapshot(this.listeners).iterator();
        while (iterator.hasNext()) {
            LifecycleListener listener = (LifecycleListener) iterator.next();
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        Iterator iterator = CollectionUtil.snapshot(this.listeners).iterator();
        while (iterator.hasNext()) {
            LifecycleListener listener = (LifecycleListener) iterator.next();
            listener.onStop();
        }
    }

    @Override
    public void onDestroy() {
        Iterator iterator = CollectionUtil.snapshot(this.listeners).iterator();
        while (iterator.hasNext()) {
            LifecycleListener listener = (LifecycleListener) iterator.next();
            listener.onDestroy();
        }
    }
}
