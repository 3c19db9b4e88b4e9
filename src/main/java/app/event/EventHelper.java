package app.event;

import app.engine.UpdateEngine;

/** An engine's event helper; the engine only holds it. */
public final class EventHelper {
    public final UpdateEngine engine;

    public EventHelper(UpdateEngine engine) {
        this.engine = engine;
    }
}
