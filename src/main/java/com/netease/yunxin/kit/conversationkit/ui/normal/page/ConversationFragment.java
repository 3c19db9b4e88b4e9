package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIConfig;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIService;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationFragmentBinding;
import com.netease.yunxin.kit.conversationkit.ui.normal.ViewHolderFactory;
import com.netease.yunxin.kit.conversationkit.ui.page.ConversationBaseFragment;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

/**
 * The normal-style conversation tab, the main screen's first page. The title bar's folder icon
 * opens the conversation groups, its add icon the add menu.
 */
public class ConversationFragment extends ConversationBaseFragment {

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    ConversationFragmentBinding binding =
        ConversationFragmentBinding.inflate(inflater, container, false);
    binding.titleBar.setTitle(getString(R.string.conversation_title));
    ImageView folder =
        binding.titleBar.findViewById(com.netease.yunxin.kit.common.ui.R.id.title_bar_head_img);
    folder.setImageResource(R.drawable.ic_conversation_group_folder);
    binding.titleBar.setLeftImageClick(
        new ClickDispatcher(1, ConversationKitClient.getConversationUIConfig()));
    ImageView add =
        binding.titleBar.findViewById(com.netease.yunxin.kit.common.ui.R.id.title_bar_more_img);
    add.setImageResource(R.drawable.ic_create_group_add);
    add.setOnClickListener(this::showAddMenu);
    binding.conversationView.setViewHolderFactory(new ViewHolderFactory());
    conversationView = binding.conversationView;
    emptyView = binding.emptyLayout;
    errorView = binding.errorTv;
    groupTabContainer = binding.groupTabContainer;
    groupTabBar = binding.groupTabScrollView;
    return binding.getRoot();
  }

  /** The title bar's folder icon: the conversation group list opens. */
  static void onConfigViewClick(@Nullable ConversationUIConfig config, View view) {
    XKitRouter.withKey(ConversationUIService.PATH_CONVERSATION_GROUP_LIST)
        .withContext(view.getContext())
        .navigate();
  }
}
