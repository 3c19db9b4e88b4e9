package base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the work submitted to it one after the other. */
public abstract class UpdateRunner {
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable work) {
        executor.execute(work);
    }
}
