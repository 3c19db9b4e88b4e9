package com.netease.yunxin.app.im.main.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The discovery tab's web view: a site opens and its links stay inside it. */
public class H5WebView extends WebView {

  public H5WebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    getSettings().setJavaScriptEnabled(true);
    setWebViewClient(new WebViewClient());
  }
}
