package app.task;

/** Told when an engine's update finishes; the engine only holds it. */
public interface UpdateCallback {
}
