/*
 * Packs every log_*.txt file in logDir into the already open zip entry, closes the zip, and reads
 * the temporary zip file back into memory. It then deletes that file and passes the bytes to the
 * callback. reportError stores a failure that zip reports instead of doing any work.
 */
package logging;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.util.FileUtils;
import common.BaseCallback;

/** Zips the log folder's log files into one entry and hands the zip's bytes on (DeferredTask kind 5). */
public final class LogZipper {
    /**
     * 0 means ready; reportError sets -1, after which zip only reports the stored error.
     */
    public int state;
    public String logDir;
    public ZipEntry entry;
    public File tempFile;
    public ZipOutputStream zipStream;
    int errorCode;
    String errorMessage;
    Throwable error;

    public void reportError(int code, String message, Throwable t) {
        state = -1;
        errorCode = code;
        errorMessage = message;
        error = t;
    }

    public void zip(BaseCallback callback) {
        // A stored error is reported with its own code; a zip stream that was never opened is
        // reported as 1002.
        if (state != 0 || zipStream == null) {
            callback.onError(state != 0 ? errorCode : 1002, state != 0 ? errorMessage : "Log zip not open", error);
            return;
        }
        try {
            File[] files = new File(logDir).listFiles();
            if (files != null) {
                // All matching files are written into the single current entry one after another,
                // so the entry holds their concatenation.
                for (File file : files) {
                    // Matches the per-process files that MultiHandler kind 22 writes, such as
                    // log_1234.txt.
                    if (file.getName().startsWith("log_") && file.getName().endsWith(".txt")) {
                        try (FileInputStream in = new FileInputStream(file)) {
                            FileUtils.copy(in, zipStream);
                        }
                    }
                }
            }
            // Both the entry and the stream must be closed before tempFile is read, or the zip's
            // trailing directory is missing from the bytes.
            zipStream.closeEntry();
            zipStream.close();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (FileInputStream in = new FileInputStream(tempFile)) {
                FileUtils.copy(in, bytes);
            }
            tempFile.delete();
            callback.onCompleted(bytes.toByteArray());
        } catch (IOException e) {
            // On failure the stream is closed and the temporary file removed, then 1003 is
            // reported with the cause.
            try {
                zipStream.close();
            } catch (IOException ignored) {
            }
            tempFile.delete();
            callback.onError(1003, "Failed to zip logs: " + e, e);
        }
    }
}
