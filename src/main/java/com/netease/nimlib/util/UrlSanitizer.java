package com.netease.nimlib.util;

import android.net.Uri;

/** URLs for logs: scheme, host and path only, without the query and fragment that may hold tokens. */
public class UrlSanitizer {
    public static String sanitize(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return "***";
        }
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
    }
}
