package install;

import android.content.Context;

import com.bumptech.glide.DeferredTask;

import java.io.File;

import app.task.UpdateRunner;

/** Installs a category's DEPS shipped with the app: from assets (DeferredTask kind 9) or the library folder (11). */
public final class BuiltinDepsInstallJob extends UpdateRunner {
    public final Context context;
    public final String repo;
    public final File depsFile;
    public final boolean fromAssets;

    public BuiltinDepsInstallJob(Context context, String repo, File depsFile, boolean fromAssets) {
        this.context = context;
        this.repo = repo;
        this.depsFile = depsFile;
        this.fromAssets = fromAssets;
    }

    @Override
    public void run() {
        new DeferredTask(fromAssets ? 9 : 11, this).run();
    }
}
