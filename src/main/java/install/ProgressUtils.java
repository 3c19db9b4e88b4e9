package install;

import app.plugin.ComponentState;

/** Scales a step's progress by its share of the whole install. */
public final class ProgressUtils {
    public static void notifyProgress(ComponentState state, int value, int progress, float ratio) {
        state.reportProgress(value, 0, Math.round(progress * ratio));
    }
}
