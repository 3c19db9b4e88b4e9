/*
 * Wraps a non-blocking exclusive file lock that separate processes use to agree on one holder.
 * tryAcquire returns a FileLock that keeps the open file and its lock together, or null. The
 * holder calls release to unlock and close the file.
 */
package base;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;

/** An exclusive lock on a file, shared across processes; null when another holder has it. */
public final class FileLock {
    final RandomAccessFile file;
    final java.nio.channels.FileLock lock;

    FileLock(RandomAccessFile file, java.nio.channels.FileLock lock) {
        this.file = file;
        this.lock = lock;
    }

    public static FileLock tryAcquire(File path) {
        RandomAccessFile file = null;
        try {
            path.getParentFile().mkdirs();
            file = new RandomAccessFile(path, "rw");
            FileChannel channel = file.getChannel();
            // tryLock returns null when another process holds the lock, and throws
            // OverlappingFileLockException when this JVM already holds an overlapping one.
            java.nio.channels.FileLock lock = channel.tryLock();
            if (lock != null) {
                return new FileLock(file, lock);
            }
        } catch (IOException | OverlappingFileLockException e) {
            // held elsewhere
        }
        // Reached on every failure path; closing the file here stops a failed attempt from leaving
        // it open.
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                // ignored
            }
        }
        return null;
    }

    public void release() {
        try {
            lock.release();
            file.close();
        } catch (IOException e) {
            // ignored
        }
    }
}
