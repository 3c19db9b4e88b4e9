package a5;

import java.util.concurrent.CancellationException;

/** A channel that its consumer cancels: cancel(cause) closes it with that cause. */
public class ReceiveChannel {
    public volatile boolean cancelled;
    public volatile CancellationException cause;

    public void cancel(CancellationException cause) {
        this.cause = cause;
        this.cancelled = true;
    }
}
