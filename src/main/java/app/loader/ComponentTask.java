/*
 * Runs a tree of component tasks on a shared TaskScheduler and signals when all of them have
 * completed. start walks down the dependents. Each dependent gets the parent's scheduler and a
 * DeferredTask holding the parent, and only tasks without dependents enqueue themselves. finish
 * runs a task's completion callbacks once and decrements the scheduler's pending counter, which
 * start raised once per task. When that counter reaches zero, a CallbackRunnable carrying the
 * component state and name is posted.
 */
package app.loader;

import util.StringHelper;

import app.lifecycle.TaskScheduler;
import app.plugin.ComponentState;
import app.plugin.ErrorEvent;

import com.bumptech.glide.DeferredTask;

import common.Logger;
import common.ThreadPool;

import runner.CallbackRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ComponentTask implements Runnable {
    /**
     * Guards finish so callbacks and the decrement happen at most once.
     */
    public final AtomicBoolean finished = new AtomicBoolean();
    /**
     * Guards enqueue so a task is queued or executed at most once.
     */
    public final AtomicBoolean queued = new AtomicBoolean();
    public final ArrayList dependents = new ArrayList();
    public final ArrayList completionCallbacks = new ArrayList();
    /**
     * Must be set on the root before start or reportError are called, since both read it without a
     * null check; start copies it into each dependent.
     */
    public TaskScheduler scheduler;
    /**
     * A plain boolean, unlike the atomic flags, so concurrent start calls are not guarded against
     * each other.
     */
    public boolean started;

    /**
     * Does nothing, not even logging, while the scheduler holds no state.
     */
    public final void reportError(int errorCode, String message, Throwable error) {
        ComponentState state = (ComponentState) this.scheduler.state;
        if (state != null) {
            Logger.error(StringHelper.concat("[ComponentLoader].onError errorCode is ", errorCode));
            ThreadPool.post(new ErrorEvent(state, errorCode, message, error));
        }
    }

    public final void enqueue() {
        if (!this.queued.compareAndSet(false, true)) {
            return;
        }
        TaskScheduler scheduler = this.scheduler;
        // In deferred mode the task is parked in the scheduler's list instead of being handed to
        // the executor.
        if (scheduler.deferred) {
            ((List) scheduler.queue).add(this);
        } else {
            ((Executor) scheduler.executor).execute(this);
        }
    }

    public final void start() {
        if (this.started) {
            return;
        }
        this.started = true;
        // Counted before anything is enqueued, so a task that an executor runs and finishes at
        // once cannot bring pending to zero while others still run.
        ((AtomicInteger) this.scheduler.pending).incrementAndGet();
        ArrayList dependents = this.dependents;
        // A task with dependents is not enqueued here; only leaves enqueue themselves.
        if (dependents != null && dependents.size() > 0) {
            Iterator it = dependents.iterator();
            while (it.hasNext()) {
                ComponentTask task = (ComponentTask) it.next();
                task.scheduler = this.scheduler;
                // The callback is registered before the dependent starts, so it is already in
                // place if that dependent finishes immediately.
                task.completionCallbacks.add(new DeferredTask(3, this));
                task.start();
            }
        } else {
            enqueue();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        finish();
    }

    public final void finish() {
        if (!this.finished.compareAndSet(false, true)) {
            return;
        }
        // Callbacks run in insertion order on the finishing thread, before pending is decremented.
        Iterator it = this.completionCallbacks.iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        TaskScheduler taskScheduler = this.scheduler;
        // For example, a root with two leaf dependents raises pending to 3, and it reaches zero
        // only after all three tasks finish.
        if (((AtomicInteger) taskScheduler.pending).decrementAndGet() <= 0) {
            ComponentState state = (ComponentState) taskScheduler.state;
            if (state != null) {
                Object[] objArr = new Object[2];
                objArr[0] = state.info.id;
                String name = state.name;
                objArr[1] = name;
                Logger.info("[%s] {%s} [ComponentLoader].onFinished Finished installing component and dependencies", objArr);
                ThreadPool.post(new CallbackRunnable(8, state, name));
            }
        }
    }
}
