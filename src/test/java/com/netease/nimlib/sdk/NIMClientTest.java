/*
 * Checks NIMClient's login and user services against the in-process server that ImClient.accounts
 * rebuilds before each test, holding alice and bob with nobody logged in. Successful calls are
 * checked after Result runs the main looper. Failures are checked by their error codes, and each
 * failed login leaves no login user. One test re-initialises the SDK with default options, which
 * removes the server that the application's options named.
 */
package com.netease.nimlib.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.v2.ImClient;
import com.netease.nimlib.v2.ImClient.Result;
import com.netease.nimlib.v2.link.ServerLink;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NIMClientTest {
    private final V2NIMLoginService login = NIMClient.getService(V2NIMLoginService.class);

    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice", "bob");
    }

    /** The Application's options reach the SDK; login goes to the server they name. */
    @Test
    public void appInitLetsAnAccountLogInOnTheLoopbackServer() {
        // The directory exists without this test calling init, so the SDK was initialised at
        // application startup.
        assertTrue(new File(NIMClient.getSdkStorageDirPath()).isDirectory());

        ImClient.login("alice");

        assertEquals("alice", login.getLoginUser());
        assertEquals(V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED, login.getLoginStatus());
        Result<List<V2NIMUser>> users = new Result<>();
        NIMClient.getService(V2NIMUserService.class).getUserList(Collections.singletonList("bob"), users, users);
        // The server stores each account's name upper-cased, hence "BOB".
        assertEquals("BOB", users.get().get(0).getName());
    }

    @Test
    public void loginFailsOnWrongTokenMissingFieldsOrNoServer() {
        Result<Void> wrongToken = new Result<>();
        // bob's token used for alice fails with code 302.
        login.login("alice", "t-bob", wrongToken, wrongToken);
        assertEquals(302, wrongToken.error());

        Result<Void> empty = new Result<>();
        login.login("alice", "", empty, empty);
        assertEquals(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), empty.error());
        assertNull(login.getLoginUser());

        // Default options name no server, so the next login fails before reaching one.
        NIMClient.init(RuntimeEnvironment.getApplication(), SDKOptions.DEFAULT);
        Result<Void> noServer = new Result<>();
        login.login("alice", "t-alice", noServer, noServer);
        assertEquals(ServerLink.CODE_NO_SERVER, noServer.error());
        assertNull(login.getLoginUser());
    }

    @Test
    public void callsFailWhenNotLoggedInOrLoggedInTwice() {
        Result<List<String>> blocked = new Result<>();
        // setUp logged out, so this call runs with no login.
        NIMClient.getService(V2NIMUserService.class).getBlockList(blocked, blocked);
        assertEquals(V2NIMErrorCode.V2NIM_ERROR_CODE_NOT_LOGGED_IN.getCode(), blocked.error());

        ImClient.login("alice");
        Result<Void> again = new Result<>();
        // A second login while one is active is refused, and the first account stays logged in.
        login.login("bob", "t-bob", again, again);
        assertEquals(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE.getCode(), again.error());
        assertEquals("alice", login.getLoginUser());
    }
}
