package com.netease.yunxin.kit.chatkit.manager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIService;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIUser;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The AI accounts of the app, from the IM SDK's AI service. The list is asked for once, on the
 * first question, and again after a failed request; until it arrives no account counts as AI.
 */
public final class AIUserManager {

  private static final Set<String> aiAccounts = new CopyOnWriteArraySet<>();
  private static volatile boolean requested;

  private AIUserManager() {}

  public static boolean isAIUser(String accountId) {
    if (!requested) {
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
