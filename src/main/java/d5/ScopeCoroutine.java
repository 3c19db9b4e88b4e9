package d5;

/** A coroutine that completes once: makeCompletingOnce takes the proposed completion state and keeps the first. */
public class ScopeCoroutine {
    Object state;
    boolean completed;

    public synchronized Object makeCompletingOnce(Object proposed) {
        if (!completed) {
            completed = true;
            state = proposed;
        }
        return state;
    }
}
