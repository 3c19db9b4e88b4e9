/*
 * Looks up the launcher activity through the package manager and builds it through its full setup.
 * It drains the main looper and then reads the resulting window. Text is gathered by a depth-first
 * walk of visible views. The decor view is drawn into an ARGB bitmap sized by its layout and
 * written as a lossless PNG. Native graphics mode lets drawing produce real pixels, and the fixed
 * qualifiers fix the picture's size.
 */
package com.netease.yunxin.app.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host (README): the manifest's Application and launcher
 * activity come up, the main looper runs, and the visible screen's text is printed and its picture
 * saved to target/screen.png. Left out of the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch =
        context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // The class named by the launch intent is loaded reflectively; asSubclass throws
    // ClassCastException if it is not an Activity.
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    // Runs tasks posted during setup so the screen is laid out and filled before it is read.
    shadowOf(Looper.getMainLooper()).idle();

    View root = activity.getWindow().getDecorView();
    System.out.println("Application: " + context.getClass().getName());
    System.out.println("Screen: " + launcher.getName());
    StringBuilder text = new StringBuilder();
    collectText(root, text);
    System.out.print(text);

    // At 360dp by 720dp and xhdpi, twice the baseline density, the bitmap comes to 720 by 1440
    // pixels.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // A relative path resolves against the working directory; the target folder must already
    // exist, or FileOutputStream throws.
    File out = new File("target/screen.png");
    try (OutputStream stream = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
    System.out.println("Picture: " + out.getAbsolutePath());
  }

  private static void collectText(View view, StringBuilder text) {
    // isShown also requires every ancestor to be visible, so a hidden subtree is skipped entirely.
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      // Each non-empty text becomes one two-space-indented line, in tree order.
      text.append("  ").append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collectText(group.getChildAt(i), text);
      }
    }
  }
}
