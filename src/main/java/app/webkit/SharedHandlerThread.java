/*
 * Lazily creates and starts a single named HandlerThread shared across the process; getInstance is
 * synchronized so concurrent first callers get the same started thread.
 */
package app.webkit;

import android.os.HandlerThread;

public final class SharedHandlerThread
        extends HandlerThread
{

    public static SharedHandlerThread sInstance;

    public static synchronized SharedHandlerThread getInstance()
    {
        if(sInstance == null)
        {
            sInstance = new SharedHandlerThread("TbsHandlerThread");
            sInstance.start();
        }
        return sInstance;
    }

    public SharedHandlerThread(String s)
    {
        super(s);
    }
}
