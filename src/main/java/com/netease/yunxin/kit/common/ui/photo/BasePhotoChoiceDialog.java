/*
 * Offers three choices, take a photo, pick from the album or cancel, in a dialog owned by a
 * ComponentActivity. Each button gets a listener built with this dialog and a number. The two
 * photo choices hand a fresh cache file and the caller's callback to a new PhotoPicker and then
 * close the dialog, while cancel only closes it. The picture reaches the callback later, after the
 * dialog is gone.
 */
package com.netease.yunxin.kit.common.ui.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.netease.yunxin.kit.common.ui.databinding.CommonDialogPhotoChoiceBinding;
import com.netease.yunxin.kit.common.ui.utils.CommonCallback;

import java.io.File;

/** Asks whether to take a photo or pick one from the album, and hands the file to callback. */
public class BasePhotoChoiceDialog extends Dialog {
  protected final ComponentActivity activity;
  /**
   * Passed on unchanged to PhotoPicker, which calls it with the file or the failure.
   */
  protected final CommonCallback<File> callback;
  /**
   * Set in onCreate, so null until the dialog is first shown.
   */
  protected CommonDialogPhotoChoiceBinding binding;

  public BasePhotoChoiceDialog(ComponentActivity activity, CommonCallback<File> callback) {
    super(activity);
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = CommonDialogPhotoChoiceBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.tvTakePhoto.setOnClickListener(new PhotoChoiceClickListener(this, 0));
    binding.tvGetFromAlbum.setOnClickListener(new PhotoChoiceClickListener(this, 1));
    binding.tvCancel.setOnClickListener(new PhotoChoiceClickListener(this, 2));
  }

  /** Where the picture goes: the app's cache, one file per pick. */
  protected File newPhotoFile() {
    // The millisecond clock keeps picks apart, e.g. a clock value of 123 gives photo_123.jpg in
    // the cache directory.
    return new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
  }

  public static void onTakePhotoClick(BasePhotoChoiceDialog dialog, View view) {
    // The picker registers with the activity's result registry, not with this dialog, so the
    // result still arrives after dismiss closes the dialog.
    new PhotoPicker(dialog.activity).takePhoto(dialog.newPhotoFile(), dialog.callback);
    dialog.dismiss();
  }

  public static void onChoosePhotoClick(BasePhotoChoiceDialog dialog, View view) {
    new PhotoPicker(dialog.activity).choosePhoto(dialog.newPhotoFile(), dialog.callback);
    dialog.dismiss();
  }

  public static void onCancelClick(BasePhotoChoiceDialog dialog, View view) {
    dialog.dismiss();
  }
}
