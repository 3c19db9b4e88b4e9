/*
 * Runs one of three picture flows, camera, album or crop, through the activity's result registry
 * and reports the outcome to a CommonCallback<File>. Each public flow builds an intent, and launch
 * registers a one-shot launcher under a fresh key, starts it and unregisters it when the result
 * comes back. The raw result goes to a converter, which turns it into a ResultInfo<File> holding
 * either the written file or an ErrorMsg, and then to a handler, which passes it to deliver.
 * deliver calls one of onSuccess, onException or onFailed.
 */
package com.netease.yunxin.kit.common.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.netease.yunxin.kit.common.ui.utils.CommonCallback;
import com.netease.yunxin.kit.common.utils.XKitUtils;
import com.netease.yunxin.kit.corekit.model.ErrorMsg;
import com.netease.yunxin.kit.corekit.model.ResultInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import functions.UnaryFunction;

/**
 * Takes a photo, picks one from the album or crops one, through the activity's result registry.
 * The result intent goes through a ConvertType into a ResultInfo, and a handler hands the file, or
 * the failure, to the caller's CommonCallback.
 */
public class PhotoPicker {
  /** The user left the camera, album or crop screen without a picture. */
  public static final int CODE_CANCELED = -1;
  /** The picture could not be read or written. */
  public static final int CODE_IO_ERROR = -2;

  /**
   * Static and shared by every picker, so two launches never use the same registry key.
   */
  private static final AtomicInteger KEYS = new AtomicInteger();

  /** Turns a result intent (null when canceled) into a ResultInfo. */
  public interface ConvertType {
    Object convert(Object obj);
  }

  private final ComponentActivity activity;

  public PhotoPicker(ComponentActivity activity) {
    this.activity = activity;
  }

  public void takePhoto(File file, CommonCallback<File> callback) {
    // The old file is removed first because the camera result is judged only by whether file has
    // content; a leftover picture would pass for a new photo.
    file.delete();
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, file));
    // The camera app writes through the FileProvider URI, so it needs the write grant.
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    launch(intent, new ActivityResultConverter(file, 0),
        new PhotoResultHandler(this, file, callback, 0));
  }

  public void choosePhoto(File file, CommonCallback<File> callback) {
    Intent intent = new Intent(Intent.ACTION_PICK);
    // file is not deleted here: convertAlbumResult opens it with FileOutputStream, which
    // overwrites what is there.
    intent.setType("image/*");
    launch(intent, new ActivityResultConverter(file, 1),
        new PhotoResultHandler(this, file, callback, 1));
  }

  public void cropPhoto(File source, File file, CommonCallback<File> callback) {
    // Deleted for the same reason as in takePhoto: success is read from file's content alone.
    file.delete();
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uriOf(activity, source), "image/*");
    intent.putExtra("crop", "true");
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, file));
    // The crop app reads source and writes file, both through FileProvider URIs, so it gets both
    // grants.
    intent.addFlags(
        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    launch(intent, new ActivityResultConverter(file, 2),
        new PhotoResultHandler(this, file, callback, 2));
  }

  private static Uri uriOf(Context context, File file) {
    // The authority must match a FileProvider the app declares, and file must lie under its
    // configured paths, or getUriForFile throws IllegalArgumentException.
    return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
  }

  private void launch(Intent intent, ConvertType converter, UnaryFunction handler) {
    // A one-element array lets the result callback, created before register returns, reach the
    // launcher so it can unregister it.
    ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
    // Registering on the registry directly, without a lifecycle owner, can happen at any point in
    // the activity's life, but leaves unregistering to this code.
    launcher[0] =
        activity
            .getActivityResultRegistry()
            .register(
                "photo_picker_" + KEYS.incrementAndGet(),
                new ActivityResultContract<Intent, Object>() {
                  @NonNull
                  @Override
                  public Intent createIntent(@NonNull Context context, Intent input) {
                    return input;
                  }

                  @Override
                  public Object parseResult(int resultCode, Intent data) {
                    // Every result code other than RESULT_OK, a cancel included, reaches the
                    // converter as null data.
                    return converter.convert(resultCode == Activity.RESULT_OK ? data : null);
                  }
                },
                result -> {
                  // Unregistered before the handler runs, so each registration serves exactly one
                  // result.
                  launcher[0].unregister();
                  handler.invoke(result);
                });
    launcher[0].launch(intent);
  }

  private static boolean hasContent(File file) {
    // A zero-length file counts as no picture.
    return file.exists() && file.length() > 0;
  }

  private static ResultInfo<File> fileOrCanceled(File file) {
    // Example: the user backs out of the camera, file stays absent, and the result is a failure
    // with CODE_CANCELED and no exception.
    return hasContent(file)
        ? new ResultInfo<>(file, true, null)
        : new ResultInfo<>(null, false, new ErrorMsg(CODE_CANCELED, "canceled", null));
  }

  /** The camera writes to file and returns no data; an empty file means no photo was taken. */
  public static Object convertCameraResult(File file, Intent intent) {
    return fileOrCanceled(file);
  }

  /** Copies the picked picture into file. */
  public static Object convertAlbumResult(File file, Intent intent) {
    // Covers both a cancelled pick, where parseResult passes null, and an OK result that carries
    // no picture URI.
    if (intent == null || intent.getData() == null) {
      return new ResultInfo<File>(null, false, new ErrorMsg(CODE_CANCELED, "canceled", null));
    }
    // The application context lets this static converter read the URI without an activity.
    Context context = XKitUtils.getApplicationContext();
    try (InputStream in = context.getContentResolver().openInputStream(intent.getData());
        OutputStream out = new FileOutputStream(file)) {
      // openInputStream may return null; throwing here sends that case to the CODE_IO_ERROR branch
      // along with read and write failures.
      if (in == null) {
        throw new IOException("cannot open " + intent.getData());
      }
      byte[] buffer = new byte[8192];
      int len;
      while ((len = in.read(buffer)) != -1) {
        out.write(buffer, 0, len);
      }
    } catch (IOException | SecurityException e) {
      // The error keeps its exception, so deliver reports it through onException rather than
      // onFailed.
      return new ResultInfo<File>(null, false, new ErrorMsg(CODE_IO_ERROR, e.getMessage(), e));
    }
    // A copy that wrote zero bytes still ends as cancelled.
    return fileOrCanceled(file);
  }

  /** The crop screen writes the cropped picture to file. */
  public static Object convertCropResult(File file, Intent intent) {
    return fileOrCanceled(file);
  }

  private static Object deliver(CommonCallback<File> callback, ResultInfo<File> resultInfo) {
    // Without a callback the result is dropped; the null return carries nothing for the handlers.
    if (callback == null) {
      return null;
    }
    if (resultInfo != null && resultInfo.getSuccess()) {
      callback.onSuccess(resultInfo.getValue());
    } else if (resultInfo != null && resultInfo.getMsg() != null
        && resultInfo.getMsg().getException() != null) {
      callback.onException(resultInfo.getMsg().getException());
    } else {
      // Only failures without an exception reach this branch; a null ResultInfo or message maps to
      // CODE_CANCELED, so a cancelled camera gives onFailed(-1).
      callback.onFailed(resultInfo == null || resultInfo.getMsg() == null
          ? CODE_CANCELED : resultInfo.getMsg().getCode());
    }
    return null;
  }

  /**
   * All three handlers take the same route through deliver; picker and file do not affect the
   * outcome.
   */
  public static Object handleCameraResult(
      PhotoPicker picker, File file, CommonCallback callback, ResultInfo resultInfo) {
    return deliver(callback, resultInfo);
  }

  public static Object handleAlbumResult(
      PhotoPicker picker, File file, CommonCallback callback, ResultInfo resultInfo) {
    return deliver(callback, resultInfo);
  }

  public static Object handleCropResult(
      PhotoPicker picker, File file, CommonCallback callback, ResultInfo resultInfo) {
    return deliver(callback, resultInfo);
  }
}
