package queue;

/** One job of a QueueWorker. */
public interface QueueItem {
    void run() throws InterruptedException;
}
