/*
 * Helpers for the component loader: stream, file and asset copying, SHA-256 file checks, progress
 * mapping and recursive deletion. Failures that callers must handle surface as IOException or as
 * ComponentException with codes 328 to 330. Closing and touching swallow their IOExceptions, and
 * deletion reports only a boolean.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.component.ComponentException;

/** File helpers of the component loader. */
public final class FileUtils {
    /**
     * Close errors are dropped so that cleanup in a finally block never replaces the exception
     * already being thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1, then flushes. Neither stream is closed here;
     * the caller owns both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    public static void copyFile(File from, File to) throws IOException {
        // The input is opened before the try, so if that fails nothing is left open. If opening
        // the output fails, the finally block still closes the input.
        FileInputStream in = new FileInputStream(from);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(to);
            copy(in, out);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static void writeString(File file, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } finally {
            closeQuietly(out);
        }
    }

    public static void writeText(File file, String text) throws IOException {
        writeString(file, text);
    }

    /** Reads the whole stream as UTF-8; the file is written by the caller once the text parses. */
    public static String copyAndRead(InputStream in, File target) throws IOException {
        // The whole stream is buffered in memory before decoding, so a multi-byte character split
        // across reads is still decoded intact.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toString("UTF-8");
    }

    public static InputStream openAsset(Context context, String dir, String name) throws IOException {
        return context.getAssets().open(dir + "/" + name);
    }

    public static InputStream openUrl(Context context, Bundle extra, String url) throws IOException {
        return new URL(url).openStream();
    }

    /** Copies an asset folder recursively; a missing folder copies nothing. */
    public static void copyAssetDir(Context context, String assetPath, String targetPath) throws IOException {
        String[] names = context.getAssets().list(assetPath);
        if (names == null) {
            return;
        }
        for (String name : names) {
            String child = assetPath + "/" + name;
            File target = new File(targetPath, name);
            String[] sub = context.getAssets().list(child);
            // An asset that lists children is treated as a folder and copied recursively. Any
            // entry that lists no children is copied as a file.
            if (sub != null && sub.length > 0) {
                target.mkdirs();
                copyAssetDir(context, child, target.getPath());
            } else {
                // The target folder is created only when a file is actually written into it.
                new File(targetPath).mkdirs();
                InputStream in = context.getAssets().open(child);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(target);
                    copy(in, out);
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                }
            }
        }
    }

    public static MessageDigest newDigest() throws ComponentException {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new ComponentException(328, "No SHA-256 digest", e);
        }
    }

    /** Compares the file's hex digest with the expected one, case-insensitively. */
    public static void verifyDigest(MessageDigest digest, File file, String expected) throws ComponentException {
        // reset clears data left from an earlier use, so one digest object can check several files
        // in turn.
        digest.reset();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new ComponentException(329, "Failed to read " + file.getAbsolutePath(), e);
        }
        StringBuilder hex = new StringBuilder();
        // Each byte is masked to 0..255 and printed as two lowercase hex digits (byte -1 gives
        // ff), so a 32-byte SHA-256 becomes 64 characters.
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        if (!hex.toString().equalsIgnoreCase(expected)) {
            throw new ComponentException(330, "Digest mismatch for " + file.getName() + ": expected " + expected + " but was " + hex);
        }
    }

    /** Maps 0..100 into from..to. */
    public static int mapProgress(int progress, int from, int to) {
        // There is no clamping here. For example, progress 50 from 10 to 30 gives 10 + 20*50/100 =
        // 20, and integer division rounds toward zero.
        return from + (to - from) * progress / 100;
    }

    public static void ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void touch(File file) {
        try {
            file.getParentFile().mkdirs();
            // If the file already exists, only its modification time is updated.
            if (!file.createNewFile()) {
                file.setLastModified(System.currentTimeMillis());
            }
        } catch (IOException e) {
            // ignored
        }
    }

    /**
     * Children are deleted depth first because a directory must be empty before it can be deleted.
     * With keepRoot, the top directory stays and the method returns true whatever happened to its
     * children.
     */
    public static boolean deleteFile(File file, boolean keepRoot) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child, false);
                }
            }
        }
        return keepRoot || file.delete();
    }

    public static void deleteTree(File file) {
        deleteFile(file, false);
    }

    /** Removes what a root holds except its directories' current files: stale ".old" entries. */
    public static void cleanDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Only top-level entries whose names end in .old are removed, each together with its
            // whole subtree.
            if (child.getName().endsWith(".old")) {
                deleteTree(child);
            }
        }
    }

    /** Empties a directory, keeping it. */
    public static void clearDirectory(File dir) {
        if (dir != null && dir.exists()) {
            deleteFile(dir, true);
        }
    }
}
