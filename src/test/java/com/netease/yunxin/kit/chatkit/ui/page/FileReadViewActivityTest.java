/*
 * Covers the reader screen's two paths. start() records an intent that the test uses to build the
 * activity, which shows a cached text file's contents and empties its content frame on destroy. An
 * intent whose filePath names no file makes the activity finish during setup.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.yunxin.kit.chatkit.ui.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** start() opens the reader screen on a local file; a missing file closes it. */
@RunWith(RobolectricTestRunner.class)
public class FileReadViewActivityTest {

  @Test
  public void startShowsTheFileInTheReader() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File file = new File(app.getCacheDir(), "notes.txt");
    Files.write(file.toPath(), "quarterly notes".getBytes(StandardCharsets.UTF_8));
    FileReadViewActivity.start(app, file.getPath(), "txt");
    // Robolectric records the started activity instead of running it, so the test reads the intent
    // back and builds the activity from it.
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(FileReadViewActivity.class.getName(), intent.getComponent().getClassName());

    ActivityController<FileReadViewActivity> controller =
        Robolectric.buildActivity(FileReadViewActivity.class, intent).setup().visible();
    FrameLayout root = controller.get().findViewById(R.id.content);
    // An explicit layout gives the content frame a size. The looper then runs the tasks due in the
    // next 200 ms, within which the reader is expected to have shown the text.
    root.layout(0, 0, 300, 600);
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    assertEquals("quarterly notes", ((TextView) root.getChildAt(0)).getText().toString());
    controller.destroy();
    // Destroying the activity removes the reader view from the frame.
    assertEquals(0, root.getChildCount());
  }

  @Test
  public void missingFileFinishesAtOnce() {
    // Only the filePath extra is set, and it points at a path that does not exist, so setup alone
    // should end the activity.
    Intent intent =
        new Intent(RuntimeEnvironment.getApplication(), FileReadViewActivity.class)
            .putExtra("filePath", "/nowhere/a.pdf");
    FileReadViewActivity activity =
        Robolectric.buildActivity(FileReadViewActivity.class, intent).setup().get();
    assertTrue(activity.isFinishing());
  }
}
