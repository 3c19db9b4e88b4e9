package dispatch;

import android.os.Handler;
import android.os.Looper;

/** Posts push deliveries to the main thread. */
public final class MainThreadHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
