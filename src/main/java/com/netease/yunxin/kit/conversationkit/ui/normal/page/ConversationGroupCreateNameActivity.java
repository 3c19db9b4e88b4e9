/*
 * Names a new conversation group or renames an existing one. An "edit_conversation_group_id" extra
 * selects rename mode, which prefills the current name; saving then updates the group and returns
 * RESULT_OK. In create mode with a "new_conversation_group_conversation_id" extra, saving creates
 * the group holding just that conversation and finishes. Without that extra, saving opens
 * ConversationGroupPickSessionsActivity with the name, and this screen finishes with RESULT_OK
 * once that one does. Every save first requires a non-blank name and a network connection.
 */
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupResult;
import com.netease.yunxin.kit.chatkit.utils.ErrorUtils;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.utils.NetworkUtils;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.common.ConversationGroupHelper;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.util.Collections;

public class ConversationGroupCreateNameActivity extends AppCompatActivity {
  @Nullable private String conversationIdToAdd;
  @Nullable private String editGroupId;
  @Nullable private String editGroupName;
  /**
   * Set once in onCreate: true exactly when editGroupId is non-empty.
   */
  private boolean isEditMode = false;

  /**
   * Registered in a field initializer because an Activity must register result callbacks before it
   * is started.
   */
  private final ActivityResultLauncher<Intent> pickSessionsLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(), this::onPickResult);

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.conversation_group_create_name_activity);

    conversationIdToAdd = getIntent().getStringExtra("new_conversation_group_conversation_id");
    editGroupId = getIntent().getStringExtra("edit_conversation_group_id");
    editGroupName = getIntent().getStringExtra("edit_conversation_group_name");
    isEditMode = !TextUtils.isEmpty(editGroupId);

    // This local EditText shadows the editGroupName field, so this.editGroupName below is the name
    // extra and not the view.
    EditText editGroupName = findViewById(R.id.editGroupName);
    BackTitleBar backTitleBar = findViewById(R.id.titleBar);
    if (isEditMode) {
      backTitleBar.setTitle(R.string.conversation_group_rename_title);
      editGroupName.setText(this.editGroupName);
      // Places the cursor after the prefilled name; a null name puts it at 0.
      editGroupName.setSelection(this.editGroupName != null ? this.editGroupName.length() : 0);
    } else {
      backTitleBar.setTitle(R.string.conversation_group_create_new);
    }
    backTitleBar.setOnBackIconClickListener(this::onBackClick);
    backTitleBar.setRightImageViewVisible(View.GONE);
    backTitleBar.setActionText(R.string.conversation_group_save);
    backTitleBar.setActionTextColor(
        ContextCompat.getColor(this, com.netease.yunxin.kit.common.ui.R.color.color_007aff));
    // The EditText itself is passed so the text is read at click time, not when the listener is
    // set.
    backTitleBar.setActionListener(
        v -> ConversationGroupCreateNameActivity.this.onSaveClick(editGroupName));

    // Only create mode focuses the empty field; rename mode keeps the prefilled text unfocused.
    if (!isEditMode) {
      editGroupName.requestFocus();
    }
  }

  private void onPickResult(ActivityResult result) {
    // Any other result, such as the user backing out of the picker, leaves this screen open to
    // edit the name or pick again.
    if (result.getResultCode() == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  private void onBackClick(View v) {
    finish();
  }

  static void onViewClick(ConversationGroupCreateNameActivity activity, View view) {
    activity.onBackClick(view);
  }

  private void onSaveClick(EditText editGroupName) {
    // Trimmed first, so a whitespace-only entry such as "   " becomes empty and is rejected.
    String name = editGroupName.getText().toString().trim();
    if (TextUtils.isEmpty(name)) {
      ToastX.showShortToast(R.string.conversation_group_name_empty);
      return;
    }

    if (!NetworkUtils.isConnected()) {
      ToastX.showShortToast(R.string.conversation_network_error_tip);
      return;
    }

    // Edit mode wins even if a conversation id extra was also supplied.
    if (isEditMode) {
      updateGroupName(name);
    } else if (!TextUtils.isEmpty(conversationIdToAdd)) {
      ConversationGroupHelper.getInstance()
          .createConversationGroup(
              name,
              "",
              Collections.singletonList(conversationIdToAdd),
              new FetchCallback<V2NIMConversationGroupResult>() {
                @Override
                public void onError(int errorCode, @Nullable String errorMsg) {
                  // On error the screen stays open with the name still entered, so save can be
                  // retried.
                  ErrorUtils.showErrorCodeToast(
                      ConversationGroupCreateNameActivity.this, errorCode);
                }

                @Override
                public void onSuccess(@Nullable V2NIMConversationGroupResult param) {
                  ToastX.showShortToast(R.string.conversation_group_create_success);
                  // Finishes without calling setResult, so a caller waiting for a result gets the
                  // default RESULT_CANCELED.
                  ConversationGroupCreateNameActivity.this.finish();
                }
              });
    } else {
      Intent intent = new Intent(ConversationGroupCreateNameActivity.this, ConversationGroupPickSessionsActivity.class);
      // Creation is left to the pick screen; only the trimmed name is handed over.
      intent.putExtra("new_conversation_group_name", name);
      pickSessionsLauncher.launch(intent);
    }
  }

  private void updateGroupName(String name) {
    ConversationGroupHelper.getInstance()
        .updateConversationGroup(
            editGroupId,
            name,
            null,
            new FetchCallback<Void>() {
              @Override
              public void onError(int errorCode, @Nullable String errorMsg) {
                // A failed rename leaves the screen open and sets no result.
                ErrorUtils.showErrorCodeToast(ConversationGroupCreateNameActivity.this, errorCode);
              }

              @Override
              public void onSuccess(@Nullable Void param) {
                ToastX.showShortToast(R.string.conversation_group_rename_success);
                // RESULT_OK tells the launching screen that the rename succeeded.
                setResult(Activity.RESULT_OK);
                finish();
              }
            });
  }
}
