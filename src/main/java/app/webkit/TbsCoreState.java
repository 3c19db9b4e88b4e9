package app.webkit;

/** Guards the web core's shared state. */
public final class TbsCoreState {
    public static final Object lock = new Object();
}
