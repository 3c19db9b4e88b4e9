/*
 * Static helpers that report whether the app currently holds media or storage read permissions.
 * One method chooses the permissions by Android API level, and the other requires every permission
 * it is given.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

public class PermissionHelper {

  /**
   * Returns true at the first tier that is granted: user-selected visual media on Android 14+,
   * then images or video (either one is enough) on Android 13+. Otherwise it falls through to
   * READ_EXTERNAL_STORAGE, including on newer versions where the media grants are missing.
   */
  public static boolean checkImageOrFilePermission(Context context) {
    // On Android 14 and later, a partial user-selected media grant is enough. If that grant is
    // missing, the full media permissions are checked next.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        && ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            == PackageManager.PERMISSION_GRANTED) {
      return true;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO)
                == PackageManager.PERMISSION_GRANTED)) {
      return true;
    } else {
      return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED;
    }
  }

  /**
   * PermissionChecker also takes app-op state into account, not just the manifest grant. Calling
   * with no arguments returns true, because the loop never runs.
   */
  public static boolean hasPermissions(Context context, @NonNull String... permissions) {
    for (String permission : permissions) {
      int result = PermissionChecker.checkSelfPermission(context, permission);
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }
}
