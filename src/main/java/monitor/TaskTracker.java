package monitor;

import java.util.ArrayList;
import java.util.List;

/** An image loader's requests: paused while its host is stopped, restarted on reconnect. */
public final class TaskTracker {
    public final List<Runnable> requests = new ArrayList<>();
    public boolean paused;
    public int restarts;

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void clear() {
        requests.clear();
    }

    /** Runs every request again, unless paused. */
    public void restart() {
        restarts++;
        if (paused) {
            return;
        }
        for (Runnable request : new ArrayList<>(requests)) {
            request.run();
        }
    }
}
