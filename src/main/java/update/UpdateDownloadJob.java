package update;

import app.task.UpdateRunner;

/** Downloads an update; reports through CallbackDispatcher kind 7. */
public abstract class UpdateDownloadJob extends UpdateRunner {
}
