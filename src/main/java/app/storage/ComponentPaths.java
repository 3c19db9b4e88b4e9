/*
 * Builds a category's file layout: the root is home/<category> under the given tbs directory, with
 * work and components/<name> below it. It also names builtin files in the native library folder.
 * The describe methods list a category's or component's directory entries for logging.
 */
package app.storage;

import android.content.Context;

import java.io.File;

/** Where a category's components, DEPS and work files live. */
public final class ComponentPaths {
    public static File resolveRoot(File tbsDir, String category) {
        return new File(new File(tbsDir, "home"), category);
    }

    public static File workDir(File root) {
        return new File(root, "work");
    }

    public static File componentDir(File root, String name) {
        return new File(new File(root, "components"), name);
    }

    /** A builtin file shipped in the native library folder as lib<name>_<file>.so. */
    public static File resolve(File libraryDir, String componentName, String fileName) {
        // Slashes in the file name become underscores; for example, component core with file
        // res/a.bin gives libcore_res_a.bin.so.
        return new File(libraryDir, "lib" + componentName + "_" + fileName.replace('/', '_') + ".so");
    }

    public static File resolveDeps(File libraryDir, String repo) {
        return new File(libraryDir, "lib" + repo + "_DEPS.so");
    }

    public static String pathOf(File file) {
        return file.getAbsolutePath();
    }

    public static File append(String path, String suffix) {
        return new File(path + suffix);
    }

    public static String describeCategory(Context context, String category) {
        // list() returns null for a missing or unreadable directory, which is shown as [].
        String[] names = resolveRoot(context.getDir("tbs", 0), category).list();
        return category + (names == null ? "[]" : java.util.Arrays.toString(names));
    }

    public static String describeComponent(Context context, String category, String name) {
        String[] versions = componentDir(resolveRoot(context.getDir("tbs", 0), category), name).list();
        return name + (versions == null ? "[]" : java.util.Arrays.toString(versions));
    }
}
