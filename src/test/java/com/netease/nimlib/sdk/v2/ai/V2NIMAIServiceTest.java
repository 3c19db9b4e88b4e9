/*
 * Checks proxied AI model calls through V2NIMAIService. setUp rebuilds the server with alice, adds
 * an AI account "helper" backed by "tiny-model", and logs alice in; call builds the base params
 * that each test then changes. The answer arrives through a listener registered on the service,
 * while the success callback only confirms the call. Rejected params and unknown accounts come
 * back through the failure callback.
 */
package com.netease.nimlib.sdk.v2.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.ai.enums.V2NIMAIModelRoleType;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallContent;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallMessage;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMProxyAIModelCallParams;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.v2.ImClient;
import com.netease.nimlib.v2.ImClient.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import imserver.IMServer;

@RunWith(RobolectricTestRunner.class)
public class V2NIMAIServiceTest {
    private final V2NIMAIService ai = NIMClient.getService(V2NIMAIService.class);

    @Before
    public void setUp() throws Exception {
        ImClient.accounts("alice");
        IMServer.get().createAIUser("helper", "Helper", "tiny-model");
        ImClient.login("alice");
    }

    /**
     * Returns the builder unbuilt, so a test can change one field and then build.
     */
    private V2NIMProxyAIModelCallParams.Builder call(String accountId) {
        return new V2NIMProxyAIModelCallParams.Builder().accountId(accountId).requestId("r1")
                .content(new V2NIMAIModelCallContent("hello", 0));
    }

    /** Params from the builder go to the AI account; its answer reaches the listener. */
    @Test
    public void proxiedCallIsAnsweredThroughTheListener() {
        List<V2NIMAIModelCallResult> answers = new ArrayList<>();
        // Results go to this listener, not to the Void success callback.
        ai.addAIListener(answers::add);
        V2NIMProxyAIModelCallParams params = call("helper").messages(Collections.singletonList(
                new V2NIMAIModelCallMessage(V2NIMAIModelRoleType.V2NIM_AI_MODEL_ROLE_TYPE_USER, "earlier", 0))).build();
        Result<Void> r = new Result<>();
        ai.proxyAIModelCall(params, r, r);
        // get runs the main looper and asserts success, so the listener has been called by the
        // next line.
        r.get();

        assertEquals("r1", answers.get(0).getRequestId());
        assertEquals("helper", answers.get(0).getAccountId());
        // The answer counts the one context message and ends with the content text.
        assertTrue(answers.get(0).getContent().getMsg().endsWith("(1 context messages): hello"));
    }

    @Test
    public void invalidParamsAndUnknownAccountsFail() {
        int invalid = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode();
        Result<Void> badJson = new Result<>();
        // "{oops" is not JSON, so the prompt variables are rejected.
        ai.proxyAIModelCall(call("helper").promptVariables("{oops").build(), badJson, badJson);
        assertEquals(invalid, badJson.error());
        Result<Void> noRequestId = new Result<>();
        ai.proxyAIModelCall(call("helper").requestId("").build(), noRequestId, noRequestId);
        assertEquals(invalid, noRequestId.error());
        Result<Void> emptyMessage = new Result<>();
        // A message made with no role or text is rejected as invalid.
        ai.proxyAIModelCall(call("helper").messages(Collections.singletonList(new V2NIMAIModelCallMessage())).build(),
                emptyMessage, emptyMessage);
        assertEquals(invalid, emptyMessage.error());
        Result<Void> unknown = new Result<>();
        ai.proxyAIModelCall(call("nobody").build(), unknown, unknown);
        // Valid params for an account the server doesn't know fail with 404.
        assertEquals(404, unknown.error());
    }
}
