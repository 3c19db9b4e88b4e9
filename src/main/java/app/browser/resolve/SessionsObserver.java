package app.browser.resolve;

import android.content.Context;

import java.io.File;

/** The web core's folders by kind; 6 is its log folder. */
public final class SessionsObserver {
    public static String getDirectoryPath(Context context, int kind) {
        if (context == null) {
            return null;
        }
        File dir = kind == 6 ? new File(context.getFilesDir(), "tbslog") : context.getDir("tbs", 0);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
