package update;

import android.os.Bundle;

import java.util.concurrent.ConcurrentHashMap;

import base.UpdateRunner;

/** A running update: its config, extras and tasks; later requests queue on it. */
public final class UpdateSession extends UpdateRunner {
    public ConcurrentHashMap tasks;
    public UpdateConfig config;
    public Bundle extras;
}
