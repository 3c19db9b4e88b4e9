/*
 * Collects log lines in memory and hands them to LogWriter.appendLog, which appends them encrypted
 * to one log file. initLogFile sets the file, a millisecond session id and the encrypted header
 * once per process, in static fields that every instance shares. flush needs those fields and
 * calls initLogFile itself first. append formats each line and flushes at once when called off the
 * main thread.
 */
package app.browser.resolve;

import android.content.Context;
import android.os.Looper;
import android.os.Process;

import java.io.File;

public final class LogBuffer {
    public Context context;
    public StringBuffer buffer;
    public static File logFile = null;
    public static String sessionId = null;
    public static byte[] header = null;

    public final void initLogFile() {
        try {
            if (logFile == null) {
                String basePath = SessionsObserver.getDirectoryPath(this.context, 6);
                // A null directory leaves logFile null, so flush keeps the buffer and initLogFile
                // tries again on the next call.
                if (basePath == null) {
                    logFile = null;
                } else {
                    logFile = new File(basePath, "tbslog.txt");
                    sessionId = String.valueOf(System.currentTimeMillis());
                    header = LogWriter.encryptWithLengthPrefix(logFile.getName(), sessionId);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
    }

    public final void append(String msg) {
        StringBuffer logBuffer = this.buffer;
        try {
            logBuffer.append(System.currentTimeMillis());
            logBuffer.append(" pid=");
            logBuffer.append(Process.myPid());
            logBuffer.append(" tid=");
            logBuffer.append(Process.myTid());
            logBuffer.append(msg);
            logBuffer.append("\n");
            // On the main thread nothing is written here; lines wait for a later flush, such as
            // the one LogHandler runs.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                flush();
            }
            // Past 524288 characters the whole buffer is dropped, not trimmed, so unflushed lines
            // are lost.
            if (logBuffer.length() > 524288) {
                logBuffer.delete(0, logBuffer.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void flush() {
        StringBuffer buf = this.buffer;
        try {
            initLogFile();
            if (logFile != null) {
                String key = sessionId;
                byte[] prefix = header;
                String content = buf.toString();
                LogWriter.appendLog(logFile, key, prefix, content);
                // The buffer is cleared only after appendLog returns, and only when a file was
                // found.
                buf.delete(0, buf.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
