package update;

import app.task.UpdateRunner;

/** Asks for updates; reports through CallbackDispatcher kind 8, which drops its pending request on failure. */
public abstract class UpdateCheckJob extends UpdateRunner {
    public Object pendingRequest;
}
