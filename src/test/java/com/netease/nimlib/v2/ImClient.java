package com.netease.nimlib.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.v2.message.MessageServiceImpl;
import com.netease.nimlib.v2.user.UserServiceImpl;

import java.lang.reflect.Proxy;

import imserver.IMServer;

/**
 * Test helper: accounts on the in-process server, login through the SDK the app initialised,
 * and the outcome of one SDK call once the main looper ran.
 */
public final class ImClient {
    private ImClient() {
    }

    /**
     * A fresh server with these accounts (token "t-" + account, name = account upper-cased), and
     * the SDK's own message and user services in place of any test double another test left.
     */
    public static void accounts(String... accounts) throws Exception {
        if (Proxy.isProxyClass(NIMClient.getService(V2NIMMessageService.class).getClass())) {
            NIMClient.registerService(V2NIMMessageService.class, new MessageServiceImpl());
        }
        if (Proxy.isProxyClass(NIMClient.getService(V2NIMUserService.class).getClass())) {
            UserServiceImpl users = new UserServiceImpl();
            NIMClient.registerService(V2NIMUserService.class, users);
            NIMClient.registerService(UserService.class, users);
        }
        logout();
        IMServer.get().reset();
        for (String account : accounts) {
            IMServer.get().createAccount(account, "t-" + account, account.toUpperCase());
        }
    }

    /** Logs the SDK's account out, so that no test leaves it logged in for the next. */
    public static void logout() {
        V2NIMLoginService login = NIMClient.getService(V2NIMLoginService.class);
        if (login.getLoginUser() != null) {
            login.logout(null, null);
            idle();
        }
    }

    public static void login(String account) {
        Result<Void> r = new Result<>();
        NIMClient.getService(V2NIMLoginService.class).login(account, "t-" + account, r, r);
        r.get();
    }

    /** Runs what the SDK posted to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Both callbacks of a call; get() or error() checks which one ran. */
    public static final class Result<T> implements V2NIMSuccessCallback<T>, V2NIMFailureCallback {
        private boolean done;
        private T value;
        private V2NIMError error;

        @Override
        public void onSuccess(T result) {
            done = true;
            value = result;
        }

        @Override
        public void onFailure(V2NIMError e) {
            done = true;
            error = e;
        }

        public T get() {
            idle();
            assertNull(error == null ? null : error.toString(), error);
            assertEquals(true, done);
            return value;
        }

        /** 0 when the call succeeded, else its error code. */
        public int code() {
            idle();
            assertEquals(true, done);
            return error == null ? 0 : error.getCode();
        }

        public int error() {
            idle();
            assertNotNull("expected a failure", error);
            return error.getCode();
        }
    }
}
