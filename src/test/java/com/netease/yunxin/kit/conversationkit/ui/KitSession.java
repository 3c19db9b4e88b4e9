package com.netease.yunxin.kit.conversationkit.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.yunxin.app.im.LoginSteps;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import imserver.IMServer;

/**
 * Test helper: alice logged in through the kit client on a fresh IM server stand-in, with P2P
 * conversations to the other accounts; answers of kit calls once the main looper ran.
 */
public final class KitSession {
  private KitSession() {}

  public static void loginAlice(String... peers) throws Exception {
    logout();
    IMServer.get().reset();
    IMServer.get().createAccount("alice", "t-alice", "Alice");
    for (String peer : peers) {
      IMServer.get().createAccount(peer, "t-" + peer, peer.toUpperCase());
    }
    LoginSteps.useLoopbackBackEnd();
    Answer<Void> answer = new Answer<>();
    IMKitClient.login("alice", "t-alice", null, answer);
    answer.get();
    for (String peer : peers) {
      IMServer.get().createConversation("alice", p2p(peer));
    }
  }

  /** Leaves no account logged in for the tests that run next in this JVM. */
  public static void logout() {
    V2NIMLoginService login = NIMClient.getService(V2NIMLoginService.class);
    if (login.getLoginUser() != null) {
      login.logout(null, null);
      idle();
    }
  }

  public static String p2p(String account) {
    return V2NIMConversationIdUtil.p2pConversationId(account);
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Both outcomes of a kit call; get() expects success, code() a failure. */
  public static final class Answer<T> implements FetchCallback<T> {
    public boolean done;
    public T value;
    public int code;

    @Override
    public void onSuccess(T data) {
      done = true;
      value = data;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
      done = true;
      code = errorCode;
    }

    public T get() {
      idle();
      assertTrue("no success, code " + code, done && code == 0);
      return value;
    }

    public int code() {
      idle();
      assertTrue("no failure", done && code != 0);
      return code;
    }
  }
}
