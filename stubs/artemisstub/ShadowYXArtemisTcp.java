package artemisstub;

import com.netease.yunxin.artemis.ArtemisTask.YXArtemisTcp;
import com.netease.yunxin.artemis.util.ResultConstants;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library behind YXArtemisTcp.tcpPing (Robolectric shadow, registered in
 * robolectric.properties): it really opens count TCP connections to host:port, one after the
 * other, and answers in the native form, "total_send:3,total_recv:3,packet_loss:0.0,..." with
 * times in milliseconds, or ResultConstants.ERROR_PREFIX and the reason.
 */
@Implements(YXArtemisTcp.class)
public class ShadowYXArtemisTcp {

  private static final int CONNECT_TIMEOUT_MS = 1000;

  @Implementation
  protected String tcpPing(String host, int port, int count) {
    InetAddress address;
    try {
      address = InetAddress.getByName(host);
    } catch (UnknownHostException e) {
      return ResultConstants.ERROR_PREFIX + "unknown host " + host;
    }
    long start = System.nanoTime();
    int received = 0;
    double min = 0;
    double max = 0;
    double sum = 0;
    for (int i = 0; i < count; i++) {
      long begin = System.nanoTime();
      try (Socket socket = new Socket()) {
        socket.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
      } catch (Exception e) {
        continue;
      }
      double rtt = (System.nanoTime() - begin) / 1e6;
      min = received == 0 ? rtt : Math.min(min, rtt);
      max = Math.max(max, rtt);
      sum += rtt;
      received++;
    }
    long cost = (System.nanoTime() - start) / 1_000_000;
    double loss = count == 0 ? 0 : (count - received) * 100.0 / count;
    return String.format(
        Locale.US,
        "total_send:%d,total_recv:%d,packet_loss:%.1f,cost_time:%d,rtt_min:%.3f,rtt_avg:%.3f,rtt_max:%.3f",
        count, received, loss, cost, min, received == 0 ? 0 : sum / received, max);
  }
}
