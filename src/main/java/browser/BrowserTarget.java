package browser;

/** The activity that opens a link. */
public final class BrowserTarget {
    public final String packageName;
    public final String className;

    public BrowserTarget(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }
}
