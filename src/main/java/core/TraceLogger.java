/*
 * Writes timestamped begin and end trace lines for a category and an optional component name
 * through Logger.info. The lines are suppressed whenever TraceConstants.level is zero or below.
 */
package core;

import common.Logger;

/** Logs begin and end marks of a category's (and component's) steps. */
public final class TraceLogger {
    public final String category;
    public String componentName;

    public TraceLogger(String category) {
        this.category = category;
    }

    /**
     * Returns this so the calls can be chained, as in new
     * TraceLogger(category).component(name).end(step).
     */
    public TraceLogger component(String name) {
        this.componentName = name;
        return this;
    }

    public void begin(String step) {
        mark("begin", step);
    }

    public void end(String step) {
        mark("end", step);
    }

    void mark(String what, String step) {
        if (TraceConstants.level > 0) {
            // With no component set, %s prints null inside the braces.
            Logger.info("[%s] {%s} trace %s %s %d", category, componentName, what, step, System.currentTimeMillis());
        }
    }
}
