/*
 * Checks the handset-mode flag against the preferences file that stores it, and the image-or-file
 * permission check at the default SDK level and at level 33.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.netease.yunxin.kit.chatkit.ui.custom.ChatConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The handset switch kept in the app's preferences, and the media permission check. */
@RunWith(RobolectricTestRunner.class)
public class ChatSwitchesTest {

  @Test
  public void handsetModeIsSavedInThePreferences() {
    Application app = RuntimeEnvironment.getApplication();
    // By the time the default false is read, the file already holds a handset_mode key.
    assertFalse(ChatConfigManager.getHandsetMode());
    assertTrue(
        app.getSharedPreferences("imkit_handset_mode_info", Context.MODE_PRIVATE)
            .contains("handset_mode"));
    ChatConfigManager.setHandsetMode(true);
    assertTrue(ChatConfigManager.getHandsetMode());
    assertTrue(
        app.getSharedPreferences("imkit_handset_mode_info", Context.MODE_PRIVATE)
            .getBoolean("handset_mode", false));
    // Put back to false for the tests that follow.
    ChatConfigManager.setHandsetMode(false);
  }

  @Test
  public void android14AcceptsAPartialMediaGrant() {
    Application app = RuntimeEnvironment.getApplication();
    assertFalse(PermissionHelper.checkImageOrFilePermission(app));
    org.robolectric.Shadows.shadowOf(app)
        .grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    assertTrue(PermissionHelper.checkImageOrFilePermission(app));
  }

  @Test
  @Config(sdk = 33)
  public void android13AcceptsImagesOrVideo() {
    Application app = RuntimeEnvironment.getApplication();
    assertFalse(PermissionHelper.checkImageOrFilePermission(app));
    org.robolectric.Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    assertTrue(PermissionHelper.checkImageOrFilePermission(app));
  }
}
