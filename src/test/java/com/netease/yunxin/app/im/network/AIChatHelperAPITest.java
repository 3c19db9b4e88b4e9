/*
 * Checks the Retrofit interface AIChatHelperAPI against a JDK HttpServer on a free loopback port.
 * The handler echoes the request method, the X-Id header and the body back inside a JSON answer.
 * The assertions therefore show what the call sent and how Gson maps the answer, including
 * style_name onto styleName.
 */
package com.netease.yunxin.app.im.network;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class AIChatHelperAPITest {

  /** The call posts the caller's headers and body to the base URL and reads the JSON names. */
  @Test
  public void requestPostsToBaseUrlAndParsesAnswer() throws Exception {
    // Port 0 lets the system pick a free port. A backlog of 0 uses the system default.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext(
        "/ai/helper/",
        exchange -> {
          String question =
              new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
          // For example, a body of "hi" with header X-Id r1 gives msg "POST", requestId "r1" and
          // answer "re hi".
          String body =
              "{\"code\":0,\"msg\":\"" + exchange.getRequestMethod() + "\",\"requestId\":\""
                  + exchange.getRequestHeaders().getFirst("X-Id")
                  + "\",\"data\":{\"items\":[{\"answer\":\"re " + question
                  + "\",\"style\":\"warm\",\"style_name\":\"Warm\"}]}}";
          byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
          // The length is given in bytes, not characters, so it matches what is written below.
          exchange.sendResponseHeaders(200, bytes.length);
          try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
          }
        });
    server.start();
    try {
      // Retrofit requires the base URL to end with "/". This path matches the context the server
      // registered.
      AIChatHelperAPI api =
          new Retrofit.Builder()
              .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/ai/helper/")
              .addConverterFactory(GsonConverterFactory.create())
              .build()
              .create(AIChatHelperAPI.class);
      Response<IMKItNetworkResponse<AIHelperAnswer>> response =
          api.requestAIChatHelper(
                  Collections.singletonMap("X-Id", "r1"),
                  RequestBody.create("hi", MediaType.get("text/plain")))
              .execute();
      IMKItNetworkResponse<AIHelperAnswer> result = response.body();
      assertEquals("POST", result.msg);
      assertEquals("r1", result.requestId);
      AIHelperAnswerItem item = result.data.items.get(0);
      assertEquals("re hi", item.answer);
      assertEquals("warm", item.style);
      assertEquals("Warm", item.styleName);
    } finally {
      // stop(0) closes the server at once without waiting for open exchanges.
      server.stop(0);
    }
  }
}
