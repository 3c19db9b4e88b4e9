package task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/** The result of a Callable run by push.MessageTask kind 1: a value or the exception it threw. */
public final class CallableResult {
    final CountDownLatch done = new CountDownLatch(1);
    Object result;
    Exception exception;

    public void setResult(Object value) {
        result = value;
        done.countDown();
    }

    public void setException(Exception e) {
        exception = e;
        done.countDown();
    }

    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return result;
    }
}
