package com.netease.nimlib.sdk;

/**
 * How downloads of protected files are authorised ({@link SDKOptions#fcsDownloadAuthStrategy}).
 */
public class FcsDownloadAuthStrategy {
}
