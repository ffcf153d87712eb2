// Stand-in for the ad SDK's video proxy (loopback, serves no video).
package videoproxy;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ProxyServer {
    private static final ProxyServer INSTANCE = new ProxyServer();
    public AtomicBoolean started = new AtomicBoolean();
    public AtomicInteger state = new AtomicInteger();
    public Map<Integer, Set> taskSets = new HashMap<>();
    public diskcache.DiskCache cache;
    public ServerSocket requestHandler;
    public int port;

    public Runnable serverRunnable = () -> {
        // Binds a free loopback port, then closes each connection without reading it; any I/O
        // failure sets state to 2.
        try (ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName(getHost()))) {
            requestHandler = socket;
            port = socket.getLocalPort();
            state.set(1);
            while (true) socket.accept().close();
        } catch (IOException e) {
            state.set(2);
        }
    };

    public static ProxyServer getInstance() {
        return INSTANCE;
    }

    public static String getHost() {
        return "127.0.0.1";
    }
}
