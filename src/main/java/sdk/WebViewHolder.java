package sdk;

/** Holds the web view that a new-window request opens into. */
public final class WebViewHolder {
    public Object webView;
}
