/*
 * Exposes a loaded component's class loader, entry object, and version code and name.
 */
package core;

/** A loaded component. */
public interface ComponentHandle {
    ClassLoader getClassLoader();

    Object getEntryObject();

    int getVersionCode();

    String getVersionName();
}
