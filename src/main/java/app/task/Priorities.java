/*
 * Holds the shared default ThreadPriority, constructed with the value 11.
 */
package app.task;

import b.ThreadPriority;

public interface Priorities {
    public static final ThreadPriority defaultPriority = new ThreadPriority(11);
}
