package reportserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the kits' statistics server and its report-strategy config server, served on
 * loopback. It keeps a strategy per app key (set by its owner; an app key without one gets a
 * 404), and keeps every report posted to the init path (/statics/report/xkit/action) and the
 * event path (/statics/report/common/form), answering {requestId, code: 200}. The reporter reaches
 * it through the settings XKitReporter.SERVER_SETTING and ReportStrategy.CONFIG_URL_SETTING.
 */
public class ReportServer {

  public static final String INIT_PATH = "/statics/report/xkit/action";
  public static final String EVENT_PATH = "/statics/report/common/form";
  public static final String CONFIG_PATH = "/report_conf";

  /** One posted report: its path, the app key header (null on the init path) and its body. */
  public static final class Report {
    public final String path;
    public final String appKey;
    public final JsonElement body;

    Report(String path, String appKey, JsonElement body) {
      this.path = path;
      this.appKey = appKey;
      this.body = body;
    }
  }

  private final Map<String, Map<String, Object>> strategies = new HashMap<>();
  private final List<Report> reports = new ArrayList<>();
  private HttpServer server;

  /** Starts on a free loopback port and returns the server's base address. */
  public synchronized String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::handle);
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public synchronized void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  /** The strategy served to an app key, with the field names the reporter reads. */
  public synchronized void setStrategy(String appKey, Map<String, Object> strategy) {
    strategies.put(appKey, strategy);
  }

  public synchronized List<Report> getReports() {
    return new ArrayList<>(reports);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String appKey = exchange.getRequestHeaders().getFirst("appkey");
    int status = 200;
    String answer;
    synchronized (this) {
      if (CONFIG_PATH.equals(path) && "GET".equals(exchange.getRequestMethod())) {
        Map<String, Object> strategy = strategies.get(appKey);
        status = strategy == null ? 404 : 200;
        answer = strategy == null ? "" : new Gson().toJson(strategy);
      } else if ((INIT_PATH.equals(path) || EVENT_PATH.equals(path))
          && "POST".equals(exchange.getRequestMethod())) {
        JsonElement body = JsonParser.parseString(read(exchange.getRequestBody()));
        reports.add(new Report(path, appKey, body));
        Map<String, Object> response = new HashMap<>();
        response.put("requestId", UUID.randomUUID().toString());
        response.put("code", 200);
        answer = new Gson().toJson(response);
      } else {
        status = 404;
        answer = "";
      }
    }
    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static String read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0; ) {
      out.write(buffer, 0, n);
    }
    return out.toString("UTF-8");
  }
}
