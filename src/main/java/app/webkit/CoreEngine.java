package app.webkit;

import reflect.ReflectiveInvoker;

/** The loaded X5 core, if any; getInstance is null until a core loads, and none loads in this build. */
public final class CoreEngine {
    static CoreEngine instance;
    public final Object invoker;
    boolean loaded;

    CoreEngine(ReflectiveInvoker invoker) {
        this.invoker = invoker;
    }

    public static CoreEngine getInstance() {
        return instance;
    }

    public boolean isCoreLoaded() {
        return loaded;
    }

    public CoreEngine getCore() {
        return this;
    }
}
