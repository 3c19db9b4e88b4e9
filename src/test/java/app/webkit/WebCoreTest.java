/*
 * Robolectric tests for a browser component's pieces. The web view falls back to a system-backed
 * view and hands downloads to an installed browser package. Housekeeping checks the host, reads
 * and wipes its download config and leaves no core file. A log buffer writes RC4-encrypted records
 * to a file, a random-access reader reads bytes in either order, and debug progress and failures
 * show on a text view, toasts and a plugin container. The install helper registers fake packages
 * with the shadow package manager so the download handoff can find a browser.
 */
package app.webkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.bumptech.glide.DeferredTask;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.browser.resolve.LogBuffer;
import app.browser.resolve.RandomAccessReader;
import app.browser.resolve.UiRunnable;
import i.ProgressHolder;
import plugin.PluginContainer;
import plugin.PluginLoadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The web view's system fallback, web-core housekeeping, the file log, header reading, debug progress. */
@RunWith(RobolectricTestRunner.class)
public class WebCoreTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a fake installed package so package-manager lookups find it; the version name is
     * built from the code, so 40 gives "40.0", and an ApplicationInfo with the same package name
     * is attached.
     */
    void install(String name, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = versionCode;
        info.versionName = versionCode + ".0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void webViewFallsBackToSystemViewAndHandsDownloadsToAnInstalledBrowser() {
        WebView webView = new WebView(app);
        // The fallback is asserted through the type held in b and through a being false.
        assertTrue(webView.b instanceof CompatWebView);
        assertFalse(webView.a);

        webView.b.scrollTo(0, 0);
        DownloadStartListener listener = new DownloadStartListener(webView);
        // With no matching browser package installed, the listener starts no activity, so the
        // first lookup yields null.
        listener.onDownloadStart("example.com/file.apk", "ua", "", "application/octet-stream", 10);
        assertNull(shadowOf(app).getNextStartedActivity());

        install("com.tencent.mtt", 40);
        listener.onDownloadStart("example.com/file.apk", "ua", "", "application/octet-stream", 10);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mtt.SplashActivity", intent.getComponent().getClassName());
        assertEquals("http://example.com/file.apk", intent.getDataString());
        assertEquals(26, intent.getIntExtra("loginType", 0));

        // With a false, the count in f (here 2) ends up in sys_shown; after the run f is back to 0
        // and g is false.
        webView.f = 2;
        new WebViewVisibilityTask(webView).run();
        assertEquals(2, app.getSharedPreferences("tbs_view_stat", 0).getInt("sys_shown", 0));
        assertEquals(0, webView.f);
        assertFalse(webView.g);
        // Drawn by the X5 core, its hiding is counted as well, and a later run is not blocked.
        webView.a = true;
        webView.f = 1;
        // The same task with a true stores the count 1 under x5_shown instead, so a decides which
        // key is used.
        new WebViewVisibilityTask(webView).run();
        assertEquals(1, app.getSharedPreferences("tbs_view_stat", 0).getInt("x5_shown", 0));
        assertFalse(webView.g);
    }

    @Test
    public void housekeepingHostCheckAndConfigWipe() {
        assertTrue(TbsSupport.checkThirdPartyHost(app));
        // Mode 4 is Context.MODE_MULTI_PROCESS; the stored int 1 is what isDownloadDecoupled
        // should read back as true.
        app.getSharedPreferences("tbs_download_config", 4).edit().putInt("tbs_downloaddecouplecore", 1).commit();
        assertTrue(TbsSupport.isDownloadDecoupled(app));
        // getDir creates the tbs directory, so the parent exists, but the test never writes x5.tbs
        // itself.
        File core = new File(app.getDir("tbs", 0), "x5.tbs");
        assertTrue(core.getParentFile().exists());
        // clearAllConfig drops the decouple flag and leaves no core file, and the shared handler
        // thread is still alive afterwards.
        TbsSupport.clearAllConfig(app);
        assertFalse(TbsSupport.isDownloadDecoupled(app));
        assertFalse(core.exists());
        assertTrue(SharedHandlerThread.getInstance().isAlive());
    }

    /**
     * RC4 is a stream cipher, so decrypting is the same XOR with the keystream as encrypting. A
     * fresh Cipher per call restarts the keystream at zero, which matches each record part being
     * encrypted from the start of its own keystream.
     */
    static byte[] rc4(String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RC4");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "RC4"));
        return cipher.update(data);
    }

    @Test
    public void logLinesAreWrittenAsRc4RecordsUnderTheSessionKey() throws Exception {
        LogBuffer log = new LogBuffer();
        log.context = app;
        log.buffer = new StringBuffer();
        log.append(" first line");
        log.flush();
        // Record layout as read here: three ASCII digits giving the header length, then the header
        // encrypted under the fixed key, then the body encrypted under the decrypted session id,
        // with the last two bytes left out of the body.
        byte[] file = Files.readAllBytes(LogBuffer.logFile.toPath());
        int headerLength = Integer.parseInt(new String(file, 0, 3, StandardCharsets.US_ASCII));
        String session = new String(rc4("tbslog.txt", Arrays.copyOfRange(file, 3, 3 + headerLength)), StandardCharsets.UTF_8);
        assertEquals(LogBuffer.sessionId, session);
        String text = new String(rc4(session, Arrays.copyOfRange(file, 3 + headerLength, file.length - 2)), StandardCharsets.UTF_8);
        assertTrue(text, text.endsWith(" first line\n"));
        // flush leaves the buffer empty, so the next flush starts from nothing.
        assertEquals(0, log.buffer.length());
    }

    @Test
    public void readerSwapsByteOrderWhenAsked() throws Exception {
        File file = File.createTempFile("elf", ".bin");
        // The bytes after the 4-byte magic are 1 to 10, so each read's result shows which byte
        // went into which position.
        Files.write(file.toPath(), new byte[]{0x7f, 'E', 'L', 'F', 1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        RandomAccessReader reader = new RandomAccessReader(file, 0);
        char[] magic = new char[4];
        // Four chars consume exactly four bytes, one byte per char, which leaves the position at
        // 4.
        reader.readChars(magic);
        assertEquals("\u007fELF", new String(magic));
        // With bigEndian set true, bytes 1,2 read as 0x0201 and bytes 3 to 6 as 0x06050403, the
        // first byte ending up least significant.
        reader.bigEndian = true;
        assertEquals(0x0201, reader.readShort());
        assertEquals(0x06050403, reader.readInt());
        // Back at offset 4 with the flag false, bytes 1 to 8 read as 0x0102030405060708, the first
        // byte most significant.
        reader.seek(4);
        reader.bigEndian = false;
        assertEquals(0x0102030405060708L, reader.readLong());
        reader.close();
    }

    @Test
    public void debugComponentProgressAndFailureShowOnItsContainer() {
        TextView text = new TextView(app);
        // Running the runnable writes the 42 percent progress straight into the holder's text
        // view.
        new UiRunnable(42, 0, new ProgressHolder(text)).run();
        assertEquals("已下载42%", text.getText().toString());

        PluginContainer container = new PluginContainer(app);
        PluginLoadTask task = new PluginLoadTask(0, container);
        // Progress and errors are posted to the main looper, so each toast only appears after the
        // looper is idled.
        task.onProgressChanged(0, 7);
        ShadowLooper.idleMainLooper();
        assertEquals("已加载 7", ShadowToast.getTextOfLatestToast());
        task.onError(404, "absent");
        ShadowLooper.idleMainLooper();
        // After the error the container holds no child views.
        assertEquals(0, container.getChildCount());
        assertEquals("加载调试组件失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The deferred task built with 13 leaves the text as the earlier runnable set it.
        new DeferredTask(13, new TextHolder(text)).run();
        assertEquals("已下载42%", text.getText().toString());
    }
}
