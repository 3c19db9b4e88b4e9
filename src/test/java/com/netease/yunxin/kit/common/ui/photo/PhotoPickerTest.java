/*
 * Drives the photo choice dialog under Robolectric and checks what each button hands back. Each
 * test shows a dialog wired to the shared Recorder and clicks the take or choose button. It then
 * reads the intent the activity started for a result and feeds a result back for that intent. The
 * FileProvider cache is emptied before each test, because the provider's roots live in a static
 * map while each test gets a new data directory. The Recorder keeps the latest file and failure
 * code across every click in a test.
 */
package com.netease.yunxin.kit.common.ui.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import com.netease.yunxin.kit.common.ui.utils.CommonCallback;
import com.netease.yunxin.kit.common.utils.XKitUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The photo dialog's words, its take and choose buttons, and what their results hand back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
  private ComponentActivity activity;
  /**
   * Shared by every dialog a test opens; nothing resets its fields between clicks except the test
   * itself.
   */
  private final Recorder recorder = new Recorder();

  /**
   * Only success files and failure codes are kept; an exception leaves both fields as they were.
   */
  static class Recorder implements CommonCallback<File> {
    File file;
    Integer failed;

    @Override
    public void onSuccess(File param) {
      file = param;
    }

    @Override
    public void onFailed(int code) {
      failed = code;
    }

    @Override
    public void onException(Throwable exception) {}
  }

  /** FileProvider keeps its roots statically; each Robolectric test has a new data dir. */
  @Before
  public void forgetFileProviderRoots() throws Exception {
    // The field is static, so it is read with a null receiver below and its map is emptied in
    // place.
    java.lang.reflect.Field cache =
        androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((java.util.Map<?, ?>) cache.get(null)).clear();
  }

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    XKitUtils.init(activity);
  }

  private ShadowActivity.IntentForResult click(int which) {
    BasePhotoChoiceDialog dialog = new BasePhotoChoiceDialog(activity, recorder);
    dialog.show();
    // All three labels (take photo, choose from album, cancel) are joined into one string, so a
    // mismatch shows every label at once.
    assertEquals("拍照 从相册选择 取消", dialog.binding.tvTakePhoto.getText() + " "
        + dialog.binding.tvGetFromAlbum.getText() + " " + dialog.binding.tvCancel.getText());
    (which == 0 ? dialog.binding.tvTakePhoto : dialog.binding.tvGetFromAlbum).performClick();
    // Idling runs the work the click posted, so the started intent has been recorded before it is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    // The started intent is returned with its request code, so receiveResult can route the result
    // back to the dialog's launcher.
    return shadowOf(activity).getNextStartedActivityForResult();
  }

  /** The camera stand-in (the test) writes the photo where the intent asks, then returns OK. */
  @Test
  public void takenPhotoComesBackAsTheFile() throws Exception {
    ShadowActivity.IntentForResult started = click(0);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
    Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    assertEquals("com.netease.yunxin.app.im.fileProvider", output.getAuthority());
    // The test writes the file at the cache path named by the Uri's last segment; the callback's
    // file must then hold exactly these three bytes.
    Files.write(new File(activity.getCacheDir(), output.getLastPathSegment()).toPath(),
        new byte[] {1, 2, 3});
    // No result data is passed, because the capture intent carries its target in EXTRA_OUTPUT.
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
    assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(recorder.file.toPath()));
  }

  @Test
  public void chosenPictureIsCopiedAndCancelReportsCanceled() throws Exception {
    File picked = new File(activity.getCacheDir(), "picked.jpg");
    Files.write(picked.toPath(), new byte[] {7, 8});
    ShadowActivity.IntentForResult started = click(1);
    assertEquals(Intent.ACTION_PICK, started.intent.getAction());
    // The picked file's Uri comes back as the result data; the check compares contents, so a copy
    // at another path passes.
    shadowOf(activity)
        .receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    assertArrayEquals(new byte[] {7, 8}, Files.readAllBytes(recorder.file.toPath()));

    // Cleared so that the null check below sees only what the canceled capture did.
    recorder.file = null;
    started = click(0);
    // A canceled capture must report CODE_CANCELED through onFailed and deliver no file.
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
    assertNull(recorder.file);
    assertEquals(Integer.valueOf(PhotoPicker.CODE_CANCELED), recorder.failed);
  }
}
