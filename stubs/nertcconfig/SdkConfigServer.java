// Stand-in for the audio/video SDK's config server (getSdkConfig), which the app-key check in
// Authenticate asks. That check is a licence check, so this loopback server always refuses: every
// request is answered with code 200 and the refusal code 1999. It listens on 127.0.0.1 and publishes
// its address in the setting "nertc.sdkconfig.server", which the engine stand-in points the check at.
package nertcconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class SdkConfigServer {
    public static final String SETTING = "nertc.sdkconfig.server";
    private static final int REFUSED = 1999;
    private static HttpServer server;

    private SdkConfigServer() {
    }

    /** Starts the server once and returns the config URL it serves. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", exchange -> {
                try (InputStream body = exchange.getRequestBody()) {
                    body.readAllBytes();
                }
                byte[] reply = ("{\"code\":200,\"data\":[" + REFUSED + "]}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            });
            server.start();
            System.setProperty(SETTING, "http://127.0.0.1:" + server.getAddress().getPort()
                    + "/nrtc/getSdkConfig.action");
        }
        return System.getProperty(SETTING);
    }
}
