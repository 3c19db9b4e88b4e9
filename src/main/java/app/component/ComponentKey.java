package app.component;

/** A component of a category: id is the category. */
public final class ComponentKey {
    public final String id;
    public final String name;

    public ComponentKey(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
