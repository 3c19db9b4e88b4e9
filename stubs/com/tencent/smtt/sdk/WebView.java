// Stand-in for the X5 web core's WebView (com.tencent.smtt.sdk.WebView). The served tbssdk keeps
// these fields private or of other types, so this plain one is backed by the platform WebView:
// with no X5 core loaded it shows the system fallback, app.webkit.CompatWebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import app.webkit.CompatWebView;
import app.webkit.DownloadStartListener;
import app.webkit.SharedHandlerThread;
import app.webkit.WebViewVisibilityTask;

public class WebView extends FrameLayout {
    /** Whether the X5 core draws this view (never here: no core is loaded). */
    public boolean a;
    /** The system web view in use. */
    public android.webkit.WebView b;
    public final Context d;
    /** Times shown since the last visibility report. */
    public int f;
    /** A visibility report is running. */
    public boolean g;
    /** A web view was created in this process. */
    public static boolean l;
    /** Night-mode paint over the page, drawn unless n is set. */
    public static Paint m;
    public static boolean n;
    public int scrollX;
    public int scrollY;

    public WebView(Context context) {
        super(context);
        d = context;
        CompatWebView view = new CompatWebView(this, context, null);
        b = view;
        view.setDownloadListener(new DownloadStartListener(this));
        addView(view);
    }

    /** The system view's scroll, seen by this view. */
    public static void b(WebView webView, int l, int t, int oldl, int oldt) {
        webView.scrollX = l;
        webView.scrollY = t;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            f++;
        } else if (f > 0) {
            new android.os.Handler(SharedHandlerThread.getInstance().getLooper()).post(new WebViewVisibilityTask(this));
        }
    }
}
