package support;

import java.io.File;

/** Opens a disk cache off the main thread (DeferredTask kind 4). */
public abstract class CacheLoadJob {
    public File cacheFile;
    public long maxAge;
    public DiskCache diskCache;

    public abstract void handleError(Exception e);

    public abstract void onLoaded();
}
