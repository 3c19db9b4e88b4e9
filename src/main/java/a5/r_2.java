package a5;

import java.util.concurrent.CancellationException;

/** A channel that its consumer cancels: a(cause) closes it with that cause. */
public class r_2 {
    public volatile boolean cancelled;
    public volatile CancellationException cause;

    public void a(CancellationException cause) {
        this.cause = cause;
        this.cancelled = true;
    }
}
