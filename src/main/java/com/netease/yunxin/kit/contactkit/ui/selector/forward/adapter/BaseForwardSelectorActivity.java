/*
 * Collects forward targets in a fixed order. loadTargets fetches the friend list, then their
 * profiles, and adds a p2p conversation for each friend. Every path (success, no friends, or
 * error) goes on to loadTeams, which adds a team conversation per joined team and calls
 * showTargets with the unfiltered list. targets is only ever appended to, so filter searches
 * friends first and then teams. The subclass toggles conversation ids in selected, and
 * finishSelection returns them under KEY_SELECTED.
 */
package com.netease.yunxin.kit.contactkit.ui.selector.forward.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen that picks where a message is forwarded: my friends and my teams under a search box;
 * the picked conversations' ids go back to the caller under "forward_conversations".
 */
public abstract class BaseForwardSelectorActivity extends BaseActivity {

  public static final String KEY_SELECTED = "forward_conversations";

  /** A friend or a team that a message can go to. */
  public static final class Target {
    /**
     * Built with V2NIMConversationIdUtil; this is the id the caller gets back in selected.
     */
    public final String conversationId;
    /**
     * For a friend, this is the profile name, or the account id when the name is empty; for a
     * team, it is the team name as given.
     */
    public final String name;

    Target(String conversationId, String name) {
      this.conversationId = conversationId;
      this.name = name;
    }
  }

  /**
   * Filled by the loading chain and not cleared in the code shown; friends always come before
   * teams.
   */
  protected final List<Target> targets = new ArrayList<>();
  /**
   * Holds conversation ids rather than Target objects, so the result is a plain string list.
   */
  protected final ArrayList<String> selected = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(initViewAndGetRootView(savedInstanceState));
    loadTargets();
  }

  protected abstract View initViewAndGetRootView(@Nullable Bundle savedInstanceState);

  /** Shows the targets, once loaded or filtered. */
  protected abstract void showTargets(List<Target> shown);

  private void loadTargets() {
    NIMClient.getService(V2NIMFriendService.class)
        .getFriendList(
            friends -> {
              List<String> accounts = new ArrayList<>();
              for (V2NIMFriend friend : friends) {
                accounts.add(friend.getAccountId());
              }
              // With no friends, getUserList is skipped and the teams still load.
              if (accounts.isEmpty()) {
                loadTeams();
                return;
              }
              NIMClient.getService(V2NIMUserService.class)
                  .getUserList(
                      accounts,
                      users -> {
                        for (V2NIMUser user : users) {
                          String name =
                              TextUtils.isEmpty(user.getName())
                                  ? user.getAccountId()
                                  : user.getName();
                          targets.add(
                              new Target(
                                  V2NIMConversationIdUtil.p2pConversationId(user.getAccountId()),
                                  name));
                        }
                        loadTeams();
                      },
                      error -> loadTeams());
            },
            error -> loadTeams());
  }

  private void loadTeams() {
    NIMClient.getService(V2NIMTeamService.class)
        .getJoinedTeamList(
            null,
            teams -> {
              for (V2NIMTeam team : teams) {
                targets.add(
                    new Target(
                        V2NIMConversationIdUtil.teamConversationId(team.getTeamId()),
                        team.getName()));
              }
              // Empty text keeps every target, since String.contains("") is true.
              showTargets(filter(""));
            },
            error -> showTargets(filter("")));
  }

  /** The targets whose name holds the text. */
  protected List<Target> filter(String text) {
    List<Target> shown = new ArrayList<>();
    for (Target target : targets) {
      // A case-sensitive substring match on the name only: "Dev" matches "Dev team" but not "dev".
      if (target.name.contains(text)) {
        shown.add(target);
      }
    }
    return shown;
  }

  protected void toggle(Target target) {
    // remove reports whether the id was present, so one call both drops a picked target and
    // decides whether to add it. No limit applies.
    if (!selected.remove(target.conversationId)) {
      selected.add(target.conversationId);
    }
  }

  /** Hands the picked conversations back to the caller. */
  protected void finishSelection() {
    setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED, selected));
    finish();
  }

  /** A touch on a list closes the search box's keyboard and leaves the touch to the list. */
  public static boolean onListTouch(
      BaseForwardSelectorActivity activity, View view, MotionEvent event) {
    // Acting only on ACTION_DOWN hides the keyboard once per gesture.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      InputMethodManager input =
          (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      input.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    // Returning false leaves the event unconsumed, so the list still scrolls and takes clicks.
    return false;
  }
}
