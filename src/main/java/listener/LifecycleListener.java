package listener;

/** Told of its host's lifecycle. */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
