package com.netease.nimlib.v2.link;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.SdkState;
import com.netease.nimlib.CurrentAccount;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.option.V2NIMConversationOption;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.ReceiptTimeCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import imserver.IMServer;
import imserver.ServerException;

/**
 * The SDK's link to the IM server named by {@code SDKOptions.serverConfig}: runs requests for the
 * logged-in account, hands their answers and the server's events to the main thread.
 */
public final class ServerLink implements IMServer.Client {
    /** Code of a request made with no server reachable. */
    public static final int CODE_NO_SERVER = 415;

    private static final ServerLink instance = new ServerLink();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final Map<String, List<Consumer<Object>>> handlers = new ConcurrentHashMap<>();

    /** A request to the server on behalf of an account. */
    public interface Call<T> {
        T run(IMServer server, String account) throws ServerException;
    }

    private ServerLink() {
    }

    public static ServerLink get() {
        return instance;
    }

    /**
     * The server of {@code serverConfig.defaultLink}: the in-process server for
     * {@link ServerAddresses#LOOPBACK}, none otherwise.
     */
    public static IMServer server() {
        ServerAddresses addresses = SdkState.getOptions().serverConfig;
        return addresses != null && ServerAddresses.LOOPBACK.equals(addresses.defaultLink)
                ? IMServer.get() : null;
    }

    /**
     * The teams of this type among these ids that the logged-in account has joined, as the server
     * syncs them; none with nobody logged in or no server.
     */
    public static List<V2NIMTeam> joinedTeams(V2NIMTeamType type, Collection<?> teamIds) {
        List<V2NIMTeam> teams = new ArrayList<>();
        IMServer server = server();
        String me = CurrentAccount.getAccount();
        if (server != null && me != null) {
            for (V2NIMTeam team : server.getJoinedTeams(me)) {
                if (team.getTeamType() == type && teamIds.contains(team.getTeamId())) {
                    teams.add(team);
                }
            }
        }
        return teams;
    }

    /**
     * Takes the times up to which the peers of this account's P2P conversations read its
     * messages, as the server holds them, into {@link ReceiptTimeCache}: receipts sent while the
     * account was logged out.
     */
    public static void syncP2PReceipts(IMServer server, String account) throws ServerException {
        V2NIMConversationOption p2p = new V2NIMConversationOption(
                Collections.singletonList(V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P), false, null);
        for (V2NIMConversation c : server.getConversations(account, 0, Integer.MAX_VALUE, p2p).getConversationList()) {
            ReceiptTimeCache.getInstance().onReceiptReceived(V2NIMConversationIdUtil.conversationTargetId(
                    c.getConversationId()), server.getP2PReceipt(account, c.getConversationId()).getTimestamp());
        }
    }

    /**
     * Runs a request for the logged-in account and posts its answer, or the error, to the main
     * thread. With nobody logged in or no server the request is not made.
     */
    public static <T> void call(V2NIMSuccessCallback<T> success, V2NIMFailureCallback failure, Call<T> call) {
        String account = CurrentAccount.getAccount();
        IMServer server = server();
        if (account == null) {
            fail(failure, V2NIMErrorCode.V2NIM_ERROR_CODE_NOT_LOGGED_IN.getCode(), "not logged in");
        } else if (server == null) {
            fail(failure, CODE_NO_SERVER, "no server reachable");
        } else {
            try {
                T result = call.run(server, account);
                main.post(() -> {
                    if (success != null) {
                        success.onSuccess(result);
                    }
                });
            } catch (ServerException e) {
                fail(failure, e.code, e.getMessage());
            }
        }
    }

    /** Posts an error to the failure callback on the main thread. */
    public static void fail(V2NIMFailureCallback failure, int code, String desc) {
        main.post(() -> {
            if (failure != null) {
                failure.onFailure(new V2NIMError(code, desc));
            }
        });
    }

    /** Posts a piece of work to the main thread. */
    public static void post(Runnable runnable) {
        main.post(runnable);
    }

    /** Adds a handler of one type of server event; handlers run on the main thread. */
    public void on(String type, Consumer<Object> handler) {
        handlers.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(handler);
    }

    @Override
    public void onEvent(String type, Object data) {
        List<Consumer<Object>> list = handlers.get(type);
        if (list != null) {
            main.post(() -> {
                for (Consumer<Object> handler : list) {
                    handler.accept(data);
                }
            });
        }
    }
}
