package i;

import android.widget.TextView;

/** Holds a download's progress text view. */
public final class ProgressHolder {
    public final Object progressText;

    public ProgressHolder(TextView progressText) {
        this.progressText = progressText;
    }
}
