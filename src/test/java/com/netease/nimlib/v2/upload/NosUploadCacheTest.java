/*
 * Checks the per-account cache of resumable upload state, keyed by local file path. It holds token
 * strings stored with a duration, a break-upload token and a file context. A second cache built
 * for the same account reads what the first saved, so the values live in shared preferences and
 * not in the object. Removing one kind of entry leaves the others in place. The second test checks
 * that empty or null paths are refused, and that an unparsable token or a null context reads back
 * as null.
 */
package com.netease.nimlib.v2.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.net.upload.cache.token.BreakUploadToken;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Resumable upload state in prefs. */
@RunWith(RobolectricTestRunner.class)
public class NosUploadCacheTest {
    private NosUploadCache cache;

    @Before
    public void setUp() {
        // The SDK is initialised with the Robolectric application first, so the cache has a
        // context for its preferences.
        NIMClient.init(RuntimeEnvironment.getApplication(), null);
        cache = new NosUploadCache("alice");
    }

    @Test
    public void uploadStateSurvivesInPrefsUntilRemoved() {
        assertTrue(cache.saveTokens("/sdcard/a.jpg", 3600L, "tokens-1"));
        BreakUploadToken token = new BreakUploadToken("bucket", "obj/a.jpg", "tk", 99L);
        assertTrue(cache.saveBreakUploadToken("/sdcard/a.jpg", token));
        assertTrue(cache.saveFileContext("/sdcard/a.jpg", "ctx-7"));

        NosUploadCache again = new NosUploadCache("alice");
        assertEquals("tokens-1", again.queryTokens("/sdcard/a.jpg", 3600L));
        // The duration is part of the lookup: tokens saved with 3600 are not found when queried
        // with 60.
        assertNull(again.queryTokens("/sdcard/a.jpg", 60L));
        BreakUploadToken stored = again.queryBreakUploadToken("/sdcard/a.jpg");
        assertEquals("obj/a.jpg", stored.getObject());
        assertEquals(99L, stored.getExpireTime());
        assertEquals("ctx-7", again.queryFileContext("/sdcard/a.jpg"));

        assertTrue(again.removeBreakUploadToken("/sdcard/a.jpg"));
        assertNull(again.queryBreakUploadToken("/sdcard/a.jpg"));
        // Removing the break-upload token leaves the file context for the same path untouched.
        assertEquals("ctx-7", again.queryFileContext("/sdcard/a.jpg"));
        assertTrue(again.clearTokens("/sdcard/a.jpg", 3600L));
        // Clearing uses the same path and duration pair as the save.
        assertNull(again.queryTokens("/sdcard/a.jpg", 3600L));
    }

    @Test
    public void emptyPathIsRefusedAndBrokenTokenReadsAsNone() {
        assertFalse(cache.saveFileContext("", "ctx"));
        assertFalse(cache.saveBreakUploadToken(null, new BreakUploadToken("b", "o", "t", 1)));
        assertNull(cache.queryFileContext(""));
        assertFalse(cache.removeFileContext(""));

        // Unparsable input yields null rather than an exception.
        assertNull(BreakUploadToken.deserialize("not a token"));
        // Saving a null context is accepted but reads back as none.
        assertTrue(cache.saveFileContext("p", null));
        assertNull(cache.queryFileContext("p"));
    }
}
