/*
 * Hosts the chat fragment for a conversation chosen by the launching intent. onCreate builds a
 * bare container, turns the team or account extra into a conversation ID, and adds one
 * ChatBaseFragment with that ID and a title; getChatFragment finds it again in the container.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.page.fragment.ChatBaseFragment;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;

/**
 * The chat screen that the chat routes open: a P2P chat with the account in
 * {@link ChatKitClient#KEY_ACCOUNT}, or a team chat with the team in {@link ChatKitClient#KEY_TEAM}.
 */
public class ChatActivity extends BaseActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout container = new FrameLayout(this);
    container.setId(R.id.chat_view_body);
    setContentView(container);
    String team = getIntent().getStringExtra(ChatKitClient.KEY_TEAM);
    String account = getIntent().getStringExtra(ChatKitClient.KEY_ACCOUNT);
    // The team extra wins when both are present.
    String conversationId =
        team != null
            ? V2NIMConversationIdUtil.teamConversationId(team)
            : V2NIMConversationIdUtil.p2pConversationId(account);
    // After recreation the fragment manager restores the fragment itself, so adding it again would
    // stack a second one.
    if (savedInstanceState == null) {
      ChatBaseFragment fragment = new ChatBaseFragment();
      Bundle args = new Bundle();
      args.putString(ChatBaseFragment.KEY_CONVERSATION_ID, conversationId);
      // The title is the raw team or account ID.
      args.putString(ChatBaseFragment.KEY_TITLE, team != null ? team : account);
      fragment.setArguments(args);
      // commitNow attaches the fragment before onCreate returns, so getChatFragment can find it
      // right away.
      getSupportFragmentManager().beginTransaction().add(R.id.chat_view_body, fragment).commitNow();
    }
  }

  public ChatBaseFragment getChatFragment() {
    return (ChatBaseFragment) getSupportFragmentManager().findFragmentById(R.id.chat_view_body);
  }
}
