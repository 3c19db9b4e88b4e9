package logging;

import android.content.Context;

import java.io.File;

/** Where the component loader keeps its log files. */
public final class LogConfig {
    public static File logDir;
    public static String logPath;

    public static synchronized void init(Context context) {
        File dir = new File(context.getDir("tbs", 0), "onelog");
        dir.mkdirs();
        logDir = dir;
        logPath = dir.getAbsolutePath();
    }
}
