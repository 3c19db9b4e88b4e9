/*
 * Moves whole files between local paths and the server through ServerLink. A download fetches the
 * bytes, creates any missing parent folders and writes the file. An upload reads the file, asks
 * the server for a token for its name, then uploads the bytes under that token and returns the
 * url. Both paths check their arguments before any server work and turn local IO failures into a
 * ServerException with the file-error code. Each posts a single progress of 100, and only after
 * the transfer succeeded.
 */
package com.netease.nimlib.v2.storage;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageService;
import com.netease.nimlib.v2.link.ServerLink;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import imserver.IMServer;
import imserver.ServerException;

/**
 * Uploads a file under an upload token that the server hands out, and downloads files by url.
 */
public class StorageServiceImpl implements V2NIMStorageService {
    /** Code of a local file that cannot be read or written. */
    private static final int CODE_FILE_ERROR = 191005;

    @Override
    public void downloadFile(String url, String filePath, V2NIMSuccessCallback<String> success,
                             V2NIMFailureCallback failure, V2NIMProgressCallback progress) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "url and filePath required");
            return;
        }
        ServerLink.call(success, failure, (server, me) -> {
            byte[] data = server.download(url);
            try {
                File file = new File(filePath);
                if (file.getParentFile() != null) {
                    // The result of mkdirs is not checked; if the folder is still missing,
                    // Files.write throws the IOException that becomes the file-error code.
                    file.getParentFile().mkdirs();
                }
                // With no open options, Files.write creates the file or truncates an existing one,
                // so an old file at filePath is replaced.
                Files.write(file.toPath(), data);
            } catch (IOException e) {
                throw new ServerException(CODE_FILE_ERROR, "cannot write " + filePath);
            }
            report(progress);
            return filePath;
        });
    }

    @Override
    public void uploadFile(String filePath, V2NIMSuccessCallback<String> success,
                           V2NIMFailureCallback failure, V2NIMProgressCallback progress) {
        File file = filePath == null ? null : new File(filePath);
        // isFile is false both for a missing path and for a directory, so either fails before the
        // server is reached.
        if (file == null || !file.isFile()) {
            ServerLink.fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "no file at " + filePath);
            return;
        }
        ServerLink.call(success, failure, (server, me) -> {
            String url = upload(server, me, file);
            report(progress);
            return url;
        });
    }

    /** Uploads a file under a fresh token of the server; answers its url. */
    public static String upload(IMServer server, String account, File file) throws ServerException {
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new ServerException(CODE_FILE_ERROR, "cannot read " + file);
        }
        // The token is requested only after the read succeeded, and it is tied to the file's name
        // alone, not its folder.
        String token = server.applyUploadToken(account, file.getName());
        return server.upload(token, data);
    }

    private static void report(V2NIMProgressCallback progress) {
        if (progress != null) {
            ServerLink.post(() -> progress.onProgress(100));
        }
    }
}
