package app.webkit;

import android.widget.TextView;

/** A text view whose text DeferredTask's last kind sets again, to refresh it. */
public final class TextHolder {
    public final Object textView;

    public TextHolder(TextView textView) {
        this.textView = textView;
    }
}
