/*
 * Opens downloaded message attachments automatically once their download finishes, keyed by
 * message client id in static concurrent collections. addPendingOpen stores the target path and
 * application context, and registers a listener with ChatRepo once. Completion reaches
 * checkAndOpen in two ways: through that listener's progress callback, or through notifyProgress,
 * which also publishes progress to ProgressLiveDataBus. checkAndOpen opens the file through
 * ChatUtils once it exists and is non-empty, checks once more after 100 ms if it is not ready, and
 * then clears all state for that id. An id must be added before its progress reaches 100, or
 * nothing opens.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.chatkit.impl.MessageListenerImpl;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 待打开文件的全局事件总线（模块级单例）。
 *
 * <p>本类使用模块级单例，不依赖任何 UI 生命周期，只要 SDK 回调到达就能处理。
 *
 * <p>调用流程：
 *
 * <ol>
 *   <li>触发下载后调用 addPendingOpen(clientMsgId, filePath, context, message)
 *   <li>本类监听 SDK onMessageAttachmentDownloadProgress（通过 MessageListenerImpl 注册）及 notifyProgress 上报的进度
 *   <li>当 progress=100 且 file 存在时，直接用 ChatUtils.openFileWithApp 打开
 * </ol>
 */
public class PendingOpenFileManager {
  private static final String TAG = "PendingOpenFileManager";

  /** key=clientMsgId, value=PendingOpenInfo */
  private static final Map<String, PendingOpenInfo> PENDING_MAP = new ConcurrentHashMap<>();

  /** 过滤重复回调：已处理过的消息 */
  private static final Set<String> OPENED_SET = Collections.newSetFromMap(new ConcurrentHashMap<>());

  /** 记录每个 clientMsgId 上次通知的进度，用于过滤重复 progress<100 回调 */
  private static final Map<String, Integer> LAST_PROGRESS_MAP = new ConcurrentHashMap<>();

  /** 是否已注册 SDK 监听 */
  private static volatile boolean sRegistered = false;

  /** SDK 消息监听实例 */
  private static final MessageDownloadListener LISTENER = new MessageDownloadListener();

  /**
   * Per-id record read by checkAndOpen. context holds the application context derived in
   * addPendingOpen, or null when the caller passed null.
   */
  public static class PendingOpenInfo {
    final String clientMsgId;
    final String filePath;
    final android.content.Context context;
    final V2NIMMessage message;

    public PendingOpenInfo(
        String clientMsgId,
        String filePath,
        android.content.Context context,
        V2NIMMessage message) {
      this.clientMsgId = clientMsgId;
      this.filePath = filePath;
      this.context = context;
      this.message = message;
    }
  }

  /**
   * SDK 消息监听（仅处理 onMessageAttachmentDownloadProgress）
   */
  public static class MessageDownloadListener extends MessageListenerImpl {
    /**
     * Private, so the single LISTENER instance is the only one registered.
     */
    private MessageDownloadListener() {}

    @Override
    public void onMessageAttachmentDownloadProgress(
        @androidx.annotation.NonNull V2NIMMessage message, int progress) {
      ALog.d(
          "ChatKit-UI",
          TAG,
          "nowdebug MessageDownloadListener.onMessageAttachmentDownloadProgress: "
              + (message != null ? message.getMessageClientId() : "null")
              + " = "
              + progress);
      // Progress below 100 is ignored here. Ids that were never added are dropped inside
      // checkAndOpen.
      if (progress >= 100) {
        checkAndOpen(message, progress);
      }
    }
  }

  private PendingOpenFileManager() {}

  // ==================== Public API ====================

  /**
   * 将一条消息标记为待打开（下载还未完成时调用）。
   *
   * @param clientMsgId 消息的 clientId，用于匹配 SDK 回调
   * @param filePath 目标文件路径
   * @param context Context
   * @param message V2NIMMessage 对象
   */
  public static void addPendingOpen(
      String clientMsgId,
      String filePath,
      android.content.Context context,
      V2NIMMessage message) {
    ALog.d(
        "ChatKit-UI",
        TAG,
        "nowdebug addPendingOpen enter, clientMsgId="
            + clientMsgId
            + ", filePath="
            + filePath);
    // A null context or message is accepted. Only the id and path are required.
    if (clientMsgId == null || filePath == null) {
      ALog.e(
          "ChatKit-UI",
          TAG,
          "nowdebug addPendingOpen rejected, null arg");
      return;
    }
    // A registration failure is logged but the entry is still stored, so a later notifyProgress
    // call can still trigger the open.
    try {
      ensureRegistered();
    } catch (Throwable e) {
      ALog.e(
          "ChatKit-UI",
          TAG,
          "nowdebug ensureRegistered failed: " + e.getMessage());
    }
    // 显式保存 Application Context 避免 Activity 退出后泄漏
    android.content.Context appCtx =
        context != null ? context.getApplicationContext() : null;
    // Adding the same id again replaces the earlier entry, so the latest path and message win.
    PENDING_MAP.put(clientMsgId, new PendingOpenInfo(clientMsgId, filePath, appCtx, message));
    ALog.d(
        "ChatKit-UI",
        TAG,
        "nowdebug addPendingOpen done, map size=" + PENDING_MAP.size());
  }

  /**
   * 移除一条待打开记录
   */
  public static void removePendingOpen(String clientMsgId) {
    if (clientMsgId == null) return;
    // Only the pending entry is removed. Any recorded last progress for the id stays in
    // LAST_PROGRESS_MAP.
    PendingOpenInfo info = PENDING_MAP.remove(clientMsgId);
    if (info != null) {
      ALog.d(
          "ChatKit-UI",
          TAG,
          "nowdebug removePendingOpen: " + clientMsgId);
    }
  }

  // ==================== 内部 ====================

  private static void checkAndOpen(V2NIMMessage message, int progress) {
    if (message == null) return;
    String clientMsgId = message.getMessageClientId();
    PendingOpenInfo info = PENDING_MAP.get(clientMsgId);
    // Ids never passed to addPendingOpen are ignored, even when their progress is 100.
    if (info == null) {
      return; // 不是我关注的消息
    }
    if (progress < 100) {
      return;
    }
    // 过滤重复的 progress=100 回调
    if (OPENED_SET.contains(clientMsgId)) {
      ALog.d(
          "ChatKit-UI",
          TAG,
          "nowdebug checkAndOpen: already opened, skip: " + clientMsgId);
      return;
    }
    OPENED_SET.add(clientMsgId);
    File file = new File(info.filePath);
    if (file.exists() && file.length() > 0) {
      ALog.d(
          "ChatKit-UI",
          TAG,
          "nowdebug checkAndOpen: progress=100, file exists, open it, path=" + info.filePath);
      try {
        ChatUtils.openFileWithApp(info.context, message);
      } catch (Throwable e) {
        ALog.e(
            "ChatKit-UI",
            TAG,
            "nowdebug openFileWithApp error: " + e.getMessage());
        // 移除以便下次重试
        OPENED_SET.remove(clientMsgId);
      }
      // 清理
      PENDING_MAP.remove(clientMsgId);
      LAST_PROGRESS_MAP.remove(clientMsgId);
      OPENED_SET.remove(clientMsgId);
    } else {
      ALog.w(
          "ChatKit-UI",
          TAG,
          "nowdebug checkAndOpen: progress=100 but file not ready, delay check");
      // 文件还没写完，稍等 100ms 再试一次
      new Handler(Looper.getMainLooper())
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  File f = new File(info.filePath);
                  if (f.exists() && f.length() > 0) {
                    try {
                      ChatUtils.openFileWithApp(info.context, message);
                    } catch (Throwable e) {
                      ALog.e(
                          "ChatKit-UI",
                          TAG,
                          "nowdebug openFileWithApp error (delayed): " + e.getMessage());
                      OPENED_SET.remove(clientMsgId);
                    }
                  } else {
                    ALog.e(
                        "ChatKit-UI",
                        TAG,
                        "nowdebug checkAndOpen: file still empty after delay");
                    OPENED_SET.remove(clientMsgId);
                  }
                  // Cleared whatever the outcome, so there is no further attempt for this id
                  // unless it is added again.
                  PENDING_MAP.remove(clientMsgId);
                  LAST_PROGRESS_MAP.remove(clientMsgId);
                  OPENED_SET.remove(clientMsgId);
                }
              },
              100L);
    }
  }

  /**
   * Double-checked locking on the volatile flag keeps registration to a single call. The flag is
   * set only after addMessageListener succeeds, so a failed registration is tried again on the
   * next addPendingOpen.
   */
  private static void ensureRegistered() {
    if (sRegistered) {
      return;
    }
    synchronized (PendingOpenFileManager.class) {
      if (sRegistered) {
        return;
      }
      try {
        ChatRepo.addMessageListener(LISTENER);
        sRegistered = true;
        ALog.d(
            "ChatKit-UI",
            TAG,
            "nowdebug registered global download listener");
      } catch (Throwable e) {
        ALog.e(
            "ChatKit-UI",
            TAG,
            "nowdebug register listener failed: " + e.getMessage());
      }
    }
  }

  // ==================== 进度通知 ====================

  /**
   * 上报下载进度：进度增加或达到 100 时，通过 ProgressLiveDataBus 发布；达到 100 时打开待打开的文件。
   */
  public static void notifyProgress(String clientMsgId, int progress) {
    if (clientMsgId == null) return;
    // 只发 progress 变化时的通知，避免频繁推送
    Integer last = LAST_PROGRESS_MAP.get(clientMsgId);
    // Example with last = 40: progress 30 or 40 is dropped, 55 is recorded and published, and 100
    // always passes, even when it repeats.
    if (last == null || progress > last || progress == 100) {
      LAST_PROGRESS_MAP.put(clientMsgId, progress);
      ALog.d(
          "ChatKit-UI",
          TAG,
          "nowdebug notifyProgress: " + clientMsgId + " = " + progress);
      // 通过 ProgressLiveDataBus 发布进度
      try {
        // A failure while publishing is logged and does not stop the open check below.
        ProgressLiveDataBus.postProgress(clientMsgId, progress);
      } catch (Throwable e) {
        ALog.e(
            "ChatKit-UI",
            TAG,
            "nowdebug notifyProgress failed: " + e.getMessage());
      }
      PendingOpenInfo pending = PENDING_MAP.get(clientMsgId);
      // Only ids added through addPendingOpen reach checkAndOpen from here. The listener path
      // calls checkAndOpen directly instead.
      if (progress >= 100 && pending != null) {
        checkAndOpen(pending.message, progress);
      }
    }
  }
}
