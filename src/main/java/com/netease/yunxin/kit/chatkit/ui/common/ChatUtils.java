package com.netease.yunxin.kit.chatkit.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;

import java.io.File;
import java.util.Locale;

/** Chat helpers. */
public class ChatUtils {

  /**
   * Opens the message's downloaded file in an app that views its type. Throws when the message
   * has no file attachment or no app takes the file.
   */
  public static void openFileWithApp(Context context, V2NIMMessage message) {
    V2NIMMessageFileAttachment attachment = (V2NIMMessageFileAttachment) message.getAttachment();
    File file = new File(attachment.getPath());
    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    String ext = attachment.getExt();
    String type =
        ext == null
            ? null
            : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(uri, type == null ? "*/*" : type);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    context.startActivity(intent);
  }
}
