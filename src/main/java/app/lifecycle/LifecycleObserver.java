package app.lifecycle;

/** A host's lifecycle events. */
public interface LifecycleObserver {
    void onStart();

    void onStop();

    void onDestroy();
}
