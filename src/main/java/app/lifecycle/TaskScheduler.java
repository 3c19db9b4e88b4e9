package app.lifecycle;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs one component's install task graph: the state it reports to, and its executor or queue. */
public final class TaskScheduler {
    public final Object state;
    public final Object executor;
    public final Object queue = new ArrayList();
    public final Object pending = new AtomicInteger();
    public boolean deferred;

    public TaskScheduler(Object state, Executor executor) {
        this.state = state;
        this.executor = executor;
    }
}
