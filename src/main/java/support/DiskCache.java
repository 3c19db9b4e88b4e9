/*
 * Opening creates the folder if needed and deletes each file older than maxAge by modification
 * time. It then wraps the loader, folder and age; the constructor is package-private, so other
 * packages must go through open.
 */
package support;

import java.io.File;

/** A cache folder whose entries live maxAge milliseconds; opening drops older ones. */
public final class DiskCache {
    public final FileLoader loader;
    public final File dir;
    public final long maxAge;

    DiskCache(FileLoader loader, File dir, long maxAge) {
        this.loader = loader;
        this.dir = dir;
        this.maxAge = maxAge;
    }

    public static Object open(FileLoader loader, File dir, long maxAge) {
        dir.mkdirs();
        File[] files = dir.listFiles();
        long now = System.currentTimeMillis();
        // listFiles gives null when dir is not a readable directory, for example when mkdirs
        // failed.
        if (files != null) {
            for (File file : files) {
                // Only strictly older files go: with maxAge 1000, a file modified exactly 1000 ms
                // ago stays.
                if (now - file.lastModified() > maxAge) {
                    file.delete();
                }
            }
        }
        return new DiskCache(loader, dir, maxAge);
    }
}
