/*
 * Wraps a continuation and forwards its context and every resume to it unchanged. It also carries
 * a volatile reusable slot that reusableUpdater reads and swaps atomically, for example to store
 * DispatchedContinuationMarkers.REUSABLE_CLAIMED with compare-and-set.
 */
package d5;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** A dispatched continuation whose slot (reusableUpdater) may hold a reusable cancellable continuation. */
public final class DispatchedContinuation implements Continuation<Object> {
    /**
     * newUpdater requires a volatile Object field named exactly "reusable"; renaming the field or
     * dropping volatile makes class initialization fail.
     */
    public static final AtomicReferenceFieldUpdater<DispatchedContinuation, Object> reusableUpdater = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "reusable");

    public volatile Object reusable;
    public final Continuation<Object> continuation;

    public DispatchedContinuation(Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
