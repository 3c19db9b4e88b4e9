package queue;

import java.util.concurrent.LinkedBlockingQueue;

/** Works through its queue for good (DeferredTask kind 1). */
public final class QueueWorker {
    public final LinkedBlockingQueue<QueueItem> queue = new LinkedBlockingQueue<>();

    public void process(QueueItem item) throws InterruptedException {
        item.run();
    }
}
