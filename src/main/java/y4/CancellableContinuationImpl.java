package y4;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;

/**
 * A cancellable continuation around a delegate: its resume mode, a decision word (decisionUpdater) and its
 * state (stateUpdater). A reusable one is reset before reuse (see com.bumptech.glide.CommonUtils).
 */
public final class CancellableContinuationImpl {
    public static final AtomicIntegerFieldUpdater<CancellableContinuationImpl> decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(CancellableContinuationImpl.class, "decision");
    public static final AtomicReferenceFieldUpdater<CancellableContinuationImpl, Object> stateUpdater = AtomicReferenceFieldUpdater.newUpdater(CancellableContinuationImpl.class, Object.class, "state");

    public final int mode;
    public final Continuation delegate;
    public volatile int decision = 536870911;
    public volatile Object state = ActiveState.INSTANCE;
    public Object parentHandle;

    public CancellableContinuationImpl(int mode, Continuation delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /** Detaches from the parent job. */
    public void detachFromParent() {
        parentHandle = null;
    }
}
