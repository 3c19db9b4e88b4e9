package d5;

/** A coroutine that completes once: F takes the proposed completion state and keeps the first. */
public class s_2 {
    Object state;
    boolean completed;

    public synchronized Object F(Object proposed) {
        if (!completed) {
            completed = true;
            state = proposed;
        }
        return state;
    }
}
