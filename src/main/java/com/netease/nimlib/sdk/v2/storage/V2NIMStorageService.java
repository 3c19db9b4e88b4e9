package com.netease.nimlib.sdk.v2.storage;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;

/**
 * File upload and download. Obtained through {@code NIMClient.getService}.
 */
public interface V2NIMStorageService {
    /**
     * Downloads a file to a local path; success hands back that path.
     */
    void downloadFile(String url, String filePath, V2NIMSuccessCallback<String> success,
                      V2NIMFailureCallback failure, V2NIMProgressCallback progress);

    /**
     * Uploads a local file; success hands back its url.
     */
    void uploadFile(String filePath, V2NIMSuccessCallback<String> success,
                    V2NIMFailureCallback failure, V2NIMProgressCallback progress);
}
