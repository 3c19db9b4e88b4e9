package com.netease.yunxin.kit.chatkit.ui.page;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.utils.ToastX;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The media viewer's frame: the close and download buttons over the content that a subclass
 * shows. Download copies the shown file into the app's pictures folder.
 */
public abstract class WatchBaseActivity extends BaseActivity {
  public static final String KEY_MESSAGE = "watch_message";

  protected IMMessageInfo message;
  protected FrameLayout contentLayout;
  /** The local file shown, once it is there. */
  @Nullable protected File shownFile;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    message = (IMMessageInfo) getIntent().getSerializableExtra(KEY_MESSAGE);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    TextView close = new TextView(this);
    close.setText(android.R.string.cancel);
    close.setOnClickListener(new WatchClickListener(this, 0));
    TextView download = new TextView(this);
    download.setText(R.string.chat_message_image_save);
    download.setOnClickListener(new WatchClickListener(this, 1));
    contentLayout = new FrameLayout(this);
    root.addView(close);
    root.addView(download);
    root.addView(contentLayout);
    setContentView(root);
    showContent();
  }

  /** Puts the media into {@link #contentLayout}. */
  protected abstract void showContent();

  static void onCloseClick(WatchBaseActivity activity, View view) {
    activity.finish();
  }

  static void onDownloadClick(WatchBaseActivity activity, View view) {
    if (activity.shownFile == null) {
      ToastX.showShortToast(R.string.chat_message_download_tips);
      return;
    }
    File target =
        new File(
            activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            activity.shownFile.getName());
    try {
      target.getParentFile().mkdirs();
      Files.copy(activity.shownFile.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      ToastX.showShortToast(R.string.chat_message_image_save);
    } catch (Exception e) {
      ToastX.showShortToast(R.string.chat_message_image_save_fail);
    }
  }
}
