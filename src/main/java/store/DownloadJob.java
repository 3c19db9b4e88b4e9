package store;

import app.task.UpdateRunner;

/** A component file step; reports through CallbackDispatcher. */
public abstract class DownloadJob extends UpdateRunner {
}
