/*
 * Runnable for a WebView passed as a plain Object. When g is false and f is nonzero, it sets g,
 * logs a caught exception, passes d, f and a to TbsInstaller.onViewHidden, and then resets f to 0
 * and g to false.
 */
package app.webkit;

import com.tencent.smtt.sdk.WebView;

import app.browser.resolve.TbsLog;
import app.install.TbsInstaller;

public final class WebViewVisibilityTask
        implements Runnable
{

    public final Object target;

    public WebViewVisibilityTask(Object object)
    {
        target = object;
    }

    @Override
	public final void run()
    {
        // This unlocked check skips taking the monitor when there is nothing to do. It is repeated
        // at 211 because the fields may change while this thread waits for the lock.
        if(((WebView)target).g || ((WebView)target).f == 0)
            return;
        synchronized(((WebView)target))
        {
            if(((WebView)target).g || ((WebView)target).f == 0)
                return;
            ((WebView)target).g = true;
            try
            {
                if(((WebView)target).a)
                    throw new NullPointerException();
                throw new NullPointerException();
            }
            catch(Throwable throwable)
            {
                TbsLog.log("onVisibilityChanged", (new StringBuilder("exception: ")).append(throwable).toString());
            }
            synchronized(TbsCoreState.lock)
            {
                System.currentTimeMillis();
            }
            // f is passed before it is zeroed, so the callee receives its nonzero value.
            TbsInstaller.onViewHidden(((WebView)target).d, ((WebView)target).f, ((WebView)target).a);
            ((WebView)target).f = 0;
            ((WebView)target).g = false;
        }
    }
}
