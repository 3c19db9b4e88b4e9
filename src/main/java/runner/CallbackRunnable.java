/*
 * Each kind casts its untyped operands to the types it expects, so a kind paired with the wrong
 * operands fails with ClassCastException; kind 14 reads only the continuation and the exception.
 */
package runner;

import android.content.Context;

import app.loader.ComponentTask;
import app.plugin.ComponentState;
import app.plugin.ReadTask;
import app.task.NamedThreadFactory;
import install.BuiltinComponentInstallJob;
import lorritra.impl.CallbackDispatcher;

/**
 * Runs one deferred job chosen by kind: 1 a pool thread's work under its factory's error
 * strategy; 3 an OPPO command message to the app's push callback; 6 a component's own install
 * (a ReadTask of a ComponentTask graph); 8 opening a component whose install graph finished;
 * 14 resuming a coroutine with an exception.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    /**
     * These hold whatever the kind needs, not only tasks: for kind 1 readTask is the thread
     * factory and componentTask the work, and for kind 3 they are the receiver entry and the
     * message.
     */
    public final Object readTask;
    public final Object componentTask;
    /**
     * Only the second constructor sets this; the first leaves it null.
     */
    public final kotlin.coroutines.Continuation continuation;
    public final Exception exception;

    public CallbackRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.readTask = first;
        this.componentTask = second;
        this.continuation = null;
        this.exception = null;
    }

    public CallbackRunnable(kotlin.coroutines.Continuation continuation, Exception exception, int kind) {
        this.kind = kind;
        this.readTask = null;
        this.componentTask = null;
        this.continuation = continuation;
        this.exception = exception;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // Any Throwable from the work, errors included, is caught and passed to the handle
                // method of the factory's priority object.
                try {
                    ((Runnable) componentTask).run();
                } catch (Throwable t) {
                    ((b.ThreadPriority) ((NamedThreadFactory) readTask).priority).handle(t);
                }
                return;
            case 3:
                ((receiver.ReceiverEntry) readTask).deliver((message.McsMessage) componentTask);
                return;
            case 6:
                ReadTask step = (ReadTask) readTask;
                ComponentState state = step.owner;
                Context context = ((app.engine.ConfigStore) state.engine).context;
                // This flag is true unless the engine's current policy is BUILTIN_ONLY, and it is
                // the job's last argument.
                boolean fromAssets = ((app.engine.ConfigStore) state.engine).currentPolicy() != app.component.PolicyConfig.BUILTIN_ONLY;
                BuiltinComponentInstallJob job = new BuiltinComponentInstallJob(context, step.name, step.callback,
                        state.engine.getFile(step.callback.versionCode, step.path), step.args, fromAssets);
                // The job reports through a kind 3 dispatcher that wraps this runnable, and it
                // runs on the current thread, not on a pool.
                job.callback = new CallbackDispatcher(3, this);
                job.run();
                return;
            case 8:
                ((ComponentState) readTask).finishInstall();
                return;
            case 14:
                // The exception is wrapped as a failed Result, so the coroutine resumes by
                // throwing it at its suspension point.
                continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
                return;
            default:
                return;
        }
    }
}
