package com.netease.yunxin.kit.corekit.im2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import imserver.IMServer;

/**
 * The accounts alice and carol on a fresh IM server stand-in, and alice logged in through the kit
 * client as the login screen does; the SDK answers on the main looper.
 */
public final class ImSession {

  private ImSession() {}

  public static void loginAlice() throws Exception {
    logout();
    IMServer.get().reset();
    IMServer.get().createAccount("alice", "alice-token", "Alice");
    IMServer.get().createAccount("carol", "carol-token", "Carol");
    RecordingCallback<Void> login = new RecordingCallback<>();
    IMKitClient.login("alice", "alice-token", null, login);
    idle();
    if (!login.heard.equals(java.util.Collections.singletonList("success:null"))) {
      throw new AssertionError("login: " + login.heard);
    }
  }

  public static void logout() {
    V2NIMLoginService login = NIMClient.getService(V2NIMLoginService.class);
    if (login.getLoginUser() != null) {
      login.logout(null, null);
      idle();
    }
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
