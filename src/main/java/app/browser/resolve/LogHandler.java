/*
 * Handler whose messages run on the given Looper's thread: what 500 flushes the shared TbsLog
 * buffer if it is set, 501 runs message.obj when it is a Runnable, and any other value or object
 * is ignored.
 */
package app.browser.resolve;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class LogHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        LogBuffer logBuffer;
        switch (message.what) {
            case 500:
                logBuffer = TbsLog.buffer;
                if (logBuffer != null) {
                    logBuffer.flush();
                    return;
                }
                return;
            case 501:
                Object obj = message.obj;
                if (obj instanceof Runnable) {
                    ((Runnable) obj).run();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public LogHandler(Looper looper) {
        super(looper);
    }
}
