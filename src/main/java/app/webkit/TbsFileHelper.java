/*
 * Returns the app-private "tbs" directory and creates it if it is missing; init does nothing.
 */
package app.webkit;

import android.content.Context;

import java.io.File;

/** Where the web core's files live. */
public final class TbsFileHelper {
    public static void init() {
    }

    public static File getTbsDir(Context context) {
        File dir = context.getDir("tbs", 0);
        dir.mkdirs();
        return dir;
    }
}
