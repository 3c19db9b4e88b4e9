package plugin;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.plugin.host.PluginState;

/** The view that hosts a debug component while it loads; its loading view shows until then. */
public final class PluginContainer extends FrameLayout {
    public static PluginState state;
    public final View loadingView;

    public PluginContainer(Context context) {
        super(context);
        TextView loading = new TextView(context);
        loading.setText("…");
        loadingView = loading;
        addView(loadingView);
    }
}
