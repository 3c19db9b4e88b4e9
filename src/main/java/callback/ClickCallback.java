package callback;

import android.view.View;

/** Told which action a call screen's button stands for when it is clicked. */
public interface ClickCallback {
    void onClick(String action, View view);
}
