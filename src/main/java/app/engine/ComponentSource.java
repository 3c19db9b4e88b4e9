package app.engine;

/** Where an installed component or DEPS came from. */
public enum ComponentSource {
    BUILTIN, BUILTIN_ASSETS, LOCAL, ONLINE
}
