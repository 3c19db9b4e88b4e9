/*
 * Holds what one shipped component's install needs: the context, repo, install folder,
 * ComponentInfo and extra Bundle. When run, it hands itself to a DeferredTask whose kind selects
 * installing from assets (8) or from the library folder (10).
 */
package install;

import android.content.Context;
import android.os.Bundle;

import com.bumptech.glide.DeferredTask;

import java.io.File;

import app.deps.ComponentInfo;
import app.task.UpdateRunner;

/** Installs a component shipped with the app: from assets (DeferredTask kind 8) or the library folder (10). */
public final class BuiltinComponentInstallJob extends UpdateRunner {
    public final Context context;
    public final String repo;
    public final File installDir;
    public final ComponentInfo info;
    public final Bundle extra;
    public final boolean fromAssets;

    public BuiltinComponentInstallJob(Context context, String repo, ComponentInfo info, File installDir, Bundle extra, boolean fromAssets) {
        this.context = context;
        this.repo = repo;
        this.info = info;
        this.installDir = installDir;
        this.extra = extra;
        this.fromAssets = fromAssets;
    }

    @Override
    public void run() {
        // The DeferredTask's run is called directly here, not posted, so it starts on the thread
        // running this job.
        new DeferredTask(fromAssets ? 8 : 10, this).run();
    }
}
