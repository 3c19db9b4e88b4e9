package handlers;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import logging.LogConfig;

/**
 * Sink chosen by kind: 22 appends log lines to the log file under LogConfig.logDir; 23 keeps
 * action reports; 24 takes a report upload's HTTP response code.
 */
public final class MultiHandler {
    public final int kind;
    public final int flags;
    public final java.util.List<Object> published = new java.util.concurrent.CopyOnWriteArrayList<>();

    public MultiHandler(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    public void publish(Object item) {
        if (kind == 22) {
            String dir = LogConfig.logPath;
            if (dir == null) {
                return;
            }
            File file = new File(dir, "log_" + android.os.Process.myPid() + ".txt");
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(item + "\n");
            } catch (IOException e) {
                // the log keeps going to logcat
            }
            return;
        }
        published.add(item);
    }
}
