package update;

import java.io.File;

/** What an update covers: its name and directory; up to date once another run finished after this one was made. */
public final class UpdateConfig {
    public final String name;
    public final File directory;
    final long createdAt = System.currentTimeMillis();

    public UpdateConfig(String name, File directory) {
        this.name = name;
        this.directory = directory;
    }

    public boolean isUpToDate() {
        File done = new File(directory, "update-done");
        return done.exists() && done.lastModified() >= createdAt && !new File(directory, "incomplete-update").exists();
    }
}
