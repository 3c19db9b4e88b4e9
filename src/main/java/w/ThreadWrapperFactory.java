package w;

import java.util.concurrent.ThreadFactory;

import app.task.CleanupThread;

/** Makes pool threads that lower their own priority before they run (CleanupThread mode 0). */
public final class ThreadWrapperFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new CleanupThread(this, runnable);
    }
}
