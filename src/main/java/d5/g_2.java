package d5;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** A dispatched continuation whose slot (h) may hold a reusable cancellable continuation. */
public final class g_2 implements Continuation<Object> {
    public static final AtomicReferenceFieldUpdater<g_2, Object> h = AtomicReferenceFieldUpdater.newUpdater(g_2.class, Object.class, "reusable");

    public volatile Object reusable;
    public final Continuation<Object> continuation;

    public g_2(Continuation<Object> continuation) {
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
