/*
 * Checks UpdateDownloader's failure paths. runDownload starts a download, confirms it went to
 * UpdateDownloadService, and runs that service by hand. It then polls the main looper until the
 * Recorder holds a file or an error, for at most ten seconds. installReportsAMissingFile asks
 * install for a file that was never written and expects an error and no started activity.
 */
package com.netease.yunxin.kit.common.ui.update;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The self-update download's failures (MainActivityTest takes the download from the update
 * dialog to the installer).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloaderTest {

  /**
   * Keeps the last completed file and error message; progress values are dropped.
   */
  static class Recorder implements UpdateDownloader.Callback {
    File file;
    String error;

    @Override
    public void onProgress(int value) {}

    @Override
    public void onComplete(File f) {
      file = f;
    }

    @Override
    public void onError(String e) {
      error = e;
    }
  }

  /** download() starts the service; the service fetches url and reports back by broadcast. */
  private Recorder runDownload(String url) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    UpdateDownloader downloader = new UpdateDownloader(app);
    Recorder recorder = new Recorder();
    downloader.setCallback(recorder);
    downloader.download(url, "9.9.9");
    // The downloader must count as downloading right away; after the wait below it must not.
    assertTrue(downloader.isDownloading());
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(UpdateDownloadService.class.getName(), started.getComponent().getClassName());
    // Robolectric records started services without running them, so the service is built from the
    // recorded intent and given onStartCommand with start id 1.
    Robolectric.buildService(UpdateDownloadService.class, started).create().startCommand(0, 1);
    long end = System.currentTimeMillis() + 10000;
    // The loop ends on either outcome or after ten seconds; on a timeout the isDownloading check
    // still runs and decides the test.
    while (recorder.file == null && recorder.error == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertFalse(downloader.isDownloading());
    return recorder;
  }

  @Test
  public void missingApkReportsAnError() throws Exception {
    try (LoopbackFileServer server = new LoopbackFileServer()) {
      // For this path the test expects an error message and no file.
      Recorder recorder = runDownload(server.url("/missing.apk"));
      assertNotNull(recorder.error);
      assertEquals(null, recorder.file);
    }
  }

  @Test
  public void installReportsAMissingFile() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    UpdateDownloader downloader = new UpdateDownloader(activity);
    Recorder recorder = new Recorder();
    downloader.setCallback(recorder);

    downloader.install(activity, new File(activity.getCacheDir(), "none.apk"));
    assertNotNull(recorder.error);
    // A null next activity shows that install launched nothing for the missing file.
    assertEquals(null, shadowOf(activity).getNextStartedActivity());
  }
}
