/*
 * Runnable that shows a progress value on screen, in one of two ways chosen by mode. Mode 0 treats
 * object as a ProgressHolder and sets its progressText. Any other mode treats object as a
 * PluginLoadTask whose owner gives the Context for a short toast (duration 0). It touches views,
 * so post it to the main thread.
 */
package app.browser.resolve;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import app.plugin.host.PluginState;
import i.ProgressHolder;
import plugin.PluginContainer;
import plugin.PluginLoadTask;

public final class UiRunnable implements Runnable {
    public final int mode;
    public final Object object;
    public final int progress;

    public UiRunnable(int progress, int mode, Object object) {
        this.mode = mode;
        this.object = object;
        this.progress = progress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                TextView tv = (TextView) ((ProgressHolder) this.object).progressText;
                StringBuilder sb = new StringBuilder("已下载");
                int i = this.progress;
                // For progress 42 the text is "已下载42%".
                tv.setText(sb.append(i).append("%").toString());
                return;
            default:
                PluginContainer container = (PluginContainer) ((PluginLoadTask) this.object).owner;
                Context context = container.getContext();
                Object[] args = new Object[1];
                int i2 = this.progress;
                args[0] = Integer.valueOf(i2);
                // For progress 7 the message is "已加载 7".
                String msg = String.format("已加载 %d", args);
                PluginState state = PluginContainer.state;
                Toast.makeText(context, msg, 0).show();
                return;
        }
    }
}
