/*
 * Logs alice in to the test client, then uploads a small file from the app cache through the
 * storage service. It downloads the file by the returned url into a subfolder that does not exist
 * yet and compares the bytes. Finally it uploads a path with no file behind it and expects an
 * error code.
 */
package com.netease.nimlib.v2.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageService;
import com.netease.nimlib.v2.ImClient;
import com.netease.nimlib.v2.ImClient.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StorageServiceTest {
    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice");
        ImClient.login("alice");
    }

    /** Upload under a server token, download by the url it gave; a missing file fails. */
    @Test
    public void uploadThenDownload() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File source = new File(dir, "a.txt");
        Files.write(source.toPath(), "hello".getBytes());
        V2NIMStorageService storage = NIMClient.getService(V2NIMStorageService.class);
        Result<String> url = new Result<>();
        // One Result fills both callback slots, so get() or error() reads whichever outcome
        // arrived.
        storage.uploadFile(source.getPath(), url, url, null);

        // The "b" folder is not created by the test, so the download is expected to create it.
        File target = new File(dir, "b/a.txt");
        Result<String> path = new Result<>();
        storage.downloadFile(url.get(), target.getPath(), path, path, null);
        assertEquals(target.getPath(), path.get());
        assertArrayEquals("hello".getBytes(), Files.readAllBytes(target.toPath()));
        Result<String> missing = new Result<>();
        storage.uploadFile(new File(dir, "none").getPath(), missing, missing, null);
        // A missing local source is expected to fail with 191004, not with an exception.
        assertEquals(191004, missing.error());
    }
}
