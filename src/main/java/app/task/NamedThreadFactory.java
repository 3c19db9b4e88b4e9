/*
 * ThreadFactory that wraps each task in a CallbackRunnable, gets the thread from the given
 * ThreadWrapperFactory and names it with a counter kept per factory.
 */
package app.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import runner.CallbackRunnable;
import w.ThreadWrapperFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadFactory delegate;
    public final String name;
    public final Priorities priority = Priorities.defaultPriority;
    public final boolean daemon;

    public NamedThreadFactory(ThreadWrapperFactory threadWrapperFactory, String name, boolean daemon) {
        this.delegate = threadWrapperFactory;
        this.name = name;
        this.daemon = daemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        CallbackRunnable callbackRunnable = new CallbackRunnable(1, this, runnable);
        Thread result = this.delegate.newThread(callbackRunnable);
        // getAndIncrement gives each thread a distinct number from 0, even under concurrent calls;
        // for name "disk" the first two are glide-disk-thread-0 and glide-disk-thread-1.
        result.setName("glide-" + this.name + "-thread-" + this.threadCount.getAndIncrement());
        return result;
    }
}
