package com.huawei.secure.android.common.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for Huawei's secure web view (Huawei's secure-android library, not served by the
 * registries here): the platform WebView, which it extends; the layout inflates it by this name.
 */
public class SafeWebView extends WebView {
    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
