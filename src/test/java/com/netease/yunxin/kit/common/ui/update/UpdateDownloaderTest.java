package com.netease.yunxin.kit.common.ui.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.netease.yunxin.kit.common.ui.LoopbackFileServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CHAT-10: the self-update download through UpdateDownloadService, then the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloaderTest {

  static class Recorder implements UpdateDownloader.Callback {
    final List<Integer> progress = new ArrayList<>();
    File file;
    String error;

    @Override
    public void onProgress(int value) {
      progress.add(value);
    }

    @Override
    public void onComplete(File f) {
      file = f;
    }

    @Override
    public void onError(String e) {
      error = e;
    }
  }

  /** FileProvider keeps its roots statically; each Robolectric test has a new data dir. */
  @Before
  public void forgetFileProviderRoots() throws Exception {
    java.lang.reflect.Field cache =
        androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((java.util.Map<?, ?>) cache.get(null)).clear();
  }

  /** download() starts the service; the service fetches url and reports back by broadcast. */
  private Recorder runDownload(String url) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    UpdateDownloader downloader = new UpdateDownloader(app);
    Recorder recorder = new Recorder();
    downloader.setCallback(recorder);
    downloader.download(url, "9.9.9");
    assertTrue(downloader.isDownloading());
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(UpdateDownloadService.class.getName(), started.getComponent().getClassName());
    Robolectric.buildService(UpdateDownloadService.class, started).create().startCommand(0, 1);
    long end = System.currentTimeMillis() + 10000;
    while (recorder.file == null && recorder.error == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertFalse(downloader.isDownloading());
    return recorder;
  }

  @Test
  public void downloadsTheApkFromTheServerAndReportsProgress() throws Exception {
    byte[] apk = new byte[64 * 1024];
    for (int i = 0; i < apk.length; i++) {
      apk[i] = (byte) i;
    }
    try (LoopbackFileServer server = new LoopbackFileServer()) {
      Recorder recorder = runDownload(server.put("/app.apk", apk));
      assertNotNull(recorder.error, recorder.file);
      assertArrayEquals(apk, Files.readAllBytes(recorder.file.toPath()));
      assertEquals(Integer.valueOf(100), recorder.progress.get(recorder.progress.size() - 1));
    }
  }

  @Test
  public void missingApkReportsAnError() throws Exception {
    try (LoopbackFileServer server = new LoopbackFileServer()) {
      Recorder recorder = runDownload(server.url("/missing.apk"));
      assertNotNull(recorder.error);
      assertEquals(null, recorder.file);
    }
  }

  @Test
  public void installOpensThePackageInstallerOrReportsAMissingFile() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    UpdateDownloader downloader = new UpdateDownloader(activity);
    Recorder recorder = new Recorder();
    downloader.setCallback(recorder);

    downloader.install(activity, new File(activity.getCacheDir(), "none.apk"));
    assertNotNull(recorder.error);
    assertEquals(null, shadowOf(activity).getNextStartedActivity());

    File apk = new File(activity.getCacheDir(), "apk/update.apk");
    apk.getParentFile().mkdirs();
    Files.write(apk.toPath(), new byte[] {1, 2, 3});
    downloader.install(activity, apk);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("application/vnd.android.package-archive", intent.getType());
    assertEquals("com.netease.yunxin.app.im.fileProvider", intent.getData().getAuthority());
  }
}
