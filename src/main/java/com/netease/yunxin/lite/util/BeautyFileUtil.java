package com.netease.yunxin.lite.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies the beauty models and templates from the app's assets into its files directory. */
public class BeautyFileUtil {
    private static final String ROOT = "nertc_beauty";

    /** The path of name under the beauty directory (the directory itself for ""). */
    public static String getFilePath(Context context, String name) {
        File dir = new File(context.getFilesDir(), ROOT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return name.isEmpty() ? dir.getAbsolutePath() : new File(dir, name).getAbsolutePath();
    }

    /** Copies assets/model.dat when it is not there yet. */
    public static void copyModelFiles(Context context) {
        File target = new File(getFilePath(context, "model.dat"));
        if (!target.exists()) {
            copyAsset(context.getAssets(), "model.dat", target);
        }
    }

    /** Copies the asset folder and everything below it; existing files are kept unless overwrite. */
    public static void copyAllFiles(Context context, String assetDir, boolean overwrite) {
        copyDir(context.getAssets(), assetDir, new File(getFilePath(context, assetDir)), overwrite);
    }

    private static void copyDir(AssetManager assets, String assetPath, File target, boolean overwrite) {
        String[] children;
        try {
            children = assets.list(assetPath);
        } catch (IOException e) {
            return;
        }
        if (children == null || children.length == 0) {
            if (overwrite || !target.exists()) {
                copyAsset(assets, assetPath, target);
            }
            return;
        }
        target.mkdirs();
        for (String child : children) {
            copyDir(assets, assetPath + "/" + child, new File(target, child), overwrite);
        }
    }

    private static void copyAsset(AssetManager assets, String assetPath, File target) {
        try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
            // An asset the app does not ship is left out; a partial copy is removed so a later call copies it again.
            target.delete();
        }
    }
}
