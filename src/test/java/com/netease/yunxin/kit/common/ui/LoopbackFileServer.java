/*
 * Wraps the JDK HttpServer on a free loopback port. put stores bytes under an exact request path
 * in a concurrent map and returns its URL. One handler answers every request with those bytes, or
 * with 404 when the path was never put. close stops the server without waiting for open exchanges.
 */
package com.netease.yunxin.kit.common.ui;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Serves fixed bodies by path on a loopback port, 404 for the rest; for the kits' tests. */
public final class LoopbackFileServer implements AutoCloseable {
  private final HttpServer server;
  private final Map<String, byte[]> files = new ConcurrentHashMap<>();

  public LoopbackFileServer() throws IOException {
    // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext(
        "/",
        exchange -> {
          byte[] body = files.get(exchange.getRequestURI().getPath());
          // For 404, a length of -1 sends no body; for 200, the length header matches the bytes
          // written next.
          exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
          if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
              out.write(body);
            }
          }
          // The exchange is closed on both the 200 and the 404 path.
          exchange.close();
        });
    server.start();
  }

  public String put(String path, byte[] body) {
    files.put(path, body);
    return url(path);
  }

  public String url(String path) {
    // The URL can be built before its path is put; the path is appended as given, without
    // encoding.
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  @Override
  public void close() {
    server.stop(0);
  }
}
