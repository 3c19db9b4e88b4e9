package monitor;

/** Told when connectivity changes: a(true) when connected. */
public interface StateListener {
    void a(boolean connected);
}
