package app.component;

/** Where components may come from. */
public enum PolicyConfig {
    AUTO, BUILTIN_ONLY, LOCAL_ONLY
}
