/*
 * Holds one DEPS entry; DepsManifest.parse builds it from a JSON item and stores it under its
 * name.
 */
package app.deps;

/** One component line of a DEPS manifest. */
public final class ComponentInfo {
    public final String name;
    public final int versionCode;
    public final String versionName;

    public ComponentInfo(String name, int versionCode, String versionName) {
        this.name = name;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
