package support;

import java.io.File;

import common.BaseCallback;

/** Loads a disk cache's file and tells its callback. */
public final class FileLoader {
    public final BaseCallback callback;
    public final File file;

    public FileLoader(BaseCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }
}
