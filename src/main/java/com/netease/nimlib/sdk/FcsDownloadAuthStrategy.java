package com.netease.nimlib.sdk;

/**
 * How downloads of protected files are authorised.
 */
public class FcsDownloadAuthStrategy {
    public boolean useQuery;
}
