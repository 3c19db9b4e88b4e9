/*
 * Shows an image message full screen. It uses the attachment's local file when that file exists,
 * and otherwise downloads the image into the cache first. Either way the path is posted to
 * imageLiveData. onImageFetchResult then decodes it into the ImageView and sets shownFile, which
 * lets the base class's download work.
 */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageService;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;

import java.io.File;

/** An image message full screen: its local file, or the file downloaded from its url first. */
public class WatchImageActivity extends WatchBaseActivity {
  ImageView imageView;
  final MutableLiveData<FetchResult<String>> imageLiveData = new MutableLiveData<>();

  public static Intent intentOf(Context context, IMMessageInfo message) {
    return new Intent(context, WatchImageActivity.class).putExtra(KEY_MESSAGE, message);
  }

  @Override
  protected void showContent() {
    imageView = new ImageView(this);
    contentLayout.addView(imageView);
    // Observes before any value is set, so the local path posted just below is delivered.
    imageLiveData.observe(this, new ResultDispatchObserver(1, this));
    V2NIMMessageFileAttachment attachment =
        (V2NIMMessageFileAttachment) message.getMessage().getAttachment();
    // A path that is set but whose file is gone counts as missing and leads to a download.
    if (attachment.getPath() != null && new File(attachment.getPath()).exists()) {
      imageLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Init, attachment.getPath()));
      return;
    }
    // One cache file per message: client id "abc" downloads to watch_abc in the cache folder.
    File target = new File(getCacheDir(), "watch_" + message.getMessage().getMessageClientId());
    NIMClient.getService(V2NIMStorageService.class)
        .downloadFile(
            attachment.getUrl(),
            target.getPath(),
            path -> imageLiveData.setValue(new FetchResult<>(FetchResult.FetchType.Init, path)),
            error -> imageLiveData.setValue(new FetchResult<>(error.getCode(), error.getDesc())),
            null);
  }

  static void onImageFetchResult(WatchImageActivity activity, FetchResult<String> result) {
    if (result.getLoadStatus() != LoadStatus.Success) {
      ToastX.showShortToast(R.string.chat_server_request_fail);
      return;
    }
    // Set only after a successful fetch, so download is refused until the image is on disk.
    activity.shownFile = new File(result.getData());
    activity.imageView.setImageBitmap(BitmapFactory.decodeFile(result.getData()));
  }
}
