package y4;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;

/**
 * A cancellable continuation around a delegate: its resume mode, a decision word (f) and its
 * state (g). A reusable one is reset before reuse (see com.bumptech.glide.d).
 */
public final class f_2 {
    public static final AtomicIntegerFieldUpdater<f_2> f = AtomicIntegerFieldUpdater.newUpdater(f_2.class, "decision");
    public static final AtomicReferenceFieldUpdater<f_2, Object> g = AtomicReferenceFieldUpdater.newUpdater(f_2.class, Object.class, "state");

    public final int mode;
    public final Continuation delegate;
    public volatile int decision = 536870911;
    public volatile Object state = b_2.a;
    public Object parentHandle;

    public f_2(int mode, Continuation delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /** Detaches from the parent job. */
    public void p() {
        parentHandle = null;
    }
}
