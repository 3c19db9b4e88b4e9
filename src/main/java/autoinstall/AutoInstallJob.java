package autoinstall;

import android.content.Context;

import app.task.UpdateRunner;

/** Installs a component on its own when first needed; reports through CallbackDispatcher kind 4. */
public abstract class AutoInstallJob extends UpdateRunner {
    public Context context;
    public String category;
    public String componentName;
    public int componentVersion;
}
