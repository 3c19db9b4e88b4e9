/*
 * Saves, reads and clears upload tokens keyed by scene and expiry, and a resumable upload's break
 * token keyed by file path, through UploadCache after NIMClient.init. A second UploadCache
 * instance reading a saved token shows the values are persisted rather than held per instance.
 */
package com.netease.nimlib.net.upload.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.net.upload.cache.token.BreakUploadToken;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** V1 cache: upload tokens and a resumable upload's state in prefs. */
@RunWith(RobolectricTestRunner.class)
public class UploadCacheTest {

    @Test
    public void tokensAndBreakTokenKeptUntilCleared() {
        NIMClient.init(RuntimeEnvironment.getApplication(), null);
        UploadCache cache = new UploadCache();

        assertTrue(cache.saveTokens("scene", 600L, "tk"));
        // A fresh instance reads the token, so it came from storage, not from the first object's
        // fields.
        assertEquals("tk", new UploadCache().queryTokens("scene", 600L));
        assertTrue(cache.clearTokens("scene", 600L));
        assertNull(cache.queryTokens("scene", 600L));

        assertTrue(cache.saveBreakUploadToken("/a.mp4", new BreakUploadToken("b", "o", "t", 5)));
        assertEquals("t", cache.queryBreakUploadToken("/a.mp4").getToken());
        assertTrue(cache.removeBreakUploadToken("/a.mp4"));
        assertNull(cache.queryBreakUploadToken("/a.mp4"));
        // Saving a file context with a null key is rejected with false.
        assertFalse(cache.saveFileContext(null, "ctx"));
    }
}
