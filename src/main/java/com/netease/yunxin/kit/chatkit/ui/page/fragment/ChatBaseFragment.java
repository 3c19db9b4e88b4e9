/*
 * Runs one conversation's chat page. onCreate registers the activity-result launchers.
 * onCreateView reads the conversation id and title from the arguments, wires the title bar, input
 * bar and message adapter, attaches the observers and starts loading the messages, the peer info
 * and the pins. Events land in the on* handlers, which update the message view and the pin bar.
 * Picked content is copied to the cache on the shared IO thread and sent back on the main thread
 * through mainHandler. The long-press and title menus map each chosen key to a view model call or
 * to another page.
 */
package com.netease.yunxin.kit.chatkit.ui.page.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageCreator;
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePin;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.common.ChatUtils;
import com.netease.yunxin.kit.chatkit.ui.common.DeferredMessageTask;
import com.netease.yunxin.kit.chatkit.ui.common.PendingOpenFileManager;
import com.netease.yunxin.kit.chatkit.ui.common.ScheduledFileOpenManager;
import com.netease.yunxin.kit.chatkit.ui.common.WatchTextMessageDialog;
import com.netease.yunxin.kit.chatkit.ui.custom.ChatConfigManager;
import com.netease.yunxin.kit.chatkit.ui.custom.StickerAttachment;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatTopMessageLayoutBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatViewBinding;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageItemClickListener;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.normal.view.MessageBottomLayout;
import com.netease.yunxin.kit.chatkit.ui.page.ChatForwardBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.ChatPinBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.ChatReaderBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.ChatSearchBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.CollectionBaseActivity;
import com.netease.yunxin.kit.chatkit.ui.page.WatchImageActivity;
import com.netease.yunxin.kit.common.ui.action.ActionItem;
import com.netease.yunxin.kit.common.ui.dialog.ListAlertDialog;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatBaseViewModel;
import com.netease.yunxin.kit.common.ui.fragments.BaseFragment;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.corekit.im2.model.IMMessageProgress;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.netease.yunxin.kit.teamkit.ui.TeamUIService;
import com.netease.yunxin.kit.teamkit.ui.activity.BaseTeamSettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat page of one conversation: the message list, the input bar, the pinned-message bar,
 * the pickers (media, file, camera) and forwarding. The view model's events reach it through
 * {@link ChatBaseEventObserver}, the pickers' results through {@link ChatBaseResultCallback}.
 * It builds no anonymous class: the pin-bar callback is the top-level {@code ChatBaseFragment$2}.
 */
public class ChatBaseFragment extends BaseFragment implements MessageBottomLayout.InputListener {
  private static final String TAG = "ChatBaseFragment";
  /** The argument naming the conversation. */
  public static final String KEY_CONVERSATION_ID = "conversation_id";
  /** The argument with the title to show. */
  public static final String KEY_TITLE = "chat_title";

  /**
   * Menu item keys. showMenu hands the chosen key back and the handlers compare it with these, so
   * each key must stay distinct.
   */
  static final String ACTION_PIN_LIST = "pinList";
  static final String ACTION_SEARCH = "search";
  static final String ACTION_COLLECTIONS = "collections";
  static final String ACTION_TEAM_SETTING = "teamSetting";
  static final String ACTION_PIN = "pin";
  static final String ACTION_COLLECT = "collect";
  static final String ACTION_FORWARD = "forward";
  static final String ACTION_DELETE = "delete";
  static final String ACTION_REVOKE = "revoke";
  static final String ACTION_READERS = "readers";

  /**
   * Static, so every instance shares one background thread: copies of picked files run one at a
   * time, in the order they were picked.
   */
  private static final ExecutorService IO = Executors.newSingleThreadExecutor();
  /**
   * Posts work from the IO thread back to the main thread, where views and toasts must be touched.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  protected NormalChatViewBinding binding;
  protected ChatBaseViewModel viewModel;
  protected String conversationId;
  @Nullable ChatTopMessageLayoutBinding topMessageViewBinding;
  /** Pinned messages of the bar, oldest pin first; the bar shows one and turns on a tap. */
  final List<IMMessageInfo> pinnedTopBarAsc = new ArrayList<>();
  /**
   * Grows by one per tap and is taken modulo the list size, so it needs no reset: with 3 pins,
   * index 4 shows the pin at index 1.
   */
  int pinBarRotateIndex;

  private ActivityResultLauncher<String> pickMediaLauncher;
  private ActivityResultLauncher<String> pickFileLauncher;
  private ActivityResultLauncher<Uri> takePictureLauncher;
  private ActivityResultLauncher<Intent> forwardLauncher;
  private ActivityResultLauncher<String[]> permissionLauncher;
  /**
   * Set when the camera permission is granted, just before the camera opens; onTakePicture and
   * onCaptureVideo read it.
   */
  private File captureFile;
  /**
   * The step to run once all requested permissions are granted; onPermissionResult takes it and
   * clears it.
   */
  private Runnable afterPermission;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // All launchers are registered here because registering after the fragment has moved past its
    // created state throws IllegalStateException. GetContent gets its MIME type at launch.
    pickMediaLauncher =
        registerForActivityResult(
            new ActivityResultContracts.GetContent(), new ChatBaseResultCallback(this, 0));
    pickFileLauncher =
        registerForActivityResult(
            new ActivityResultContracts.GetContent(), new ChatBaseResultCallback(this, 1));
    // TakePicture writes into the Uri given at launch and reports true or false.
    takePictureLauncher =
        registerForActivityResult(
            new ActivityResultContracts.TakePicture(), new ChatBaseResultCallback(this, 2));
    forwardLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ChatBaseResultCallback(this, 4));
    permissionLauncher =
        registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ChatBaseResultCallback(this, 6));
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = NormalChatViewBinding.inflate(inflater, container, false);
    // requireArguments throws if the fragment was created without arguments.
    conversationId = requireArguments().getString(KEY_CONVERSATION_ID);
    // Scoped to this fragment, so the view model outlives a re-created view; init runs again on
    // each view creation with the current id.
    viewModel = new ViewModelProvider(this).get(ChatBaseViewModel.class);
    viewModel.init(conversationId);
    binding.chatViewTitle.setTitle(requireArguments().getString(KEY_TITLE, ""));
    binding.chatViewTitle.setOnBackIconClickListener(v -> requireActivity().finish());
    binding.chatViewTitle.setActionText(R.string.chat_setting);
    binding.chatViewTitle.setActionListener(v -> showMoreMenu());
    binding.chatBottomInputLayout.setInputListener(this);
    binding.messageView.getMessageAdapter().setMessageReader(new ChatBaseResultCallback(this, 0));
    binding.messageView.getMessageAdapter().setItemClickListener(new MessageClickListener());
    // Inflated into chatTopContainer and hidden until bindPinTopBarUi finds a pin to show.
    topMessageViewBinding =
        ChatTopMessageLayoutBinding.inflate(inflater, binding.chatTopContainer, true);
    topMessageViewBinding.getRoot().setVisibility(View.GONE);
    topMessageViewBinding.tvTopContent.setOnClickListener(
        v -> {
          pinBarRotateIndex++;
          bindPinTopBarUi();
        });
    // Closing only hides the bar; the next bindPinTopBarUi call that finds a pin shows it again.
    topMessageViewBinding.ivTopClose.setOnClickListener(
        v -> topMessageViewBinding.getRoot().setVisibility(View.GONE));
    // Observers are attached first and the loads start after, so each reply is handled.
    observe();
    viewModel.getMessageList();
    viewModel.getPeerInfo();
    refreshPinTopBar();
    return binding.getRoot();
  }

  private void observe() {
    // Bound to the view's lifecycle, so the observers go away with the view and a re-created view
    // doesn't add a second set.
    viewModel.getMessageLiveData().observe(getViewLifecycleOwner(), new ChatBaseEventObserver(this, 0));
    viewModel.getAddPinLiveData().observe(getViewLifecycleOwner(), new ChatBaseEventObserver(this, 1));
    viewModel.getRemovePinLiveData().observe(getViewLifecycleOwner(), new ChatBaseEventObserver(this, 2));
    viewModel.getDeleteLiveData().observe(getViewLifecycleOwner(), new ChatBaseEventObserver(this, 3));
    viewModel.getReceiveLiveData().observe(getViewLifecycleOwner(), new ChatBaseEventObserver(this, 5));
    viewModel.getSendLiveData().observe(getViewLifecycleOwner(), new ChatBaseEventObserver(this, 9));
    viewModel.getRevokeLiveData().observe(getViewLifecycleOwner(), new ChatBaseEventObserver(this, 11));
    viewModel.getUserInfoLiveData().observe(getViewLifecycleOwner(), new ChatBaseEventObserver(this, 12));
    // The title follows the team name whenever team info arrives.
    viewModel.getTeamInfoLiveData().observe(
        getViewLifecycleOwner(), team -> binding.chatViewTitle.setTitle(team.getName()));
    // The peer read up to a time: the sent rows show their read marks again.
    viewModel.getReadReceiptLiveData().observe(
        getViewLifecycleOwner(), receipt -> binding.messageView.getMessageAdapter().notifyDataSetChanged());
  }

  public ChatBaseViewModel getViewModel() {
    return viewModel;
  }

  public NormalChatViewBinding getBinding() {
    return binding;
  }

  // ---- input bar

  @Override
  public void onSendText(String text) {
    viewModel.sendMessage(V2NIMMessageCreator.createTextMessage(text));
  }

  @Override
  public void onSendAudio(File file, long duration) {
    viewModel.sendMessage(V2NIMMessageCreator.createAudioMessage(file.getPath(), file.getName()));
  }

  /** A favourite goes out as a sticker message of the favourites' catalog. */
  @Override
  public void onSendSticker(String chartlet) {
    // The custom message carries the sticker as its JSON string; the text argument is empty.
    StickerAttachment sticker = new StickerAttachment();
    sticker.catalog = "like";
    sticker.chartlet = chartlet;
    viewModel.sendMessage(V2NIMMessageCreator.createCustomMessage("", sticker.toJsonStr()));
  }

  @Override
  public void onAction(int action) {
    // Album and file have their own pickers; every other action opens the camera.
    if (action == MessageBottomLayout.ACTION_ALBUM) {
      pickMedia();
    } else if (action == MessageBottomLayout.ACTION_FILE) {
      pickFile();
    } else {
      takePicture();
    }
  }

  // ---- view model events (ChatBaseEventObserver)

  void onLoadMessage(FetchResult<List<ChatMessageBean>> result) {
    if (result.getLoadStatus() == LoadStatus.Success) {
      // A successful load replaces the shown list; a failed one keeps it and goes to showError.
      binding.messageView.setMessageList(result.getData());
    } else {
      showError(result);
    }
  }

  void onAddPin(Pair<String, V2NIMMessagePin> pin) {
    setPin(pin.first, pin.second);
  }

  void onRemovePin(String clientId) {
    setPin(clientId, null);
  }

  private void setPin(String clientId, @Nullable V2NIMMessagePin pin) {
    // indexOf gives -1 for a message that isn't loaded; then only the pin bar refreshes. A null
    // pin clears the pin on the message's row.
    int index = binding.messageView.getMessageAdapter().indexOf(clientId);
    if (index >= 0) {
      binding.messageView.getMessageList().get(index).getMessageData().setPinOption(pin);
      binding.messageView.refreshMessage(clientId);
    }
    refreshPinTopBar();
  }

  void onDeleteMessage(FetchResult<List<ChatMessageBean>> result) {
    if (result.getLoadStatus() == LoadStatus.Success) {
      binding.messageView.removeMessages(result.getData());
    } else {
      showError(result);
    }
  }

  /** The conversation is gone for this user (left or dismissed team): the page closes. */
  void onExitChat(Boolean exit) {
    // getActivity is checked first because the event can arrive after the fragment is detached; a
    // false or null value keeps the page open.
    if (Boolean.TRUE.equals(exit) && getActivity() != null) {
      requireActivity().finish();
    }
  }

  void onReceiveMessage(FetchResult<List<ChatMessageBean>> result) {
    binding.messageView.appendMessages(result.getData());
  }

  /** Whether this user may send here; a muted input shows the tip instead. */
  static void onBooleanEvent(ChatBaseFragment fragment, Boolean canSend) {
    // Only an explicit false disables input: true and null both enable it, and the tip shows only
    // while input is disabled.
    boolean enable = !Boolean.FALSE.equals(canSend);
    fragment.binding.chatBottomInputLayout.setInputEnable(enable);
    fragment.binding.tvInputTip.setVisibility(enable ? View.GONE : View.VISIBLE);
  }

  void onMessageUpdate(FetchResult<List<ChatMessageBean>> result) {
    for (ChatMessageBean bean : result.getData()) {
      // Each updated message is redrawn through its client id.
      binding.messageView.refreshMessage(bean.getMessageData().getMessage().getMessageClientId());
    }
  }

  void onPinedMessageListChange(FetchResult<List<IMMessageInfo>> result) {
    refreshPinTopBar();
  }

  /** A sent message is listed, the failed ones too (with their failed mark). */
  void onSentMessage(FetchResult<ChatMessageBean> result) {
    // Data can come with an Error status, so the message is listed first and the error toast
    // follows.
    if (result.getData() != null) {
      binding.messageView.appendMessages(Collections.singletonList(result.getData()));
    }
    if (result.getLoadStatus() == LoadStatus.Error) {
      showError(result);
    }
  }

  void onAttachmentUpdateProgress(FetchResult<IMMessageProgress> result) {
    if (result.getData() != null) {
      // The progress names its message by client id, and that row redraws.
      binding.messageView.refreshMessage(result.getData().messageCid);
    }
  }

  /** A revoked message leaves the list, as a deleted one does. */
  void onRevokeMessage(FetchResult<List<ChatMessageBean>> result) {
    onDeleteMessage(result);
  }

  /** The peer's profile arrived: the title shows the name. */
  void onUserInfoChanged(FetchResult<List<V2NIMUser>> result) {
    // A null or empty list leaves the title unchanged; otherwise the first user's name is used.
    if (result.getData() != null && !result.getData().isEmpty()) {
      binding.chatViewTitle.setTitle(result.getData().get(0).getName());
    }
  }

  void onQueryPinMessage(FetchResult<List<IMMessageInfo>> result) {
    // Query results go through the same callback that refreshPinTopBar uses, so the bar is filled
    // the same way in both cases.
    new ChatBaseFragment$2(this).onSuccess(result.getData());
  }

  static void onExtraFetchResult(ChatBaseFragment fragment, FetchResult<?> result) {
    fragment.showError(result);
  }

  static void onDefaultFetchResult(ChatBaseFragment fragment, FetchResult<?> result) {
    fragment.showError(result);
  }

  private void showError(FetchResult<?> result) {
    // Only an Error status logs and toasts; any other status does nothing, so handlers can pass
    // every result through.
    if (result.getLoadStatus() == LoadStatus.Error) {
      ALog.e(TAG, "request failed: " + result.getErrorCode() + " " + result.getErrorMsg());
      ToastX.showShortToast(R.string.chat_server_request_fail);
    }
  }

  // ---- pinned-message bar

  /** Loads the conversation's pins into the bar ({@code ChatBaseFragment$2}). */
  public void refreshPinTopBar() {
    viewModel.getPinnedMessages(new ChatBaseFragment$2(this));
  }

  /** Shows the pin at the rotation index, or hides the bar when there is none. */
  void bindPinTopBarUi() {
    if (pinnedTopBarAsc.isEmpty()) {
      topMessageViewBinding.getRoot().setVisibility(View.GONE);
      return;
    }
    // Modulo size keeps the index in range as pins come and go: index 4 over 2 pins shows the pin
    // at index 0.
    IMMessageInfo shown = pinnedTopBarAsc.get(pinBarRotateIndex % pinnedTopBarAsc.size());
    topMessageViewBinding.tvTopContent.setText(shown.getMessage().getText());
    topMessageViewBinding.getRoot().setVisibility(View.VISIBLE);
  }

  /** When a message was pinned (its last update), 0 for none. */
  static long pinTimeForSort(IMMessageInfo info) {
    // A null info or a message without a pin gives 0. Otherwise the last update time counts when
    // set, else the creation time: a pin created at 100 and updated at 250 sorts as 250, one never
    // updated as 100.
    V2NIMMessagePin pin = info == null ? null : info.getPinOption();
    if (pin == null) {
      return 0;
    }
    return pin.getUpdateTime() > 0 ? pin.getUpdateTime() : pin.getCreateTime();
  }

  // ---- read receipts (IMessageReader through ChatBaseResultCallback)

  static void onMessageRead(ChatBaseFragment fragment, IMMessageInfo info) {
    // Posted to the main looper, so the task runs after the current work, such as the bind that
    // called this, instead of inside it.
    List<IMMessageInfo> shown = new ArrayList<>();
    shown.add(info);
    fragment.mainHandler.post(
        new DeferredMessageTask(
            (Serializable) shown, fragment.conversationId, ChatConfigManager.showReadStatus, 0));
  }

  // ---- pickers

  public void pickMedia() {
    // Only images can be picked here; pickFile accepts any type.
    pickMediaLauncher.launch("image/*");
  }

  public void pickFile() {
    pickFileLauncher.launch("*/*");
  }

  /** Asks for the camera first; the photo is taken once it is granted. */
  public void takePicture() {
    afterPermission =
        () -> {
          // A new file per shot in the cache folder, named after the current time in milliseconds.
          captureFile = new File(requireContext().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
          takePictureLauncher.launch(uriOf(captureFile));
        };
    // Asked on every call; the launch above runs only from onPermissionResult after a grant.
    permissionLauncher.launch(new String[] {android.Manifest.permission.CAMERA});
  }


  /** Opens the forward screen for a message; its result comes to onForwardMessage. */
  public void forwardMessage(ChatMessageBean message) {
    forwardLauncher.launch(ChatForwardBaseActivity.intentOf(requireContext(), message.getMessageData()));
  }

  private Uri uriOf(File file) {
    // The authority is the package name plus .fileProvider. FileProvider throws
    // IllegalArgumentException when no provider declares that authority or the file lies outside
    // its paths.
    return FileProvider.getUriForFile(
        requireContext(), requireContext().getPackageName() + ".fileProvider", file);
  }

  static void onPickMediaResult(ChatBaseFragment fragment, Uri uri) {
    // GetContent returns null when the user cancels, and then nothing is copied.
    if (uri != null) {
      IO.execute(new ChatBaseUriRunnable(fragment, uri, 0));
    }
  }

  void onPickFile(Uri uri) {
    if (uri != null) {
      IO.execute(new ChatBaseUriRunnable(this, uri, 1));
    }
  }

  void onTakePicture(Boolean taken) {
    // The file must also exist and be non-empty; a missing or empty capture sends nothing.
    if (Boolean.TRUE.equals(taken) && captureFile != null && captureFile.length() > 0) {
      viewModel.sendMessage(
          V2NIMMessageCreator.createImageMessage(captureFile.getPath(), captureFile.getName()));
    }
  }

  void onCaptureVideo(Boolean captured) {
    if (Boolean.TRUE.equals(captured) && captureFile != null && captureFile.length() > 0) {
      viewModel.sendMessage(
          V2NIMMessageCreator.createFileMessage(captureFile.getPath(), captureFile.getName()));
    }
  }

  void onForwardMessage(ActivityResult result) {
    // Any other result, a cancel included, passes silently.
    if (result.getResultCode() == Activity.RESULT_OK) {
      ToastX.showShortToast(R.string.chat_message_forward_success_tips);
    }
  }

  /** A location picked on the location screen goes out as its text. */
  void onSelectLocation(ActivityResult result) {
    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
      // The address extra goes out as plain text through onSendText; a result without it sends
      // nothing.
      String address = result.getData().getStringExtra("address");
      if (address != null) {
        onSendText(address);
      }
    }
  }

  static void onPermissionResult(ChatBaseFragment fragment, Map<String, Boolean> granted) {
    // An empty map counts as not granted, so an interrupted request doesn't run the action; one
    // denial among several has the same effect.
    boolean all = !granted.isEmpty();
    for (Boolean one : granted.values()) {
      all &= Boolean.TRUE.equals(one);
    }
    Runnable action = fragment.afterPermission;
    // Cleared before use, so a pending action runs at most once and never on a later, unrelated
    // result.
    fragment.afterPermission = null;
    if (all && action != null) {
      action.run();
    } else if (!all) {
      ToastX.showShortToast(R.string.chat_no_permission);
    }
  }

  /** Off the main thread: the picked image is copied, then sent on the main thread. */
  static void handlePickedMediaUri(ChatBaseFragment fragment, Uri uri) {
    // Runs on IO because the copy blocks; the send is posted back to the main thread through
    // DeferredMessageTask.
    File file = fragment.copyToCache(uri);
    if (file != null) {
      V2NIMMessage message = V2NIMMessageCreator.createImageMessage(file.getPath(), file.getName());
      fragment.mainHandler.post(new DeferredMessageTask(fragment.viewModel, message, false, 1));
    }
  }

  static void handlePickedFileUri(ChatBaseFragment fragment, Uri uri) {
    File file = fragment.copyToCache(uri);
    if (file != null) {
      V2NIMMessage message = V2NIMMessageCreator.createFileMessage(file.getPath(), file.getName());
      fragment.mainHandler.post(new DeferredMessageTask(fragment.viewModel, message, false, 1));
    }
  }

  @Nullable
  private File copyToCache(Uri uri) {
    // The name starts as the Uri's last path segment and is replaced by the provider's display
    // name when the query gives one; a failed query only logs.
    String name = uri.getLastPathSegment();
    try (Cursor cursor =
        requireContext().getContentResolver().query(uri, null, null, null, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        if (column >= 0 && cursor.getString(column) != null) {
          name = cursor.getString(column);
        }
      }
    } catch (RuntimeException e) {
      ALog.w(TAG, "no name for " + uri);
    }
    // getName strips any folder part, so "a/b/photo.jpg" becomes photo.jpg inside the cache
    // folder; a later copy with the same name overwrites it.
    File file = new File(requireContext().getCacheDir(), new File(name).getName());
    try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file)) {
      // Copies in 8 KB chunks until read returns -1 at the end of the stream.
      byte[] buffer = new byte[8192];
      for (int read; (read = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, read);
      }
      return file;
    } catch (Exception e) {
      ALog.e(TAG, "copy failed: " + uri, e);
      // This runs on the IO thread, so the toast is posted to the main thread; null tells the
      // caller to send nothing.
      mainHandlerToast();
      return null;
    }
  }

  private void mainHandlerToast() {
    mainHandler.post(() -> ToastX.showShortToast(R.string.chat_server_request_fail));
  }

  /**
   * The title bar's menu: the conversation's pins, its search, the user's collections, and a
   * team's settings (the team kit's route).
   */
  void showMoreMenu() {
    List<ActionItem> items =
        new ArrayList<>(
            Arrays.asList(
                new ActionItem(ACTION_PIN_LIST, 0, R.string.chat_pin_list_title),
                new ActionItem(ACTION_SEARCH, 0, R.string.message_search_title),
                new ActionItem(ACTION_COLLECTIONS, 0, R.string.chat_collection_title)));
    // The three common items are always listed; team setting is added only for a team
    // conversation.
    if (viewModel.isTeam()) {
      items.add(
          new ActionItem(
              ACTION_TEAM_SETTING, 0,
              com.netease.yunxin.kit.teamkit.ui.R.string.team_setting_title));
    }
    showMenu(
        items,
        action -> {
          if (ACTION_TEAM_SETTING.equals(action)) {
            // The team id handed to the route is the conversation's target id.
            XKitRouter.withKey(TeamUIService.PATH_TEAM_SETTING_PAGE)
                .withParam(
                    BaseTeamSettingActivity.KEY_TEAM_ID,
                    V2NIMConversationIdUtil.conversationTargetId(conversationId))
                .withContext(requireContext())
                .navigate();
          } else if (ACTION_PIN_LIST.equals(action)) {
            startActivity(ChatPinBaseActivity.intentOf(requireContext(), conversationId));
          } else if (ACTION_SEARCH.equals(action)) {
            startActivity(ChatSearchBaseActivity.intentOf(requireContext(), conversationId));
          } else {
            // Any other key, here only the collections item, opens the collections page.
            startActivity(CollectionBaseActivity.intentOf(requireContext()));
          }
        });
  }

  /**
   * A long-pressed message's actions: pin (or unpin), collect, forward, delete, and revoke for
   * the user's own messages.
   */
  void showMessageMenu(ChatMessageBean message) {
    // Captured now, so the pin item's label and its action both follow the state at the moment the
    // menu opened.
    boolean pinned = message.getMessageData().getPinOption() != null;
    List<ActionItem> items = new ArrayList<>();
    items.add(new ActionItem(ACTION_PIN, 0,
        pinned ? R.string.chat_message_action_pin_cancel : R.string.chat_message_action_pin));
    items.add(new ActionItem(ACTION_COLLECT, 0, R.string.chat_message_action_collection));
    items.add(new ActionItem(ACTION_FORWARD, 0, R.string.chat_message_action_transmit));
    items.add(new ActionItem(ACTION_DELETE, 0, R.string.chat_message_action_delete));
    // Revoke is offered only for the user's own messages; the readers page only for own messages
    // in a team.
    if (message.getMessageData().getMessage().isSelf()) {
      items.add(new ActionItem(ACTION_REVOKE, 0, R.string.chat_message_action_recall));
      if (viewModel.isTeam()) {
        items.add(new ActionItem(ACTION_READERS, 0, R.string.chat_read_status));
      }
    }
    showMenu(items, action -> onMessageAction(action, message, pinned));
  }

  private void onMessageAction(String action, ChatMessageBean message, boolean pinned) {
    // Revoke has no case of its own: it is the default, as the only key left.
    switch (action) {
      case ACTION_PIN:
        if (pinned) {
          // No success action here; only an error shows, through ActionCallback.
          viewModel.unpinMessage(message, new ActionCallback<>(null));
        } else {
          viewModel.pinMessage(message, new ActionCallback<>(null));
        }
        break;
      case ACTION_COLLECT:
        CollectionBaseActivity.addCollection(
            message.getMessageData().getMessage(),
            new ActionCallback<>(() -> ToastX.showShortToast(R.string.chat_message_collection_tip)));
        break;
      case ACTION_FORWARD:
        forwardMessage(message);
        break;
      case ACTION_DELETE:
        viewModel.deleteMessage(message);
        break;
      case ACTION_READERS:
        startActivity(ChatReaderBaseActivity.intentOf(requireContext(), message.getMessageData()));
        break;
      default:
        viewModel.revokeMessage(message);
    }
  }

  private void showMenu(List<ActionItem> items, ListAlertDialog.ItemClickListener listener) {
    ListAlertDialog dialog = new ListAlertDialog();
    // The dialog dismisses itself before the choice runs, so an action that opens a page leaves no
    // dialog behind.
    dialog.setTitleVisibility(View.GONE);
    dialog.setContent(items);
    dialog.setItemClickListener(
        action -> {
          dialog.dismiss();
          listener.onClick(action);
        });
    // Shown through the child fragment manager, so the dialog belongs to this fragment.
    dialog.show(getChildFragmentManager());
  }

  /** A call's outcome: success runs the given action (if any), an error shows its toast. */
  private class ActionCallback<T> implements FetchCallback<T> {
    @Nullable private final Runnable onSuccess;

    ActionCallback(@Nullable Runnable onSuccess) {
      this.onSuccess = onSuccess;
    }

    @Override
    public void onSuccess(T data) {
      if (onSuccess != null) {
        onSuccess.run();
      }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
      // The error's code and message are wrapped in a FetchResult and passed to showError through
      // onExtraFetchResult.
      onExtraFetchResult(ChatBaseFragment.this, new FetchResult<>(errorCode, errorMsg));
    }
  }


  /** Taps on messages: the app's listener first, else a text message opens full screen. */
  private class MessageClickListener implements IMessageItemClickListener {
    @Override
    public boolean onMessageClick(View view, int position, ChatMessageBean message) {
      // The app's listener gets the first chance; if it returns true, the default handling below
      // is skipped.
      if (ChatKitClient.getChatUIConfig() != null
          && ChatKitClient.getChatUIConfig().messageItemClickListener != null
          && ChatKitClient.getChatUIConfig()
              .messageItemClickListener
              .onMessageClick(view, position, message)) {
        return true;
      }
      V2NIMMessage clicked = message.getMessageData().getMessage();
      if (clicked.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT) {
        WatchTextMessageDialog.show(requireContext(), clicked.getText());
        return true;
      }
      if (clicked.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE) {
        startActivity(WatchImageActivity.intentOf(requireContext(), message.getMessageData()));
        return true;
      }
      if (clicked.getMessageType() == V2NIMMessageType.V2NIM_MESSAGE_TYPE_FILE) {
        openFile(clicked);
        return true;
      }
      // Other message types aren't handled here, so the caller gets false.
      return false;
    }

    /**
     * A file on the device opens at once; else the tap downloads it into the cache, where the
     * attachment's path then points, and it opens when the download completes.
     */
    private void openFile(V2NIMMessage message) {
      V2NIMMessageFileAttachment file = (V2NIMMessageFileAttachment) message.getAttachment();
      // A set path whose file is gone counts as not downloaded.
      if (file.getPath() != null && new File(file.getPath()).exists()) {
        ChatUtils.openFileWithApp(requireContext(), message);
        return;
      }
      String clientId = message.getMessageClientId();
      // The path is set before the download starts: client id c1 and name report.pdf give
      // c1_report.pdf in the cache folder; a null name yields c1_null.
      file.setPath(new File(requireContext().getCacheDir(), clientId + "_" + new File(String.valueOf(file.getName())).getName()).getPath());
      PendingOpenFileManager.addPendingOpen(clientId, file.getPath(), requireContext(), message);
      ScheduledFileOpenManager.directDownloadAttachment(clientId, message, file.getPath());
    }

    /** A long press on a bubble's text opens the message's actions. */
    @Override
    public boolean onTextSelected(
        View view, int position, ChatMessageBean message, String text, boolean action) {
      // Only the action case opens the menu, and the same flag is returned as whether the event
      // was handled.
      if (action) {
        showMessageMenu(message);
      }
      return action;
    }
  }
}
