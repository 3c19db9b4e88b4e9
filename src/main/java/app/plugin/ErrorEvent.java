package app.plugin;

/** Hands an install failure to its component state on the loader thread. */
public final class ErrorEvent implements Runnable {
    public final ComponentState state;
    public final int code;
    public final String message;
    public final Throwable error;

    public ErrorEvent(ComponentState state, int code, String message, Throwable error) {
        this.state = state;
        this.code = code;
        this.message = message;
        this.error = error;
    }

    @Override
    public void run() {
        state.reportError(code, message, error);
    }
}
