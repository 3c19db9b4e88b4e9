package com.netease.yunxin.kit.chatkit.manager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIService;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIUser;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The AI accounts of the app, from the IM SDK's AI service. The list is asked for on the first
 * question after each login or logout, and again after a failed request; until it arrives no
 * account counts as AI.
 */
public final class AIUserManager {

  private static final Set<String> aiAccounts = new CopyOnWriteArraySet<>();
  private static volatile boolean requested;

  static {
    NIMClient.getService(V2NIMLoginService.class)
        .addLoginListener(
            new V2NIMLoginListener() {
              @Override
              public void onLoginStatus(
                  com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus status) {
                requested = false;
                aiAccounts.clear();
              }
            });
  }

  private AIUserManager() {}

  public static boolean isAIUser(String accountId) {
    if (!requested && NIMClient.getService(V2NIMLoginService.class).getLoginUser() != null) {
      requested = true;
      NIMClient.getService(V2NIMAIService.class)
          .getAIUserList(AIUserManager::keep, error -> requested = false);
    }
    return accountId != null && aiAccounts.contains(accountId);
  }

  private static void keep(List<V2NIMAIUser> users) {
    aiAccounts.clear();
    for (V2NIMAIUser user : users) {
      aiAccounts.add(user.getAccountId());
    }
  }
}
