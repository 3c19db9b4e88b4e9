/*
 * Thread whose behaviour is set by its constructor. The Runnable form lowers its own priority to
 * niceness 9, below the default 0, and then runs the wrapped task. The File form deletes this
 * process's entry under root/proc and every entry inside root/home.
 */
package app.task;

import android.os.Process;

import common.Logger;

import java.io.File;

import w.ThreadWrapperFactory;
import app.util.FileUtils;

public final class CleanupThread extends Thread {
    public final int mode;
    public final Object target;

    public CleanupThread(File path) {
        super();
        this.mode = 1;
        this.target = path;
    }

    public CleanupThread(ThreadWrapperFactory threadWrapperFactory, Runnable runnable) {
        super(runnable);
        this.mode = 0;
        this.target = threadWrapperFactory;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Process.setThreadPriority(9);
                super.run();
                return;
            default:
                // No Runnable was passed in this form, so super.run() does nothing.
                super.run();
                Logger.info("Running cleanup thread");
                File rootPath = (File) this.target;
                int pid = Process.myPid();
                File processPath = new File(rootPath, "proc");
                File processFile = new File(processPath, String.valueOf(pid));
                // The entry is named by the current pid, so only this process's entry is removed.
                FileUtils.deleteFile(processFile, false);
                File homePath = new File(rootPath, "home");
                File[] directories = homePath.listFiles();
                // listFiles returns null when home is missing or is not a directory, which leaves
                // nothing to clear.
                if (directories == null) {
                    return;
                }
                for (File directory : directories) {
                    // Each child of home is removed with deleteTree; home itself remains.
                    FileUtils.deleteTree(directory);
                }
                return;
        }
    }
}
