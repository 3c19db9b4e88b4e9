/*
 * Shows a new version's number and description with an update button and a later button, each
 * given a listener built with this fragment and a number. onPrimaryClick makes one downloader per
 * dialog, shows progress as it arrives, opens the installer when the file is ready and, unless the
 * update is forced, closes the dialog. onSecondaryClick cancels a running download and closes the
 * dialog. A forced update hides the later button, blocks cancelling and keeps the dialog open
 * after the installer starts.
 */
package com.netease.yunxin.kit.common.ui.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.yunxin.kit.common.ui.R;

import java.io.File;

/**
 * Offers a new version: "update" downloads and installs it, "later" closes the dialog. A forced
 * update has no "later" and cannot be cancelled.
 */
public class UpdateDialogFragment extends DialogFragment {
  private UpdateInfo updateInfo;
  private UpdateDownloader downloader;
  private View progressLayout;
  private ProgressBar progressBar;
  private TextView progressText;
  private View updateButton;

  public static UpdateDialogFragment newInstance(UpdateInfo info) {
    UpdateDialogFragment fragment = new UpdateDialogFragment();
    // The offer travels in the arguments, so a dialog that the system rebuilds still has it.
    Bundle arguments = new Bundle();
    arguments.putSerializable("update_info", info);
    fragment.setArguments(arguments);
    // Not cancelable when forced, so back and outside taps then leave the dialog open.
    fragment.setCancelable(!info.isForceUpdate());
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Read back from the arguments each time the view is built, including after the system
    // recreates the fragment.
    updateInfo = (UpdateInfo) requireArguments().getSerializable("update_info");
    View root = inflater.inflate(R.layout.dialog_update, container, false);
    ((TextView) root.findViewById(R.id.tv_version)).setText("V" + updateInfo.getCurrVersion());
    ((TextView) root.findViewById(R.id.tv_description)).setText(updateInfo.getDescription());
    progressLayout = root.findViewById(R.id.layout_progress);
    progressBar = root.findViewById(R.id.progress_bar);
    progressText = root.findViewById(R.id.tv_progress);
    updateButton = root.findViewById(R.id.btn_update);
    updateButton.setOnClickListener(new UpdateDialogClickListener(this, 0));
    View laterButton = root.findViewById(R.id.btn_later);
    laterButton.setOnClickListener(new UpdateDialogClickListener(this, 1));
    // Forced updates hide the later button; the cancelable flag set in newInstance blocks the
    // other ways out.
    laterButton.setVisibility(updateInfo.isForceUpdate() ? View.GONE : View.VISIBLE);
    return root;
  }

  /** Starts the download; when it is done the installer opens. */
  public static void onPrimaryClick(UpdateDialogFragment fragment, View view) {
    FragmentActivity activity = fragment.requireActivity();
    // Created on the first tap and reused, so a retry after an error goes through the same
    // downloader.
    if (fragment.downloader == null) {
      fragment.downloader = new UpdateDownloader(activity);
    }
    // Disabled until the download completes or fails, so a second tap cannot start another
    // download meanwhile.
    fragment.updateButton.setEnabled(false);
    fragment.progressLayout.setVisibility(View.VISIBLE);
    // Each tap sets a fresh callback that writes to this fragment's views.
    fragment.downloader.setCallback(
        new UpdateDownloader.Callback() {
          @Override
          public void onProgress(int progress) {
            fragment.progressBar.setProgress(progress);
            // Shown with a percent sign, e.g. 42 becomes "42%".
            fragment.progressText.setText(progress + "%");
          }

          @Override
          public void onComplete(File file) {
            fragment.updateButton.setEnabled(true);
            fragment.downloader.install(activity, file);
            // A forced update keeps the dialog up behind the installer, with the button enabled
            // again for another try.
            if (!fragment.updateInfo.isForceUpdate()) {
              // dismissAllowingStateLoss still closes the dialog if the activity has already saved
              // its state, e.g. while the installer is in front.
              fragment.dismissAllowingStateLoss();
            }
          }

          @Override
          public void onError(String error) {
            fragment.updateButton.setEnabled(true);
            // The error text replaces the percentage and the progress row stays visible; the
            // button is enabled again for a retry.
            fragment.progressText.setText(error);
          }
        });
    fragment.downloader.download(
        fragment.updateInfo.getDownUrl(), fragment.updateInfo.getCurrVersion());
  }

  /** "Later": stops a running download and closes the dialog. */
  public static void onSecondaryClick(UpdateDialogFragment fragment, View view) {
    // Only a download in progress is cancelled; with no downloader yet the dialog just closes.
    if (fragment.downloader != null && fragment.downloader.isDownloading()) {
      fragment.downloader.cancel();
    }
    fragment.dismissAllowingStateLoss();
  }
}
