/*
 * Checks the kit client that the test Application initialises, and login through it against the
 * local IM server. Logging out after each test keeps SDK login state from leaking between tests.
 */
package com.netease.yunxin.kit.corekit.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The kit client that the Application initialises, and its login. */
@RunWith(RobolectricTestRunner.class)
public class IMKitClientTest {

  @After
  public void logout() {
    ImSession.logout();
  }

  @Test
  public void applicationInitThenLoginSignsTheAccountIn() throws Exception {
    // The test never calls init itself, so the context and the cloud-conversation flag must
    // already have been set by the Application.
    assertSame(RuntimeEnvironment.getApplication(), IMKitClient.getApplicationContext());
    assertTrue(IMKitClient.enableV2CloudConversation());
    ImSession.loginAlice();
    assertEquals("alice", NIMClient.getService(V2NIMLoginService.class).getLoginUser());
  }

  @Test
  public void wrongTokenGivesTheSdkErrorAndNobodyIsLoggedIn() throws Exception {
    // Logging in and then out leaves a reset server with alice's account but nobody signed in.
    ImSession.loginAlice();
    ImSession.logout();
    RecordingCallback<Void> callback = new RecordingCallback<>();
    // The right account with the wrong token.
    IMKitClient.login("alice", "stolen", null, callback);
    // The SDK answers on the main looper, so the callback hears nothing until the looper runs.
    ImSession.idle();
    assertEquals(Collections.singletonList("error:302:incorrect account or token"), callback.heard);
    // A failed login leaves no login user.
    assertNull(NIMClient.getService(V2NIMLoginService.class).getLoginUser());
  }
}
