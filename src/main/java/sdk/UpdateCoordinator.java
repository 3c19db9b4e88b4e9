package sdk;

/** The web core's updates: the running session (null when none) and what to update. */
public final class UpdateCoordinator {
    public volatile Object session;
    public final Object config;

    public UpdateCoordinator(Object config) {
        this.config = config;
    }
}
