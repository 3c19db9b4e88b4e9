/*
 * Describes one loader action by its code and name, with optional component and category details;
 * report hands it to the shared action handler when one is set and otherwise drops it.
 */
package report;

/** One loader action (e.g. a failed auto install) for the stats sink com.bumptech.glide.StatsSink. */
public final class ActionReport {
    public final int action;
    public final String name;
    public String componentName;
    public int componentVersion;
    public String componentDetail;
    public String categoryDetail;

    public ActionReport(int action, String name) {
        this.action = action;
        this.name = name;
    }

    public void report() {
        // The handler is read once into a local, so the null check and the publish use the same
        // object.
        handlers.MultiHandler sink = com.bumptech.glide.StatsSink.actionHandler;
        if (sink != null) {
            sink.publish(this);
        }
    }

    @Override
    public String toString() {
        // Unset details print as null, so action 2 named install with nothing else set prints
        // "install 2 null@0 null null".
        return name + " " + action + " " + componentName + "@" + componentVersion + " " + componentDetail + " " + categoryDetail;
    }
}
