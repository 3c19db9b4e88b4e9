package app.webkit;

/** Swallows what a web sync thread throws, so it cannot end the process. */
public final class SilentExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable error) {
    }
}
